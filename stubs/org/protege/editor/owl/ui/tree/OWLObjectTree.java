/*
 * Stand-in for Protege 4.0's object tree: a JTree over a hierarchy provider's root and children,
 * read afresh when the provider or the model changes.
 */
package org.protege.editor.owl.ui.tree;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.protege.editor.owl.OWLEditorKit;
import org.protege.editor.owl.model.event.OWLModelManagerListener;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProviderListener;

public class OWLObjectTree<N> extends JTree {

	private static final long serialVersionUID = 1L;

	private final OWLEditorKit m_editorKit;
	private final OWLObjectHierarchyProvider<N> m_provider;
	private final OWLObjectHierarchyProviderListener<N> m_providerListener = () -> setModel(new Model());
	private final OWLModelManagerListener m_modelListener = event -> setModel(new Model());

	public OWLObjectTree(OWLEditorKit editorKit, OWLObjectHierarchyProvider<N> provider) {
		m_editorKit = editorKit;
		m_provider = provider;
		setModel(new Model());
		provider.addListener(m_providerListener);
		editorKit.getModelManager().addListener(m_modelListener);
	}

	public void dispose() {
		m_provider.removeListener(m_providerListener);
		m_editorKit.getModelManager().removeListener(m_modelListener);
	}

	/** The provider's tree, each node's children asked for once and sorted by name. */
	private class Model implements TreeModel {

		private final Map<Object, List<N>> m_children = new HashMap<>();

		@SuppressWarnings("unchecked")
		private List<N> getChildren(Object parent) {
			return m_children.computeIfAbsent(parent, key -> {
				List<N> children = new ArrayList<>(m_provider.getChildren((N) key));
				children.sort(Comparator.comparing(Object::toString));
				return children;
			});
		}

		public Object getRoot() {
			// Shows only the provider's first root and throws when there is none; Protege's tree
			// shows every root.
			return m_provider.getRoots().iterator().next();
		}

		public Object getChild(Object parent, int index) {
			return getChildren(parent).get(index);
		}

		public int getChildCount(Object parent) {
			return getChildren(parent).size();
		}

		public boolean isLeaf(Object node) {
			return getChildCount(node) == 0;
		}

		public int getIndexOfChild(Object parent, Object child) {
			return getChildren(parent).indexOf(child);
		}

		public void valueForPathChanged(TreePath path, Object newValue) {
		}

		/**
		 * No listener is kept, unlike DefaultTreeModel, so changes reach the tree only through
		 * setModel with a fresh model.
		 */
		public void addTreeModelListener(TreeModelListener listener) {
		}

		public void removeTreeModelListener(TreeModelListener listener) {
		}
	}
}
