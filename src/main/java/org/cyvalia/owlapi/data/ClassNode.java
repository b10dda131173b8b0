package org.cyvalia.owlapi.data;

import org.semanticweb.owl.model.OWLClass;

/**
 * A node standing for a class.
 */
public class ClassNode extends Node {

	/** Creates a node for the class. */
	public ClassNode(OWLClass cls) {
		super(cls);
	}
}
