/*
 * Stand-in for Protege 4.0's model manager: holds the loaded ontologies and the current reasoner,
 * and tells its listeners when that changes.
 */
package org.protege.editor.owl.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.protege.editor.owl.model.event.EventType;
import org.protege.editor.owl.model.event.OWLModelManagerChangeEvent;
import org.protege.editor.owl.model.event.OWLModelManagerListener;
import org.protege.editor.owl.model.hierarchy.OWLClassHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.OWLHierarchyManager;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.model.inference.NoOpReasoner;
import org.protege.editor.owl.model.inference.OWLReasonerManager;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

/**
 * Protege's own OWLModelManager is an interface with a separate implementation; this stub is a
 * concrete class whose constructor loads the ontology document itself.
 */
public class OWLModelManager implements OWLReasonerManager, OWLHierarchyManager {

	private final OWLOntologyManager m_manager = new OWLOntologyManager();
	private final List<OWLModelManagerListener> m_listeners = new ArrayList<>();
	private OWLReasoner m_reasoner = new NoOpReasoner();

	/** Loads the ontology document at the URI, with its imports. */
	public OWLModelManager(URI physicalURI) throws OWLOntologyCreationException {
		m_manager.loadOntologyFromPhysicalURI(physicalURI);
	}

	public Set<OWLOntology> getOntologies() {
		return m_manager.getOntologies();
	}

	public OWLOntologyManager getOWLOntologyManager() {
		return m_manager;
	}

	public OWLDataFactory getOWLDataFactory() {
		return m_manager.getOWLDataFactory();
	}

	public OWLReasoner getReasoner() {
		return m_reasoner;
	}

	public OWLReasoner getCurrentReasoner() {
		return m_reasoner;
	}

	public OWLReasonerManager getOWLReasonerManager() {
		return this;
	}

	/** Loads the ontologies into the reasoner and classifies them, then makes it the current one. */
	public void setCurrentReasoner(OWLReasoner reasoner) throws OWLReasonerException {
		reasoner.loadOntologies(getOntologies());
		reasoner.classify();
		m_reasoner.unloadOntologies(getOntologies());
		m_reasoner = reasoner;
		for (OWLModelManagerListener listener : new ArrayList<>(m_listeners)) {
			listener.handleChange(new OWLModelManagerChangeEvent(EventType.REASONER_CHANGED));
		}
	}

	public OWLHierarchyManager getOWLHierarchyManager() {
		return this;
	}

	public OWLObjectHierarchyProvider<OWLClass> getOWLClassHierarchyProvider() {
		return new OWLClassHierarchyProvider(this, false);
	}

	public OWLObjectHierarchyProvider<OWLClass> getInferredOWLClassHierarchyProvider() {
		return new OWLClassHierarchyProvider(this, true);
	}

	public void addListener(OWLModelManagerListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(OWLModelManagerListener listener) {
		m_listeners.remove(listener);
	}
}
