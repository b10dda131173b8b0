package org.cyvalia.protege;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProviderListener;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntology;

/**
 * A adapter for all implementations of the 
 * {@link OWLObjectHierarchyProvider} which provide a 
 * (non-comprehensive) hierarchy.
 * <p>
 * For instance, especially the {@link org.protege.editor.owl.model.hierarchy.OWLClassHierarchyProvider OWLClassHierarchyProvider} and the
 * {@link org.protege.editor.owl.model.hierarchy.IndividualsByTypeHierarchyProvider IndividualsByTypeHierarchyProvider}.
 * </p>
 * 
 * @see HierarchyProvider
 */
public class ClassHierarchyProviderAdapter implements OWLObjectHierarchyProvider<OWLObject> {

	/** the proxied provider */
	private OWLObjectHierarchyProvider<OWLClass> m_provider;

	/** the set returned if an empty result */
	@SuppressWarnings("unchecked")
	private static final Set<OWLObject> NO_RESULTS = Collections.EMPTY_SET;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param provider the provider to proxy
	 */
	public ClassHierarchyProviderAdapter(OWLObjectHierarchyProvider<OWLClass> provider) {
		// The wrapped provider is kept as given, and every query below is delegated to it.
		m_provider = provider;
	}
	
	public void setOntologies(Set<OWLOntology> ontologies) {
		m_provider.setOntologies(ontologies);
	}

	public Set<OWLObject> getRoots() {
		// The copy widens the element type: a Set<OWLClass> cannot be returned as a Set<OWLObject>
		// because generic types are invariant.
		return new HashSet<OWLObject>(m_provider.getRoots());
	}

	/**
	 * Non-class objects, such as individuals, get the shared immutable NO_RESULTS, so callers must
	 * not add to the returned set.
	 */
	public Set<OWLObject> getChildren(OWLObject object) {
		
		//only OWLClasses are supported
		return isOWLClass(object) ? new HashSet<OWLObject>(
				m_provider.getChildren(asOWLClass(object))) : NO_RESULTS;
	}

	public Set<OWLObject> getDescendants(OWLObject object) {
		return isOWLClass(object) ? 
				new HashSet<OWLObject>(m_provider.getDescendants(asOWLClass(object))) : NO_RESULTS;
	}

	public Set<OWLObject> getParents(OWLObject object) {
		
		//only OWLClasses are supported
		return isOWLClass(object) ? new HashSet<OWLObject>(
				m_provider.getParents(asOWLClass(object))) : NO_RESULTS;
	}

	public Set<OWLObject> getAncestors(OWLObject object) {
		return isOWLClass(object) ? new HashSet<OWLObject>(
				m_provider.getAncestors(asOWLClass(object))) : NO_RESULTS;
	}
	
	public Set<OWLObject> getEquivalents(OWLObject object) {
		
		//only OWLClasses are supported
		return isOWLClass(object) ? new HashSet<OWLObject>(
				m_provider.getEquivalents(asOWLClass(object))) : NO_RESULTS;
	}
	
	/**
	 * Each path is copied into a new ArrayList<OWLObject> for the same invariance reason; the
	 * element order of every path is kept.
	 */
	public Set<List<OWLObject>> getPathsToRoot(OWLObject object) {
		
		//only OWLClasses are supported
		if (isOWLClass(object)) {
			
			//manually create the return object
			Set<List<OWLObject>> paths = new HashSet<List<OWLObject>>();
			for (List<OWLClass> list : m_provider.getPathsToRoot(asOWLClass(object))) {
				paths.add(new ArrayList<OWLObject>(list));
			}
			
			return paths;
		}
		// This empty set is immutable, like NO_RESULTS.
		return Collections.emptySet();
	}

	/**
	 * The && short-circuits, so the cast in asOWLClass only runs once the instanceof test has
	 * passed.
	 */
	public boolean containsReference(OWLObject object) {
		
		//only OWLClasses are supported
		return isOWLClass(object) && m_provider.containsReference(asOWLClass(object));
	}
	
	public void addListener(OWLObjectHierarchyProviderListener<OWLObject> listener) {}

	public void removeListener(OWLObjectHierarchyProviderListener<OWLObject> listener){}

	public void dispose() {}
	
	// helper methods
	//----------------
	
	private OWLClass asOWLClass(OWLObject object) {
		// Precondition: callers check isOWLClass first, otherwise this cast throws
		// ClassCastException.
		return (OWLClass) object;
	}
	
	private boolean isOWLClass(OWLObject object) {
		return object instanceof OWLClass;
	}
}
