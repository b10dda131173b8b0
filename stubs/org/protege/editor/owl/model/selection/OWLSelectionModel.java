/*
 * Stand-in for Protege 4.0's selection model.
 */
package org.protege.editor.owl.model.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.semanticweb.owl.model.OWLClass;

public class OWLSelectionModel {

	private final List<ChangeListener> m_listeners = new ArrayList<>();
	private OWLClass m_lastSelectedClass;

	public OWLClass getLastSelectedClass() {
		return m_lastSelectedClass;
	}

	/** Selects the class and tells the listeners. */
	public void setSelectedClass(OWLClass cls) {
		m_lastSelectedClass = cls;
		for (ChangeListener listener : new ArrayList<>(m_listeners)) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	/**
	 * Protege's selection model takes OWLSelectionModelListener here; this stub notifies Swing
	 * ChangeListeners instead.
	 */
	public void addListener(ChangeListener listener) {
		m_listeners.add(listener);
	}
}
