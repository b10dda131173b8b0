package org.cyvalia.owlapi;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.data.ClassNode;
import org.cyvalia.owlapi.data.Node;
import org.cyvalia.owlapi.ruleset.edge.EdgeRuleSet;
import org.cyvalia.owlapi.ruleset.hierarchy.HierarchyRuleSet;
import org.cyvalia.owlapi.ruleset.hierarchy.NodeFinder;
import org.cyvalia.owlapi.ruleset.hierarchy.SubclassTypeHierarchyRuleSet;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Reads a set of ontologies, as asserted or as a reasoner infers them, and builds compound graphs
 * of them through the selected hierarchy and edge rule sets.
 */
public class OntologyReader {

	private final Set<OWLOntology> m_ontologies;
	private OWLOntologyManager m_manager;
	/** null for asserted knowledge only */
	private OWLReasoner m_reasoner;
	/** the reasoner that loadOntology loaded, for unloadOntology to release */
	private OWLReasoner m_loadedReasoner;
	private final List<HierarchyRuleSet> m_hierarchyRuleSets;
	private HierarchyRuleSet m_hierarchyRuleSet;
	private EdgeRuleSet m_edgeRuleSet;

	/**
	 * Creates a reader whose current hierarchy rule set is the first, with no edge rule set.
	 * 
	 * @param reasoner the reasoner to ask, or null for asserted knowledge only
	 */
	public OntologyReader(Set<OWLOntology> ontologies, OWLOntologyManager manager, OWLReasoner reasoner) {
		m_ontologies = ontologies;
		m_manager = manager;
		m_reasoner = reasoner;
		m_hierarchyRuleSets = Collections.<HierarchyRuleSet>singletonList(new SubclassTypeHierarchyRuleSet(this));
		m_hierarchyRuleSet = m_hierarchyRuleSets.get(0);
	}

	/** Loads the ontologies into the reasoner and classifies them, unless it is ready already. */
	public void loadOntology() throws OWLReasonerException {
		if (m_reasoner != null && !m_reasoner.isClassified()) {
			m_reasoner.loadOntologies(m_ontologies);
			m_reasoner.classify();
			m_loadedReasoner = m_reasoner;
		}
	}

	/** Releases what {@link #loadOntology()} took. */
	public void unloadOntology() throws OWLReasonerException {
		if (m_loadedReasoner != null) {
			m_loadedReasoner.unloadOntologies(m_ontologies);
			m_loadedReasoner = null;
		}
	}

	/** Returns the hierarchy rule sets to choose from. */
	public List<HierarchyRuleSet> getHierarchyRuleSets() {
		return m_hierarchyRuleSets;
	}

	/** Selects the hierarchy rule set that graphs are built with. */
	public void setHierarchyRuleSet(HierarchyRuleSet hierarchyRuleSet) {
		m_hierarchyRuleSet = hierarchyRuleSet;
	}

	/** Returns the hierarchy rule set that graphs are built with. */
	public HierarchyRuleSet getCurrentHierarchyRuleSet() {
		return m_hierarchyRuleSet;
	}

	/** Selects the edge rule set that graphs are built with. */
	public void setEdgeRuleSet(EdgeRuleSet edgeRuleSet) {
		m_edgeRuleSet = edgeRuleSet;
	}

	/** Replaces the manager and the reasoner (null for asserted knowledge only). */
	public void setReasoner(OWLOntologyManager manager, OWLReasoner reasoner) {
		m_manager = manager;
		m_reasoner = reasoner;
	}

	/** Returns owl:Thing. */
	public OWLClass getThing() {
		return m_manager.getOWLDataFactory().getOWLThing();
	}

	/**
	 * Builds the tree below the root (owl:Thing when null) through the current hierarchy rule
	 * set's node finders, each object once, and adds the current edge rule set's edges.
	 * 
	 * @throws RuleSetNotSelectedException if no hierarchy or no edge rule set is selected
	 */
	public CompoundGraph createCompoundGraph(OWLClass root)
		throws OWLReasonerException, RuleSetNotSelectedException, NotSupportedException {
		if (m_hierarchyRuleSet == null || m_edgeRuleSet == null) {
			throw new RuleSetNotSelectedException("Select a hierarchy and an adjacency rule set first.");
		}
		Node rootNode = new ClassNode(root == null ? getThing() : root);
		CompoundGraph graph = new CompoundGraph(rootNode);
		LinkedList<Node> queue = new LinkedList<>(Collections.singleton(rootNode));
		while (!queue.isEmpty()) {
			Node parent = queue.removeFirst();
			for (NodeFinder finder : m_hierarchyRuleSet.getNodeFinders()) {
				for (Node child : finder.getChildNodes(parent)) {
					if (graph.addChild(parent, child)) {
						queue.add(child);
					}
				}
			}
		}
		m_edgeRuleSet.addEdges(graph);
		return graph;
	}

	/** Returns the direct named subclasses; asserted, owl:Thing's are those with no named superclass. */
	public Set<OWLClass> getSubClasses(OWLClass cls) throws OWLReasonerException {
		Set<OWLClass> subClasses = new HashSet<>();
		if (m_reasoner != null) {
			for (Set<OWLClass> equivalents : m_reasoner.getSubClasses(cls)) {
				subClasses.addAll(equivalents);
			}
		} else if (cls.equals(getThing())) {
			for (OWLOntology ontology : m_ontologies) {
				for (OWLClass subClass : ontology.getReferencedClasses()) {
					if (!subClass.equals(cls) && !hasNamedParent(subClass.getSuperClasses(m_ontologies))) {
						subClasses.add(subClass);
					}
				}
			}
		} else {
			for (OWLDescription subClass : cls.getSubClasses(m_ontologies)) {
				if (!subClass.isAnonymous()) {
					subClasses.add(subClass.asOWLClass());
				}
			}
		}
		return subClasses;
	}

	/** Returns the individuals directly of the class; under owl:Thing also those with no type. */
	public Set<OWLIndividual> getIndividuals(OWLClass cls) throws OWLReasonerException {
		if (m_reasoner != null) {
			return m_reasoner.getIndividuals(cls, true);
		}
		Set<OWLIndividual> individuals = new HashSet<>(cls.getIndividuals(m_ontologies));
		if (cls.equals(getThing())) {
			for (OWLOntology ontology : m_ontologies) {
				for (OWLIndividual individual : ontology.getReferencedIndividuals()) {
					if (!hasNamedParent(individual.getTypes(m_ontologies))) {
						individuals.add(individual);
					}
				}
			}
		}
		return individuals;
	}

	/** Returns the individuals that object property assertions relate the individual to. */
	public Set<OWLIndividual> getRelatedIndividuals(OWLIndividual individual) throws OWLReasonerException {
		Map<?, Set<OWLIndividual>> values = m_reasoner != null
			? m_reasoner.getObjectPropertyRelationships(individual)
			: individual.getObjectPropertyValues(m_ontologies);
		Set<OWLIndividual> related = new HashSet<>();
		for (Set<OWLIndividual> objects : values.values()) {
			related.addAll(objects);
		}
		return related;
	}

	/** Whether a named class other than owl:Thing is among the descriptions. */
	private boolean hasNamedParent(Set<OWLDescription> parents) {
		for (OWLDescription parent : parents) {
			if (!parent.isAnonymous() && !parent.asOWLClass().equals(getThing())) {
				return true;
			}
		}
		return false;
	}
}
