/*
 * Stand-in for Protege 4.0's reasoner manager.
 */
package org.protege.editor.owl.model.inference;

import org.semanticweb.owl.inference.OWLReasoner;

public interface OWLReasonerManager {

	OWLReasoner getCurrentReasoner();
}
