/*
 * Stand-in for Protege 4.0's hierarchy provider interface.
 */
package org.protege.editor.owl.model.hierarchy;

import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLOntology;

public interface OWLObjectHierarchyProvider<N> {

	void setOntologies(Set<OWLOntology> ontologies);

	Set<N> getRoots();

	Set<N> getChildren(N object);

	Set<N> getDescendants(N object);

	Set<N> getParents(N object);

	Set<N> getAncestors(N object);

	Set<N> getEquivalents(N object);

	/** Each path runs from a root down to the object. */
	Set<List<N>> getPathsToRoot(N object);

	boolean containsReference(N object);

	void addListener(OWLObjectHierarchyProviderListener<N> listener);

	void removeListener(OWLObjectHierarchyProviderListener<N> listener);

	void dispose();
}
