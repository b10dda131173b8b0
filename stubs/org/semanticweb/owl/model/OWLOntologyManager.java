/*
 * Stand-in for OWL API 2's OWLOntologyManager: hands on to an OWL API 3 manager to load ontology
 * documents and hold them.
 */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

public class OWLOntologyManager {

	private final org.semanticweb.owlapi.model.OWLOntologyManager m_manager = OWLManager.createOWLOntologyManager();

	/** Loads the ontology document at the URI, with its imports. */
	public OWLOntology loadOntologyFromPhysicalURI(URI uri) throws OWLOntologyCreationException {
		return (OWLOntology) OWLObject.wrap(m_manager.loadOntologyFromOntologyDocument(IRI.create(uri)));
	}

	/** The ontologies that this manager holds. */
	public Set<OWLOntology> getOntologies() {
		return OWLObject.wrapAll(m_manager.getOntologies());
	}

	public OWLDataFactory getOWLDataFactory() {
		return new OWLDataFactory(m_manager.getOWLDataFactory());
	}
}
