/*
 * Stand-in for OWL API 2's OWLObject: it wraps the OWL API 3 object that holds the data. Equality
 * and hash follow the wrapped object; toString is the short name.
 */
package org.semanticweb.owl.model;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLNamedObject;

public abstract class OWLObject {

	private final org.semanticweb.owlapi.model.OWLObject m_object;

	OWLObject(org.semanticweb.owlapi.model.OWLObject object) {
		m_object = object;
	}

	/** Returns the wrapped OWL API 3 object. */
	public org.semanticweb.owlapi.model.OWLObject unwrap() {
		return m_object;
	}

	public boolean equals(Object other) {
		return other instanceof OWLObject && m_object.equals(((OWLObject) other).m_object);
	}

	public int hashCode() {
		return m_object.hashCode();
	}

	/** The fragment of a named object's IRI. */
	public String toString() {
		if (m_object instanceof OWLNamedObject) {
			IRI iri = ((OWLNamedObject) m_object).getIRI();
			return iri.getFragment() != null ? iri.getFragment() : iri.toString();
		}
		return m_object.toString();
	}

	/** Wraps an OWL API 3 object in the type of this API that stands for it. */
	public static OWLObject wrap(org.semanticweb.owlapi.model.OWLObject object) {
		if (object instanceof org.semanticweb.owlapi.model.OWLClass) {
			return new OWLClass(object);
		}
		if (object instanceof org.semanticweb.owlapi.model.OWLIndividual) {
			return new OWLIndividual(object);
		}
		if (object instanceof org.semanticweb.owlapi.model.OWLObjectPropertyExpression) {
			return new OWLObjectPropertyExpression(object);
		}
		if (object instanceof org.semanticweb.owlapi.model.OWLOntology) {
			return new OWLOntology(object);
		}
		return new Description(object);
	}

	/** Wraps each of the OWL API 3 objects. */
	@SuppressWarnings("unchecked")
	public static <T> Set<T> wrapAll(Set<? extends org.semanticweb.owlapi.model.OWLObject> objects) {
		Set<T> result = new HashSet<>();
		for (org.semanticweb.owlapi.model.OWLObject object : objects) {
			result.add((T) wrap(object));
		}
		return result;
	}

	/** Returns the OWL API 3 ontologies that the given ones wrap. */
	public static Set<org.semanticweb.owlapi.model.OWLOntology> unwrapAll(Set<OWLOntology> ontologies) {
		Set<org.semanticweb.owlapi.model.OWLOntology> result = new HashSet<>();
		for (OWLOntology ontology : ontologies) {
			result.add((org.semanticweb.owlapi.model.OWLOntology) ontology.unwrap());
		}
		return result;
	}

	/** A class description that is not a named class. */
	private static class Description extends OWLObject implements OWLDescription {

		Description(org.semanticweb.owlapi.model.OWLObject description) {
			super(description);
		}

		public boolean isAnonymous() {
			return true;
		}

		public OWLClass asOWLClass() {
			return new OWLClass(((OWLClassExpression) unwrap()).asOWLClass());
		}
	}
}
