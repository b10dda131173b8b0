/*
 * Supplies Protege's tree with the class hierarchy from the reasoner currently selected in the
 * model manager. The only root is owl:Thing, and the children of a class are the reasoner's
 * subclass groups merged into one set. These are fetched anew on every call. The other queries
 * return empty sets or false, and setOntologies ignores its argument.
 */
package org.cyvalia.protege;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.model.hierarchy.AbstractOWLObjectHierarchyProvider;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

/** 
 * Provides the class hierarchy inferred by the current reasoner.
 * */
public class InferredHierarchyProvider extends AbstractOWLObjectHierarchyProvider<OWLEntity> 
{
	private OWLModelManager owlModelManager;
	private OWLClass owlThing;
	
	protected InferredHierarchyProvider(OWLModelManager owlModelManager, OWLOntologyManager manager) 
	{
		super(manager);
		this.owlModelManager = owlModelManager;
		owlThing = owlModelManager.getOWLDataFactory().getOWLThing();
	}

	public Set<OWLEntity> getRoots() 
	{
		return Collections.singleton(owlThing);
	}
	
	/**
	 * The reasoner is looked up on each call, so a reasoner change in Protege takes effect without
	 * rebuilding this provider.
	 */
	protected OWLReasoner getReasoner() 
	{
		return owlModelManager.getOWLReasonerManager().getCurrentReasoner();
	}

	@Override
	public Set<OWLEntity> getChildren(OWLEntity object) 
	{
		// The cast assumes that every queried entity is a class; this holds because the root is
		// owl:Thing and children only ever come from getSubClasses.
		OWLClass owlClass = (OWLClass) object;
		Set<OWLEntity> children = new HashSet<OWLEntity>();
		
		// If the reasoner fails, the stack trace is printed and whatever was gathered so far is
		// returned, so the class may show as a leaf.
		try 
		{
			// the reasoner returns sets of equivalent subclasses
			Iterator<Set<OWLClass>> iterator = getReasoner().getSubClasses(owlClass).iterator();
			while (iterator.hasNext()) 
			{
				// Each inner set is one group of equivalent classes; for example, {{A, B}, {C}}
				// becomes the children {A, B, C}.
				Iterator<OWLClass> equivalents = iterator.next().iterator();
				while (equivalents.hasNext()) 
				{
					children.add(equivalents.next());
				}
			}
		}
		catch (OWLReasonerException e) 
		{
			e.printStackTrace();
		}
		return children;
	}

	@Override
	public boolean containsReference(OWLEntity entity) 
	{
		return false;
	}

	@Override
	public Set<OWLEntity> getEquivalents(OWLEntity entity) 
	{
		return Collections.emptySet();
	}

	@Override
	public Set<OWLEntity> getParents(OWLEntity entity) 
	{
		return Collections.emptySet();
	}

	@Override
	public void setOntologies(Set<OWLOntology> ontologies) 
	{
	}

}
