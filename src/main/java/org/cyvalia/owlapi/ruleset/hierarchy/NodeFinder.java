package org.cyvalia.owlapi.ruleset.hierarchy;

import java.util.List;

import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.data.Node;
import org.semanticweb.owl.inference.OWLReasonerException;

/**
 * Finds the children of a node in a hierarchy.
 */
public interface NodeFinder {

	/** Returns the children of the node; NotSupportedException if this finder cannot answer for it. */
	List<Node> getChildNodes(Node node) throws OWLReasonerException, NotSupportedException;
}
