package org.cyvalia.owlapi.access;

/**
 * Thrown when a rule is asked about a node that it cannot answer for.
 */
public class NotSupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Creates the exception with its message. */
	public NotSupportedException(String message) {
		super(message);
	}
}
