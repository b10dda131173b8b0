/*
 * Stand-in for OWL API 2's OWLReasoner interface.
 */
package org.semanticweb.owl.inference;

import java.util.Map;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;

public interface OWLReasoner {

	void loadOntologies(Set<OWLOntology> ontologies) throws OWLReasonerException;

	void unloadOntologies(Set<OWLOntology> ontologies) throws OWLReasonerException;

	void classify() throws OWLReasonerException;

	boolean isClassified() throws OWLReasonerException;

	/** The direct subclasses, as sets of equivalent classes. */
	Set<Set<OWLClass>> getSubClasses(OWLDescription description) throws OWLReasonerException;

	/** The direct superclasses, as sets of equivalent classes. */
	Set<Set<OWLClass>> getSuperClasses(OWLDescription description) throws OWLReasonerException;

	Set<OWLIndividual> getIndividuals(OWLDescription description, boolean direct) throws OWLReasonerException;

	Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getObjectPropertyRelationships(OWLIndividual individual)
		throws OWLReasonerException;
}
