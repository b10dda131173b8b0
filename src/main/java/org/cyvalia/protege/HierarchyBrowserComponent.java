package org.cyvalia.protege;

import java.awt.BorderLayout;

import javax.swing.event.TreeSelectionListener;

import org.protege.editor.core.ui.util.ComponentFactory;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.ui.tree.OWLModelManagerTree;
import org.protege.editor.owl.ui.tree.OWLObjectTree;
import org.protege.editor.owl.ui.view.AbstractOWLSelectionViewComponent;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLObject;

/**
 * A view component to browse the inferred class hierarchy as a tree.
 * 
 * @see HierarchyBrowserViewComponent
 */
public class HierarchyBrowserComponent extends AbstractOWLSelectionViewComponent {
	
	private static final long serialVersionUID = 6052736031339881760L;
	
	/** the tree showing the hierarchy */
	private OWLObjectTree<OWLEntity> m_tree;
	
	private TreeSelectionListener m_listener;
	
	@Override
	public void initialiseView() throws Exception {

		setLayout(new BorderLayout());
		// getHierarchyProvider builds a new InferredHierarchyProvider on every call; subclasses
		// can override it to show a different hierarchy.
		m_tree = new OWLModelManagerTree(getOWLEditorKit(), getHierarchyProvider());	
		
		add(ComponentFactory.createScrollPane(m_tree));
	}

	@Override
	protected OWLObject updateView() {
		return null;
	}
	
	/**
	 * Returns an inferred {@link OWLObjectHierarchyProvider}.
	 * 
	 * @return the provider to use
	 */
	protected OWLObjectHierarchyProvider<OWLEntity> getHierarchyProvider() {
		return new InferredHierarchyProvider(getOWLModelManager(), getOWLModelManager().getOWLOntologyManager());
	}
	
	public void disposeView() {
		// The tree is null if initialiseView never ran or failed before it was built.
		if(m_tree != null) {
			m_tree.dispose();
		}		
	}

}
