/*
 * Stand-in for Protege 4.0's hierarchy provider listener.
 */
package org.protege.editor.owl.model.hierarchy;

public interface OWLObjectHierarchyProviderListener<N> {

	void hierarchyChanged();
}
