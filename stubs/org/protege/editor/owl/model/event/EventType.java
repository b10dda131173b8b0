/*
 * Stand-in for Protege 4.0's model event types.
 */
package org.protege.editor.owl.model.event;

public enum EventType {
	REASONER_CHANGED, ACTIVE_ONTOLOGY_CHANGED, ONTOLOGY_CLASSIFIED, ONTOLOGY_RELOADED
}
