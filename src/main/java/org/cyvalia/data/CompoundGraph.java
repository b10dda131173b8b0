package org.cyvalia.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cyvalia.owlapi.data.Node;

/**
 * A tree of nodes below a root, together with adjacency edges between its nodes.
 */
public class CompoundGraph {

	private final Node m_root;
	private final Map<Node, List<Node>> m_children = new LinkedHashMap<>();
	private final Map<Node, Node> m_parents = new HashMap<>();
	private final Map<Node, Set<Node>> m_adjacencies = new HashMap<>();

	/** Creates a graph holding only the root. */
	public CompoundGraph(Node root) {
		m_root = root;
		m_children.put(root, new ArrayList<>());
	}

	/** Returns the root of the tree. */
	public Node getRoot() {
		return m_root;
	}

	/** Adds the child below the parent unless the tree holds it already, and tells whether it did. */
	public boolean addChild(Node parent, Node child) {
		if (m_children.containsKey(child)) {
			return false;
		}
		m_children.put(child, new ArrayList<>());
		m_children.get(parent).add(child);
		m_parents.put(child, parent);
		return true;
	}

	/** Returns the nodes of the tree, parents before their children. */
	public Set<Node> getNodes() {
		return m_children.keySet();
	}

	/** Returns whether the tree holds the node. */
	public boolean contains(Node node) {
		return m_children.containsKey(node);
	}

	/** Returns the children of a node of the tree. */
	public List<Node> getChildren(Node node) {
		return m_children.get(node);
	}

	/** Returns the parent of a node in the tree, null for the root. */
	public Node getParent(Node node) {
		return m_parents.get(node);
	}

	/** Adds an adjacency edge from one node of the tree to another. */
	public void addEdge(Node from, Node to) {
		if (!m_adjacencies.containsKey(from)) {
			m_adjacencies.put(from, new HashSet<>());
		}
		m_adjacencies.get(from).add(to);
	}

	/** Returns the nodes that the node's adjacency edges lead to. */
	public Set<Node> getAdjacentNodes(Node node) {
		Set<Node> adjacent = m_adjacencies.get(node);
		return adjacent == null ? Collections.<Node>emptySet() : adjacent;
	}
}
