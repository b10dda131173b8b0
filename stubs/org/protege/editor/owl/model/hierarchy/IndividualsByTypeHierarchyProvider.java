/*
 * Stand-in for Protege 4.0's individuals-by-type hierarchy: individuals under their asserted
 * types, and under owl:Thing those without one.
 */
package org.protege.editor.owl.model.hierarchy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

public class IndividualsByTypeHierarchyProvider extends AbstractOWLObjectHierarchyProvider<OWLObject> {

	private final OWLClass m_thing;
	private Set<OWLOntology> m_ontologies;

	public IndividualsByTypeHierarchyProvider(OWLOntologyManager manager) {
		super(manager);
		m_thing = manager.getOWLDataFactory().getOWLThing();
		m_ontologies = manager.getOntologies();
	}

	public void setOntologies(Set<OWLOntology> ontologies) {
		m_ontologies = ontologies;
	}

	public Set<OWLObject> getRoots() {
		return Collections.<OWLObject>singleton(m_thing);
	}

	public Set<OWLObject> getChildren(OWLObject parent) {
		Set<OWLObject> children = new HashSet<>();
		if (parent.equals(m_thing)) {
			for (OWLOntology ontology : m_ontologies) {
				for (OWLIndividual individual : ontology.getReferencedIndividuals()) {
					if (getParents(individual).contains(m_thing)) {
						children.add(individual);
					}
				}
			}
		} else if (parent instanceof OWLClass) {
			children.addAll(((OWLClass) parent).getIndividuals(m_ontologies));
		}
		return children;
	}

	/** The named types of an individual; owl:Thing for one that has none. */
	public Set<OWLObject> getParents(OWLObject child) {
		Set<OWLObject> parents = new HashSet<>();
		if (child instanceof OWLIndividual) {
			for (OWLDescription type : ((OWLIndividual) child).getTypes(m_ontologies)) {
				if (!type.isAnonymous()) {
					parents.add(type.asOWLClass());
				}
			}
			if (parents.isEmpty()) {
				parents.add(m_thing);
			}
		}
		return parents;
	}

	/** Types and individuals have no equivalents in this hierarchy. */
	public Set<OWLObject> getEquivalents(OWLObject object) {
		return Collections.emptySet();
	}

	public boolean containsReference(OWLObject object) {
		for (OWLOntology ontology : m_ontologies) {
			if (ontology.getReferencedIndividuals().contains(object)) {
				return true;
			}
		}
		return false;
	}
}
