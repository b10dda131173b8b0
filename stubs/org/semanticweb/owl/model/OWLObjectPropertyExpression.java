/*
 * Stand-in for OWL API 2's OWLObjectPropertyExpression.
 */
package org.semanticweb.owl.model;

public class OWLObjectPropertyExpression extends OWLObject {

	OWLObjectPropertyExpression(org.semanticweb.owlapi.model.OWLObject property) {
		super(property);
	}
}
