/*
 * Stand-in for OWL API 2's OWLIndividual: answers from the assertions of the wrapped OWL API 3
 * ontologies.
 */
package org.semanticweb.owl.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OWLIndividual extends OWLEntity {

	OWLIndividual(org.semanticweb.owlapi.model.OWLObject individual) {
		super(individual);
	}

	/** The types that the ontologies assert for this individual. */
	public Set<OWLDescription> getTypes(Set<OWLOntology> ontologies) {
		return wrapAll(owlapi3().getTypes(unwrapAll(ontologies)));
	}

	/** The individuals that the ontologies relate this one to, by object property. */
	public Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getObjectPropertyValues(Set<OWLOntology> ontologies) {
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> result = new HashMap<>();
		for (org.semanticweb.owlapi.model.OWLOntology ontology : unwrapAll(ontologies)) {
			owlapi3().getObjectPropertyValues(ontology).forEach((property, values) -> result
				.computeIfAbsent((OWLObjectPropertyExpression) wrap(property), key -> new HashSet<>()).addAll(wrapAll(values)));
		}
		return result;
	}

	private org.semanticweb.owlapi.model.OWLIndividual owlapi3() {
		return (org.semanticweb.owlapi.model.OWLIndividual) unwrap();
	}
}
