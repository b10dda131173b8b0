/*
 * Stand-in for Protege 4.0's selection view component: a panel that is handed the editor kit,
 * initialised, and updated on each selection.
 */
package org.protege.editor.owl.ui.view;

import javax.swing.JPanel;

import org.protege.editor.owl.OWLEditorKit;
import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.ui.OWLWorkspace;
import org.semanticweb.owl.model.OWLObject;

public abstract class AbstractOWLSelectionViewComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	private OWLEditorKit m_editorKit;

	/** Hands the view its editor kit, as the host does before initialising it. */
	public void setup(OWLEditorKit editorKit) {
		m_editorKit = editorKit;
	}

	/** Initialises the view, then has each selection update it. */
	public void initialise() throws Exception {
		initialiseView();
		getOWLWorkspace().getOWLSelectionModel().addListener(e -> updateView());
	}

	public abstract void initialiseView() throws Exception;

	/** Shows the selection; returns the object shown. */
	protected abstract OWLObject updateView();

	public abstract void disposeView();

	public OWLEditorKit getOWLEditorKit() {
		return m_editorKit;
	}

	public OWLModelManager getOWLModelManager() {
		return m_editorKit.getModelManager();
	}

	public OWLWorkspace getOWLWorkspace() {
		return m_editorKit.getWorkspace();
	}
}
