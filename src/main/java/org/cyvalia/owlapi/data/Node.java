package org.cyvalia.owlapi.data;

import org.semanticweb.owl.model.OWLObject;

/**
 * A node of a graph, standing for an ontology object. Nodes are equal when their contents are.
 */
public class Node {

	private final OWLObject m_content;

	/** Creates a node for the object. */
	public Node(OWLObject content) {
		m_content = content;
	}

	/** Returns the object that this node stands for. */
	public OWLObject getContent() {
		return m_content;
	}

	public boolean equals(Object other) {
		return other instanceof Node && m_content.equals(((Node) other).m_content);
	}

	public int hashCode() {
		return m_content.hashCode();
	}

	public String toString() {
		return m_content.toString();
	}
}
