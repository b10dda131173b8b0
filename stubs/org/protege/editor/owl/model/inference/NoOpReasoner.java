/*
 * Stand-in for the reasoner that Protege 4.0 hands out when "None" is chosen: it infers nothing.
 */
package org.protege.editor.owl.model.inference;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;

public class NoOpReasoner implements OWLReasoner {

	public void loadOntologies(Set<OWLOntology> ontologies) {
	}

	public void unloadOntologies(Set<OWLOntology> ontologies) {
	}

	public void classify() {
	}

	public boolean isClassified() {
		return true;
	}

	public Set<Set<OWLClass>> getSubClasses(OWLDescription description) {
		return Collections.emptySet();
	}

	public Set<Set<OWLClass>> getSuperClasses(OWLDescription description) {
		return Collections.emptySet();
	}

	public Set<OWLIndividual> getIndividuals(OWLDescription description, boolean direct) {
		return Collections.emptySet();
	}

	public Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getObjectPropertyRelationships(OWLIndividual individual) {
		return Collections.emptyMap();
	}
}
