package org.cyvalia.protege;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.model.event.EventType;
import org.protege.editor.owl.model.event.OWLModelManagerChangeEvent;
import org.protege.editor.owl.model.event.OWLModelManagerListener;
import org.protege.editor.owl.model.hierarchy.AbstractOWLObjectHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.IndividualsByInferredTypeHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.IndividualsByTypeHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.OWLHierarchyManager;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * An implementation of the {@link OWLObjectHierarchyProvider} interface.
 * 
 * <p>This implementation aims to provide a comprehensive (= one that returns all existing entries) tree structure.</p>
 * 
 * @see ClassHierarchyProviderAdapter
 */
public class HierarchyProvider extends AbstractOWLObjectHierarchyProvider<OWLObject> {
	
	/** The root node */
	private OWLObject m_root;
	
	/** All hierarchy providers of this hierarchy */
	private List<OWLObjectHierarchyProvider<OWLObject>> m_providers;
	
	// Protege listeners
	//-------------------
	
	/** the used model manager listener */
	private OWLModelManagerListener owlModelManagerListener;
	
	/** the model manager the listener is attached to */
	private OWLModelManager m_owlModelManager;
	
	/**
	 * Creates a new hierarchy provider.
	 * 
	 * @param owlModelManager the manager to use 
	 * @param ontologyManager the ontology manager to use
	 */
	protected HierarchyProvider(OWLModelManager owlModelManager, OWLOntologyManager ontologyManager) {
		// Preconditions: both managers must be non-null, since they are dereferenced in this
		// constructor.
		super(ontologyManager);
		
		// owl:Thing is the only root, as getRoots always returns it.
		m_root = ontologyManager.getOWLDataFactory().getOWLThing();
		
		m_providers = new ArrayList<OWLObjectHierarchyProvider<OWLObject>>();
		
		// add the asserted class and individual hierarchies
		m_providers.add(new ClassHierarchyProviderAdapter(getClassHierarchyProvider(owlModelManager, false)));
		// Both sources are the asserted hierarchies (inferred is false). The class provider is
		// wrapped so that non-class objects give empty sets; the individuals provider is cast from
		// a raw type.
		m_providers.add(getIndividualsByTypeHierarchyProvider(owlModelManager, false));

		// refresh the hierarchy when the model changes
		owlModelManagerListener = new OWLModelManagerListener() {
			
			public void handleChange(OWLModelManagerChangeEvent event) {
				 // Only these four event types refresh the hierarchy. Other model events do not
				 // fire a change.
				 if (event.isType(EventType.REASONER_CHANGED) ||
						 event.isType(EventType.ACTIVE_ONTOLOGY_CHANGED) ||
						 event.isType(EventType.ONTOLOGY_CLASSIFIED) ||
						 event.isType(EventType.ONTOLOGY_RELOADED)) {
					 fireHierarchyChanged();
				 }				
			}
		};
		// The listener is attached to the model manager until this provider is disposed.
		m_owlModelManager = owlModelManager;
		owlModelManager.addListener(owlModelManagerListener);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		m_owlModelManager.removeListener(owlModelManagerListener);
	}
	
	/**
	 * Returns a hierarchy provider for the OWL class hierarchy.
	 * 
	 * @param owlModelManager the manager to use
	 * @param inferred inferred or asserted?
	 * 
	 * @return an appropriate hierarchy provider
	 */
	private OWLObjectHierarchyProvider<OWLClass> getClassHierarchyProvider(OWLModelManager owlModelManager, boolean inferred) {
		OWLHierarchyManager hierarchyManager = owlModelManager.getOWLHierarchyManager();
		
		// Chooses between the reasoner-derived class hierarchy and the asserted one.
		if(inferred) {
			return hierarchyManager.getInferredOWLClassHierarchyProvider();
		}
		
		return hierarchyManager.getOWLClassHierarchyProvider();
	}

	/**
	 * Returns a hierarchy provider for the OWL instance hierarchy.
	 * 
	 * @param owlModelManager the manager to use
	 * @param inferred inferred or asserted?
	 * 
	 * @return an appropriate hierarchy provider
	 */
	@SuppressWarnings("unchecked")
	private OWLObjectHierarchyProvider<OWLObject> getIndividualsByTypeHierarchyProvider(OWLModelManager owlModelManager, boolean inferred) {
		if(inferred) {
			// The reasoner is set once here, taken from the model manager at the time of this
			// call.
			IndividualsByInferredTypeHierarchyProvider provider = new IndividualsByInferredTypeHierarchyProvider(owlModelManager.getOWLOntologyManager());
			provider.setReasoner(owlModelManager.getReasoner());
			return (OWLObjectHierarchyProvider) provider;
		}
		
		// The raw cast drops the generic type; the unchecked warning is suppressed by the
		// annotation on this method.
		return (OWLObjectHierarchyProvider) new IndividualsByTypeHierarchyProvider(owlModelManager.getOWLOntologyManager());
	}
	
	// getters and setters
	//---------------------
	
	/**
	 * Returns all hierarchy providers used by this provider.
	 * 
	 * @return all hierarchy providers
	 */
	private List<OWLObjectHierarchyProvider<OWLObject>> getProviders() {
		return m_providers;
	}
	
	// interface methods
	//-------------------

	public Set<OWLObject> getRoots() {
		// only one root
		return Collections.singleton(m_root);
	}
	
	/**
	 * Union over all providers; the HashSet merges objects that several providers return. If no
	 * provider knows the object, the set is empty.
	 */
	public Set<OWLObject> getChildren(OWLObject object) {
		Set<OWLObject> result = new HashSet<OWLObject>();
		
		// collect all children of the hierarchy providers
		for (OWLObjectHierarchyProvider<OWLObject> provider : getProviders()) {
			result.addAll(provider.getChildren(object));
		}
		return result;
	}
	
	/**
	 * Returns true at the first provider that knows the object, and false only when none of them
	 * does.
	 */
	public boolean containsReference(OWLObject object) {
		// is the object contained by any hierarchy provider?
		for (OWLObjectHierarchyProvider<OWLObject> provider : getProviders()) {
			if(provider.containsReference(object)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Union of the equivalents reported by all providers.
	 */
	public Set<OWLObject> getEquivalents(OWLObject object) {
		Set<OWLObject> result = new HashSet<OWLObject>();
		
		// collect all equivalents of the hierarchy providers
		for (OWLObjectHierarchyProvider<OWLObject> provider : getProviders()) {
			result.addAll(provider.getEquivalents(object));
		}
		return result;
	}
	
	/**
	 * Union of the parents reported by all providers, so an individual's parents are its asserted
	 * types.
	 */
	public Set<OWLObject> getParents(OWLObject object) {
		Set<OWLObject> result = new HashSet<OWLObject>();
		
		// collect all parents of the hierarchy providers
		for (OWLObjectHierarchyProvider<OWLObject> provider : getProviders()) {
			result.addAll(provider.getParents(object));
		}
		return result;
	}
	
	public void setOntologies(Set<OWLOntology> ontologies) {
		// pass to all hierarchy providers
		for (OWLObjectHierarchyProvider<OWLObject> provider : getProviders()) {
			// Every sub-provider receives the same ontology set.
			provider.setOntologies(ontologies);
		}
	}
}
