/*
 * Stand-in for Protege 4.0's class view component: hands the last selected class to the view.
 */
package org.protege.editor.owl.ui.view;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObject;

public abstract class AbstractOWLClassViewComponent extends AbstractOWLSelectionViewComponent {

	private static final long serialVersionUID = 1L;

	public final void initialiseView() throws Exception {
		initialiseClassView();
	}

	protected final OWLObject updateView() {
		return updateView(getOWLWorkspace().getOWLSelectionModel().getLastSelectedClass());
	}

	public abstract void initialiseClassView() throws Exception;

	protected abstract OWLClass updateView(OWLClass selectedClass);
}
