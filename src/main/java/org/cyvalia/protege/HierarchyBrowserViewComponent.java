package org.cyvalia.protege;

import java.awt.BorderLayout;

import org.cyvalia.owlapi.OntologyReader;
import org.cyvalia.owlapi.Util;
import org.cyvalia.owlapi.ruleset.hierarchy.HierarchyRuleSet;
import org.cyvalia.owlapi.ruleset.hierarchy.SubclassTypeHierarchyRuleSet;
import org.protege.editor.core.ui.util.ComponentFactory;
import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.ui.tree.OWLModelManagerTree;
import org.protege.editor.owl.ui.tree.OWLObjectTree;
import org.protege.editor.owl.ui.view.AbstractOWLSelectionViewComponent;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLObject;

/**
 * A view component to browse the hierarchy provided by an {@link OntologyReader} as a tree.
 * 
 * @see HierarchyBrowserComponent
 */
public class HierarchyBrowserViewComponent extends AbstractOWLSelectionViewComponent {
	
	private static final long serialVersionUID = 6052736031339881760L;
	
	/** the tree showing the hierarchy */
	private OWLObjectTree<OWLObject> m_tree;

	OntologyReader m_reader;
	OWLObjectHierarchyProvider<OWLObject> m_hierarchyProvider;

	
	@Override
	public void initialiseView() throws Exception {

		setLayout(new BorderLayout());
		// The reader is created and loaded before the adapter is built, because the adapter
		// answers every query from the reader's state.
		m_reader = createOntologyReader();
		m_reader.loadOntology();
		m_hierarchyProvider = new HierarchyProviderAdapter(m_reader);
		// getHierarchyProvider only returns m_hierarchyProvider, so that field must be assigned
		// before this line.
		m_tree = new OWLModelManagerTree(getOWLEditorKit(), getHierarchyProvider());	
		
		add(ComponentFactory.createScrollPane(m_tree));
	}

	@Override
	protected OWLObject updateView() {
		return getOWLWorkspace().getOWLSelectionModel().getLastSelectedClass();
	}
	
	/**
	 * Returns a {@link OWLObjectHierarchyProvider}.
	 * 
	 * @return the provider to use
	 */
	protected OWLObjectHierarchyProvider<OWLObject> getHierarchyProvider() {
		return m_hierarchyProvider;
	}
	
	public void disposeView() {
		// The tree is null if initialiseView failed before reaching it.
		if(m_tree != null) {
			m_tree.dispose();
		}
		// The reader is null if initialiseView failed before creating it.
		if(m_reader != null) {
			try {
				// An unload failure is printed and swallowed so that disposal does not throw.
				m_reader.unloadOntology();
			} catch (OWLReasonerException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null both when Protege has no reasoner and when it offers the NoOpReasoner for the
	 * "None" choice; OntologyReader then receives null.
	 */
	private OWLReasoner getProtegeReasoner() {

		OWLReasoner reasoner = getOWLModelManager().getReasoner();

		if (reasoner != null) {
			String reasonerName = reasoner.getClass().getSimpleName();
			Util.debug("Protege advertises reasoner '" + reasonerName + "'", 4);

			// The match is on the simple class name only, so a class with that name in any package
			// is treated the same way.
			if (reasonerName.equals("NoOpReasoner")) {
				// Selected reasoner "None"
				Util.debug("I got the NoOpReasoner, so I am not using it...", 3);
				reasoner = null;
			}
		}

		return reasoner;

	}
	
	/** create a new ontology reader */
	private OntologyReader createOntologyReader() {

		OWLModelManager manager = getOWLModelManager();

		// create new ontology reader
		OntologyReader instance =
			new OntologyReader(manager.getOntologies(),
				manager.getOWLOntologyManager(),
				getProtegeReasoner());
				
		// select the subclass/type hierarchy rule set
		for (HierarchyRuleSet hrs : instance.getHierarchyRuleSets()){
			// There is no break: if several rule sets match, the last one wins; if none match, the
			// reader keeps its default rule set.
			if (hrs instanceof SubclassTypeHierarchyRuleSet){
				instance.setHierarchyRuleSet(hrs);
			}
		}

		return instance;
	}
	
	

}
