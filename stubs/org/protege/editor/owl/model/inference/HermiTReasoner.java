/*
 * Stand-in for the HermiT reasoner plug-in of Protege 4.0: an OWL API 2 reasoner that hands on to
 * HermiT on OWL API 3, over one ontology that holds the axioms of all loaded ones.
 */
package org.protege.editor.owl.model.inference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.semanticweb.HermiT.Reasoner;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.reasoner.InferenceType;
import org.semanticweb.owlapi.reasoner.Node;
import org.semanticweb.owlapi.reasoner.NodeSet;

public class HermiTReasoner implements OWLReasoner {

	private org.semanticweb.owlapi.reasoner.OWLReasoner m_reasoner;

	public void loadOntologies(Set<OWLOntology> ontologies) throws OWLReasonerException {
		Set<OWLAxiom> axioms = new HashSet<>();
		for (org.semanticweb.owlapi.model.OWLOntology ontology : OWLObject.unwrapAll(ontologies)) {
			axioms.addAll(ontology.getAxioms());
		}
		try {
			m_reasoner = new Reasoner.ReasonerFactory().createReasoner(OWLManager.createOWLOntologyManager().createOntology(axioms));
		} catch (OWLOntologyCreationException e) {
			throw new OWLReasonerException(e);
		}
	}

	/**
	 * Ignores the given set and disposes the whole reasoner; an OWL API 2 reasoner unloads only
	 * the ontologies it is given.
	 */
	public void unloadOntologies(Set<OWLOntology> ontologies) {
		m_reasoner.dispose();
		m_reasoner = null;
	}

	public void classify() {
		m_reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY, InferenceType.CLASS_ASSERTIONS);
	}

	public boolean isClassified() {
		return m_reasoner != null && m_reasoner.isPrecomputed(InferenceType.CLASS_HIERARCHY);
	}

	/** Leaves out owl:Nothing and the classes equivalent to it. */
	public Set<Set<OWLClass>> getSubClasses(OWLDescription description) {
		return classSets(m_reasoner.getSubClasses(owlapi3(description), true));
	}

	public Set<Set<OWLClass>> getSuperClasses(OWLDescription description) {
		return classSets(m_reasoner.getSuperClasses(owlapi3(description), true));
	}

	public Set<OWLIndividual> getIndividuals(OWLDescription description, boolean direct) {
		return OWLObject.wrapAll(m_reasoner.getInstances(owlapi3(description), direct).getFlattened());
	}

	public Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getObjectPropertyRelationships(OWLIndividual individual) {
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> result = new HashMap<>();
		for (OWLObjectProperty property : m_reasoner.getRootOntology().getObjectPropertiesInSignature()) {
			Set<OWLNamedIndividual> values = m_reasoner.getObjectPropertyValues((OWLNamedIndividual) individual.unwrap(), property).getFlattened();
			if (!values.isEmpty()) {
				result.put((OWLObjectPropertyExpression) OWLObject.wrap(property), OWLObject.<OWLIndividual>wrapAll(values));
			}
		}
		return result;
	}

	private static OWLClassExpression owlapi3(OWLDescription description) {
		return (OWLClassExpression) ((OWLObject) description).unwrap();
	}

	private static Set<Set<OWLClass>> classSets(NodeSet<org.semanticweb.owlapi.model.OWLClass> nodes) {
		Set<Set<OWLClass>> result = new HashSet<>();
		for (Node<org.semanticweb.owlapi.model.OWLClass> node : nodes) {
			if (!node.isBottomNode()) {
				result.add(OWLObject.<OWLClass>wrapAll(node.getEntities()));
			}
		}
		return result;
	}
}
