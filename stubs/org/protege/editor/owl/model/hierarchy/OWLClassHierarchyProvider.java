/*
 * Stand-in for Protege 4.0's class hierarchy providers: the asserted one answers from the subclass
 * axioms, the inferred one from the model manager's current reasoner.
 */
package org.protege.editor.owl.model.hierarchy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.protege.editor.owl.model.OWLModelManager;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLOntology;

public class OWLClassHierarchyProvider extends AbstractOWLObjectHierarchyProvider<OWLClass> {

	private final OWLModelManager m_modelManager;
	private final boolean m_inferred;
	private final OWLClass m_thing;
	private Set<OWLOntology> m_ontologies;

	public OWLClassHierarchyProvider(OWLModelManager modelManager, boolean inferred) {
		super(modelManager.getOWLOntologyManager());
		m_modelManager = modelManager;
		m_inferred = inferred;
		m_thing = modelManager.getOWLDataFactory().getOWLThing();
		m_ontologies = modelManager.getOntologies();
	}

	public void setOntologies(Set<OWLOntology> ontologies) {
		m_ontologies = ontologies;
	}

	public Set<OWLClass> getRoots() {
		return Collections.singleton(m_thing);
	}

	public Set<OWLClass> getChildren(OWLClass parent) {
		Set<OWLClass> children = new HashSet<>();
		if (m_inferred) {
			try {
				return flatten(m_modelManager.getReasoner().getSubClasses(parent));
			} catch (OWLReasonerException e) {
				throw new RuntimeException(e);
			}
		}
		if (!parent.equals(m_thing)) {
			return named(parent.getSubClasses(m_ontologies));
		}
		for (OWLOntology ontology : m_ontologies) {
			for (OWLClass cls : ontology.getReferencedClasses()) {
				if (!cls.equals(m_thing) && getParents(cls).contains(m_thing)) {
					children.add(cls);
				}
			}
		}
		return children;
	}

	/** The named superclasses; owl:Thing for a class that has none. */
	public Set<OWLClass> getParents(OWLClass child) {
		Set<OWLClass> parents;
		try {
			parents = m_inferred ? flatten(m_modelManager.getReasoner().getSuperClasses(child))
				: named(child.getSuperClasses(m_ontologies));
		} catch (OWLReasonerException e) {
			throw new RuntimeException(e);
		}
		if (parents.isEmpty() && !child.equals(m_thing)) {
			parents.add(m_thing);
		}
		return parents;
	}

	public Set<OWLClass> getEquivalents(OWLClass object) {
		return named(object.getEquivalentClasses(m_ontologies));
	}

	public boolean containsReference(OWLClass object) {
		for (OWLOntology ontology : m_ontologies) {
			if (ontology.getReferencedClasses().contains(object)) {
				return true;
			}
		}
		return false;
	}

	private static Set<OWLClass> named(Set<OWLDescription> descriptions) {
		Set<OWLClass> classes = new HashSet<>();
		for (OWLDescription description : descriptions) {
			if (!description.isAnonymous()) {
				classes.add(description.asOWLClass());
			}
		}
		return classes;
	}

	private static Set<OWLClass> flatten(Set<Set<OWLClass>> sets) {
		Set<OWLClass> classes = new HashSet<>();
		for (Set<OWLClass> set : sets) {
			classes.addAll(set);
		}
		return classes;
	}
}
