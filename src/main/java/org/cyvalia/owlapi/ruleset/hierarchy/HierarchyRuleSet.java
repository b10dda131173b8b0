package org.cyvalia.owlapi.ruleset.hierarchy;

import java.util.List;

import org.cyvalia.owlapi.ruleset.edge.EdgeRuleSet;

/**
 * The rules that give a hierarchy: node finders for the children of each node, and the edge rule
 * sets that can add adjacencies to it. Its toString is the name that a user chooses it by.
 */
public interface HierarchyRuleSet {

	/** Returns the finders whose children together make a node's children. */
	List<NodeFinder> getNodeFinders();

	/** Returns the edge rule sets that go with this hierarchy. */
	List<EdgeRuleSet> getEdgeRuleSets();
}
