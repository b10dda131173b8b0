/*
 * Stand-in for Protege 4.0's abstract hierarchy provider: derives descendants, ancestors and paths
 * to root from children and parents.
 */
package org.protege.editor.owl.model.hierarchy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLOntologyManager;

public abstract class AbstractOWLObjectHierarchyProvider<N> implements OWLObjectHierarchyProvider<N> {

	private final List<OWLObjectHierarchyProviderListener<N>> m_listeners = new ArrayList<>();

	/** Protege listens to the manager's ontology changes; this stand-in takes it and no more. */
	protected AbstractOWLObjectHierarchyProvider(OWLOntologyManager manager) {
	}

	public Set<N> getDescendants(N object) {
		return collect(object, true, new HashSet<>());
	}

	public Set<N> getAncestors(N object) {
		return collect(object, false, new HashSet<>());
	}

	private Set<N> collect(N object, boolean down, Set<N> result) {
		for (N next : down ? getChildren(object) : getParents(object)) {
			if (result.add(next)) {
				collect(next, down, result);
			}
		}
		return result;
	}

	public Set<List<N>> getPathsToRoot(N object) {
		List<List<N>> parentPaths = new ArrayList<>();
		Set<N> parents = getParents(object);
		if (parents.isEmpty()) {
			parentPaths.add(new ArrayList<>());
		}
		for (N parent : parents) {
			parentPaths.addAll(getPathsToRoot(parent));
		}
		Set<List<N>> paths = new HashSet<>();
		for (List<N> path : parentPaths) {
			path.add(object);
			paths.add(path);
		}
		return paths;
	}

	public void addListener(OWLObjectHierarchyProviderListener<N> listener) {
		m_listeners.add(listener);
	}

	public void removeListener(OWLObjectHierarchyProviderListener<N> listener) {
		m_listeners.remove(listener);
	}

	public void dispose() {
		m_listeners.clear();
	}

	protected void fireHierarchyChanged() {
		for (OWLObjectHierarchyProviderListener<N> listener : new ArrayList<>(m_listeners)) {
			listener.hierarchyChanged();
		}
	}
}
