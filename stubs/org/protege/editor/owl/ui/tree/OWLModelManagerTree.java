/*
 * Stand-in for Protege 4.0's model manager tree.
 */
package org.protege.editor.owl.ui.tree;

import org.protege.editor.owl.OWLEditorKit;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;

public class OWLModelManagerTree<N> extends OWLObjectTree<N> {

	private static final long serialVersionUID = 1L;

	public OWLModelManagerTree(OWLEditorKit editorKit, OWLObjectHierarchyProvider<N> provider) {
		super(editorKit, provider);
	}
}
