/*
 * Stand-in for Protege 4.0's editor kit: what a view is handed, the model manager and the
 * workspace.
 */
package org.protege.editor.owl;

import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.ui.OWLWorkspace;

public class OWLEditorKit {

	private final OWLModelManager m_modelManager;
	private final OWLWorkspace m_workspace = new OWLWorkspace();

	public OWLEditorKit(OWLModelManager modelManager) {
		m_modelManager = modelManager;
	}

	public OWLModelManager getModelManager() {
		return m_modelManager;
	}

	public OWLWorkspace getWorkspace() {
		return m_workspace;
	}
}
