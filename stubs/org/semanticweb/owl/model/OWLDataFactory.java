/*
 * Stand-in for OWL API 2's OWLDataFactory.
 */
package org.semanticweb.owl.model;

public class OWLDataFactory {

	private final org.semanticweb.owlapi.model.OWLDataFactory m_factory;

	OWLDataFactory(org.semanticweb.owlapi.model.OWLDataFactory factory) {
		m_factory = factory;
	}

	/** Returns owl:Thing. */
	public OWLClass getOWLThing() {
		return new OWLClass(m_factory.getOWLThing());
	}
}
