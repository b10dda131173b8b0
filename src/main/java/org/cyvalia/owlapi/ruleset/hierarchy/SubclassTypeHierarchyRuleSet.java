package org.cyvalia.owlapi.ruleset.hierarchy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.owlapi.OntologyReader;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.data.ClassNode;
import org.cyvalia.owlapi.data.Node;
import org.cyvalia.owlapi.ruleset.edge.EdgeRuleSet;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLIndividual;

/**
 * Classes by subclass, with individuals under their types. Its adjacencies are the object
 * property assertions between individuals, or the further parents of a class or individual that
 * the tree shows under only one of them.
 */
public class SubclassTypeHierarchyRuleSet implements HierarchyRuleSet {

	private final List<NodeFinder> m_nodeFinders;
	private final List<EdgeRuleSet> m_edgeRuleSets;

	/** Creates the rule set, asking the reader for the hierarchy and the adjacencies. */
	public SubclassTypeHierarchyRuleSet(final OntologyReader reader) {
		m_nodeFinders = Arrays.<NodeFinder>asList(node -> {
			List<Node> children = new ArrayList<>();
			if (isClass(node)) {
				for (OWLClass subClass : reader.getSubClasses((OWLClass) node.getContent())) {
					children.add(new ClassNode(subClass));
				}
			}
			return children;
		}, node -> {
			List<Node> children = new ArrayList<>();
			if (isClass(node)) {
				for (OWLIndividual individual : reader.getIndividuals((OWLClass) node.getContent())) {
					children.add(new Node(individual));
				}
			}
			return children;
		});
		m_edgeRuleSets = Arrays.<EdgeRuleSet>asList(new EdgeRuleSet(this, "Object properties") {
			public void addEdges(CompoundGraph graph) throws OWLReasonerException {
				for (Node node : graph.getNodes()) {
					if (node.getContent() instanceof OWLIndividual) {
						for (OWLIndividual object : reader.getRelatedIndividuals((OWLIndividual) node.getContent())) {
							Node objectNode = new Node(object);
							if (graph.contains(objectNode)) {
								graph.addEdge(node, objectNode);
							}
						}
					}
				}
			}
		}, new EdgeRuleSet(this, "Further parents") {
			public void addEdges(CompoundGraph graph) throws OWLReasonerException, NotSupportedException {
				for (Node parent : graph.getNodes()) {
					for (NodeFinder finder : getNodeFinders()) {
						for (Node child : finder.getChildNodes(parent)) {
							if (graph.contains(child) && !parent.equals(graph.getParent(child))) {
								graph.addEdge(child, parent);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Whether the node is a class, whose children the finders give; an individual has none.
	 * 
	 * @throws NotSupportedException for a node of another kind
	 */
	private static boolean isClass(Node node) throws NotSupportedException {
		if (node.getContent() instanceof OWLClass) {
			return true;
		}
		if (node.getContent() instanceof OWLIndividual) {
			return false;
		}
		throw new NotSupportedException("Subclasses and types are not known for " + node);
	}

	public List<NodeFinder> getNodeFinders() {
		return m_nodeFinders;
	}

	public List<EdgeRuleSet> getEdgeRuleSets() {
		return m_edgeRuleSets;
	}

	public String toString() {
		return "Subclasses and types";
	}
}
