package org.cyvalia.vis.gl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.data.Configuration;
import org.cyvalia.owlapi.data.ClassNode;
import org.cyvalia.owlapi.data.Node;
import org.cyvalia.vis.gl.render.GLHierarchicallyBundledEdgeRenderer;
import org.cyvalia.vis.gl.render.GLHierarchicallyBundledEdgeRenderer.GLBundlingEdgeRendererConfiguration;
import org.cyvalia.vis.gl.render.GLLabelRenderer;
import org.cyvalia.vis.gl.render.GLLabelRenderer.GLLabelRendererConfiguration;

/**
 * Shows a compound graph radially: the tree on rings around its root, each leaf at an angle of
 * its own and each inner node in the middle of its leaves, with the adjacency edges bundled along
 * the tree and the chosen labels. A plain Java2D stand-in for the OpenGL display, which is not
 * rebuilt here.
 */
public class GLRadialCompoundGraphDisplay extends JComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Where the nodes go.
	 */
	public enum GraphLayoutOption {
		RINGS_BY_DEPTH("Rings by depth"), LEAVES_ON_OUTER_RING("Leaves on the outer ring");

		private final String m_name;

		private GraphLayoutOption(String name) {
			m_name = name;
		}

		public String toString() {
			return m_name;
		}
	}

	private final Configuration m_configuration = createDefaultConfiguration();
	private final GLHierarchicallyBundledEdgeRenderer m_edgeRenderer = new GLHierarchicallyBundledEdgeRenderer(
		(GLBundlingEdgeRendererConfiguration) m_configuration.getSubgroup("Adjacency edges"));
	private final GLLabelRenderer m_labelRenderer = new GLLabelRenderer(
		(GLLabelRendererConfiguration) m_configuration.getSubgroup("Labels"));
	private CompoundGraph m_graph;
	/** Each node's angle in radians (x) and distance from the root, 0 to 1 (y). */
	private final Map<Node, Point2D> m_places = new HashMap<>();
	private int m_leafCount;
	private int m_depth;

	/** Creates an empty display with the default configuration; a change of it redraws. */
	public GLRadialCompoundGraphDisplay() {
		setPreferredSize(new Dimension(600, 600));
		m_configuration.addChangeListener(e -> {
			layoutGraph();
			repaint();
		});
	}

	/**
	 * Returns the default settings: "Layout", and the subgroups "Labels" and "Adjacency edges".
	 */
	public static Configuration createDefaultConfiguration() {
		Configuration configuration = new Configuration("Display");
		configuration.addItem(new Configuration.ConfigurationEnumItem<>("Layout",
			Arrays.asList(GraphLayoutOption.values())));
		configuration.addSubgroup(new GLLabelRendererConfiguration());
		configuration.addSubgroup(new GLBundlingEdgeRendererConfiguration());
		return configuration;
	}

	/** Returns the settings of this display. */
	public Configuration getApplicationConfiguration() {
		return m_configuration;
	}

	/** Shows the graph. */
	public void setGraph(CompoundGraph graph) {
		m_graph = graph;
		layoutGraph();
		repaint();
	}

	private void layoutGraph() {
		m_places.clear();
		if (m_graph != null) {
			m_leafCount = 0;
			m_depth = 0;
			measure(m_graph.getRoot(), 0);
			m_leafCount = Math.max(m_leafCount, 1);
			place(m_graph.getRoot(), 0, new int[1]);
		}
	}

	private void measure(Node node, int depth) {
		m_depth = Math.max(m_depth, depth);
		List<Node> children = m_graph.getChildren(node);
		if (children.isEmpty()) {
			m_leafCount++;
		}
		for (Node child : children) {
			measure(child, depth + 1);
		}
	}

	/**
	 * Places the subtree: each leaf at the next angle, a node in the middle of its leaves.
	 * 
	 * @return the angles of its first and its last leaf
	 */
	private double[] place(Node node, int depth, int[] nextLeaf) {
		List<Node> children = m_graph.getChildren(node);
		double[] angles = null;
		for (Node child : children) {
			double[] childAngles = place(child, depth + 1, nextLeaf);
			angles = angles == null ? childAngles : new double[] { angles[0], childAngles[1] };
		}
		if (angles == null) {
			double angle = 2 * Math.PI * nextLeaf[0]++ / m_leafCount;
			angles = new double[] { angle, angle };
		}
		boolean outer = children.isEmpty()
			&& m_configuration.getItem("Layout").getValue() == GraphLayoutOption.LEAVES_ON_OUTER_RING;
		double radius = depth == 0 ? 0 : outer ? 1 : (double) depth / m_depth;
		m_places.put(node, new Point2D.Double((angles[0] + angles[1]) / 2, radius));
		return angles;
	}

	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (m_graph == null) {
			return;
		}
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double centerX = getWidth() / 2.0, centerY = getHeight() / 2.0;
		double scale = Math.max(Math.min(centerX, centerY) - 80, 10);
		Map<Node, Point2D> positions = new HashMap<>();
		for (Map.Entry<Node, Point2D> place : m_places.entrySet()) {
			double angle = place.getValue().getX(), radius = place.getValue().getY() * scale;
			positions.put(place.getKey(), new Point2D.Double(centerX + radius * Math.cos(angle), centerY + radius * Math.sin(angle)));
		}

		g.setColor(Color.LIGHT_GRAY);
		for (Node node : m_graph.getNodes()) {
			for (Node child : m_graph.getChildren(node)) {
				g.draw(new Line2D.Double(positions.get(node), positions.get(child)));
			}
		}
		g.setColor(new Color(200, 60, 40, 150));
		m_edgeRenderer.render(g, m_graph, positions);
		for (Node node : m_graph.getNodes()) {
			Point2D position = positions.get(node);
			g.setColor(node instanceof ClassNode ? new Color(40, 90, 200) : new Color(40, 160, 70));
			g.fill(new Ellipse2D.Double(position.getX() - 3, position.getY() - 3, 6, 6));
		}
		g.setColor(Color.BLACK);
		m_labelRenderer.render(g, m_graph, positions);
	}
}
