/*
 * Stand-in for Protege 4.0's model manager listener.
 */
package org.protege.editor.owl.model.event;

public interface OWLModelManagerListener {

	void handleChange(OWLModelManagerChangeEvent event);
}
