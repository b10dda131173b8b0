/*
 * Stand-in for OWL API 2's OWLOntology: wraps an OWL API 3 ontology.
 */
package org.semanticweb.owl.model;

import java.util.Set;

public class OWLOntology extends OWLObject {

	OWLOntology(org.semanticweb.owlapi.model.OWLObject ontology) {
		super(ontology);
	}

	/** The classes that the ontology's axioms name. */
	public Set<OWLClass> getReferencedClasses() {
		return wrapAll(unwrap().getClassesInSignature());
	}

	/** The named individuals that the ontology's axioms name. */
	public Set<OWLIndividual> getReferencedIndividuals() {
		return wrapAll(unwrap().getIndividualsInSignature());
	}
}
