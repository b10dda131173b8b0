/*
 * Stand-in for Protege 4.0's hierarchy manager.
 */
package org.protege.editor.owl.model.hierarchy;

import org.semanticweb.owl.model.OWLClass;

public interface OWLHierarchyManager {

	/** The class hierarchy that the ontologies assert. */
	OWLObjectHierarchyProvider<OWLClass> getOWLClassHierarchyProvider();

	/** The class hierarchy that the current reasoner infers. */
	OWLObjectHierarchyProvider<OWLClass> getInferredOWLClassHierarchyProvider();
}
