package org.cyvalia.owlapi.ruleset.edge;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.ruleset.hierarchy.HierarchyRuleSet;
import org.semanticweb.owl.inference.OWLReasonerException;

/**
 * The rules that give the adjacency edges between the nodes of a hierarchy.
 */
public abstract class EdgeRuleSet {

	private final HierarchyRuleSet m_hierarchyRuleSet;
	private final String m_name;

	/** Creates a rule set of the hierarchy rule set, with the name that a user chooses it by. */
	protected EdgeRuleSet(HierarchyRuleSet hierarchyRuleSet, String name) {
		m_hierarchyRuleSet = hierarchyRuleSet;
		m_name = name;
	}

	/** Returns the hierarchy rule set that this one belongs to. */
	public HierarchyRuleSet getHierarchyRuleSet() {
		return m_hierarchyRuleSet;
	}

	/** Adds this rule set's edges between nodes of the graph's tree. */
	public abstract void addEdges(CompoundGraph graph) throws OWLReasonerException, NotSupportedException;

	public String toString() {
		return m_name;
	}
}
