package org.cyvalia.owlapi;

/**
 * Thrown when a graph is asked for before a hierarchy and an edge rule set are selected.
 */
public class RuleSetNotSelectedException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Creates the exception with its message. */
	public RuleSetNotSelectedException(String message) {
		super(message);
	}
}
