/*
 * Stand-in for OWL API 2's OWLClass: answers from the axioms of the wrapped OWL API 3 ontologies.
 */
package org.semanticweb.owl.model;

import java.util.Set;

public class OWLClass extends OWLEntity implements OWLDescription {

	OWLClass(org.semanticweb.owlapi.model.OWLObject cls) {
		super(cls);
	}

	public boolean isAnonymous() {
		return false;
	}

	public OWLClass asOWLClass() {
		return this;
	}

	/** The superclasses that the ontologies' subclass axioms give this class. */
	public Set<OWLDescription> getSuperClasses(Set<OWLOntology> ontologies) {
		return wrapAll(owlapi3().getSuperClasses(unwrapAll(ontologies)));
	}

	/** The subclasses that the ontologies' subclass axioms give this class. */
	public Set<OWLDescription> getSubClasses(Set<OWLOntology> ontologies) {
		return wrapAll(owlapi3().getSubClasses(unwrapAll(ontologies)));
	}

	/** The descriptions that the ontologies declare equivalent to this class. */
	public Set<OWLDescription> getEquivalentClasses(Set<OWLOntology> ontologies) {
		return wrapAll(owlapi3().getEquivalentClasses(unwrapAll(ontologies)));
	}

	/** The individuals that the ontologies assert to be of this class. */
	public Set<OWLIndividual> getIndividuals(Set<OWLOntology> ontologies) {
		return wrapAll(owlapi3().getIndividuals(unwrapAll(ontologies)));
	}

	private org.semanticweb.owlapi.model.OWLClass owlapi3() {
		return (org.semanticweb.owlapi.model.OWLClass) unwrap();
	}
}
