/*
 * Stand-in for OWL API 2's OWLDescription (a class description).
 */
package org.semanticweb.owl.model;

public interface OWLDescription {

	/** Whether this description is not a named class. */
	boolean isAnonymous();

	/** Returns this description as a named class. */
	OWLClass asOWLClass();
}
