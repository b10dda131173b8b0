/*
 * Stand-in for Protege 4.0's model manager change event.
 */
package org.protege.editor.owl.model.event;

public class OWLModelManagerChangeEvent {

	private final EventType m_type;

	public OWLModelManagerChangeEvent(EventType type) {
		m_type = type;
	}

	public boolean isType(EventType type) {
		return m_type == type;
	}
}
