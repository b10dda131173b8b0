/*
 * Stand-in for Protege 4.0's individuals-by-inferred-type hierarchy: a class's children are the
 * individuals that the reasoner gives it directly.
 */
package org.protege.editor.owl.model.hierarchy;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntologyManager;

public class IndividualsByInferredTypeHierarchyProvider extends IndividualsByTypeHierarchyProvider {

	private OWLReasoner m_reasoner;

	public IndividualsByInferredTypeHierarchyProvider(OWLOntologyManager manager) {
		super(manager);
	}

	public void setReasoner(OWLReasoner reasoner) {
		m_reasoner = reasoner;
	}

	public Set<OWLObject> getChildren(OWLObject parent) {
		Set<OWLObject> children = new HashSet<>();
		try {
			if (parent instanceof OWLClass) {
				children.addAll(m_reasoner.getIndividuals((OWLClass) parent, true));
			}
		} catch (OWLReasonerException e) {
			throw new RuntimeException(e);
		}
		return children;
	}
}
