/*
 * Stand-in for Protege 4.0's workspace.
 */
package org.protege.editor.owl.ui;

import org.protege.editor.owl.model.selection.OWLSelectionModel;

/**
 * Protege's OWLWorkspace is a Swing workspace with tabs and views; this stub only holds a
 * selection model.
 */
public class OWLWorkspace {

	private final OWLSelectionModel m_selectionModel = new OWLSelectionModel();

	public OWLSelectionModel getOWLSelectionModel() {
		return m_selectionModel;
	}
}
