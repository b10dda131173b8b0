/*
 * Lets Protege's tree show the hierarchy defined by an OntologyReader's current hierarchy rule
 * set. Only downward traversal is answered: the root comes from the reader's owl:Thing, and the
 * children of an OWLClass are gathered by asking each node finder of that rule set for the child
 * nodes of a ClassNode wrapping the class. All other queries return empty sets or false, and the
 * listener, ontology and dispose calls do nothing. The reader is only held here;
 * HierarchyBrowserViewComponent loads it before building this adapter and unloads it when the view
 * is disposed.
 */
package org.cyvalia.protege;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cyvalia.owlapi.OntologyReader;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.data.ClassNode;
import org.cyvalia.owlapi.data.Node;
import org.cyvalia.owlapi.ruleset.hierarchy.NodeFinder;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProviderListener;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntology;

/**
 * Adapter for {@link OntologyReader}.
 * 
 * 
 * @see ClassHierarchyProviderAdapter
 * @see HierarchyProvider
 */
public class HierarchyProviderAdapter implements
		OWLObjectHierarchyProvider<OWLObject> {

	private OntologyReader m_reader;
	
	/** Creates a new adapter for the given reader. */
	public HierarchyProviderAdapter(OntologyReader reader){
		m_reader = reader;	
	}
	
	
	/** The only root is owl:Thing of the reader. */
	@Override
	public Set<OWLObject> getRoots() {
		return Collections.singleton(m_reader.getThing());
	}

	@Override
	public Set<OWLObject> getChildren(OWLObject object) {
		
		// A set is used so that a node returned by several finders appears only once; an object
		// that is not an OWLClass gets an empty set, so it shows as a leaf.
		Set<OWLObject> children = new HashSet<OWLObject>();		
		if(object instanceof OWLClass){
			ClassNode classNode = new ClassNode((OWLClass) object);
			for(NodeFinder finder : m_reader.getCurrentHierarchyRuleSet().getNodeFinders()){
				// Errors are caught per finder, so a failing finder is skipped after its stack
				// trace is printed. For example, with two finders where the first throws
				// NotSupportedException, the children from the second are still returned.
				try {
					for(Node node: finder.getChildNodes(classNode)){
						children.add((OWLObject) node.getContent());
					}
				} catch (OWLReasonerException e) {
					e.printStackTrace();
				} catch (NotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return children;
	}

	@Override
	public Set<OWLObject> getDescendants(OWLObject object) {
		return Collections.emptySet();
	}

	@Override
	public Set<OWLObject> getParents(OWLObject object) {
		return Collections.emptySet();
	}

	@Override
	public Set<OWLObject> getAncestors(OWLObject object) {
		return Collections.emptySet();
	}

	@Override
	public Set<OWLObject> getEquivalents(OWLObject object) {
		return Collections.emptySet();
	}

	@Override
	public Set<List<OWLObject>> getPathsToRoot(OWLObject object) {
		return Collections.emptySet();
	}

	@Override
	public boolean containsReference(OWLObject object) {
		// Returns false for every object, whatever the reader holds.
		return false;
	}

	@Override
	public void setOntologies(Set<OWLOntology> ontologies) {

	}

	@Override
	public void addListener(
			OWLObjectHierarchyProviderListener<OWLObject> listener) {

	}

	@Override
	public void removeListener(
			OWLObjectHierarchyProviderListener<OWLObject> listener) {

	}

	@Override
	public void dispose() {

	}

}
