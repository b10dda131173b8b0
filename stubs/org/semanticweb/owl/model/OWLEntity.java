/*
 * Stand-in for OWL API 2's OWLEntity.
 */
package org.semanticweb.owl.model;

public abstract class OWLEntity extends OWLObject {

	OWLEntity(org.semanticweb.owlapi.model.OWLObject entity) {
		super(entity);
	}
}
