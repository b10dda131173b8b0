/*
 * Stand-in for OWL API 2's OWLReasonerException.
 */
package org.semanticweb.owl.inference;

public class OWLReasonerException extends Exception {

	private static final long serialVersionUID = 1L;

	public OWLReasonerException(Throwable cause) {
		super(cause);
	}
}
