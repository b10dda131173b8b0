package org.cyvalia.vis.gl.render;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.data.Configuration;
import org.cyvalia.owlapi.data.Node;

/**
 * Draws each adjacency edge as a curve through the places of the tree path between its two ends,
 * pulled toward the straight line between them by the bundling coefficient: 1 follows the tree
 * path, 0 is straight (with Java2D, see {@link org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay}).
 */
public class GLHierarchicallyBundledEdgeRenderer {

	private final GLBundlingEdgeRendererConfiguration m_configuration;

	/** Creates a renderer that follows the configuration. */
	public GLHierarchicallyBundledEdgeRenderer(GLBundlingEdgeRendererConfiguration configuration) {
		m_configuration = configuration;
	}

	/**
	 * Draws the graph's adjacency edges.
	 * 
	 * @param positions each node's place on the screen
	 */
	public void render(Graphics2D g, CompoundGraph graph, Map<Node, Point2D> positions) {
		for (Node from : graph.getNodes()) {
			for (Node to : graph.getAdjacentNodes(from)) {
				List<Point2D> points = getControlPoints(graph, from, to, positions, m_configuration.getBundlingCoefficient());
				Path2D.Double curve = new Path2D.Double();
				curve.moveTo(points.get(0).getX(), points.get(0).getY());
				for (int i = 1; i < points.size() - 2; i++) {
					Point2D point = points.get(i), next = points.get(i + 1);
					curve.quadTo(point.getX(), point.getY(), (point.getX() + next.getX()) / 2, (point.getY() + next.getY()) / 2);
				}
				Point2D control = points.get(Math.max(points.size() - 2, 0)), end = points.get(points.size() - 1);
				curve.quadTo(control.getX(), control.getY(), end.getX(), end.getY());
				g.draw(curve);
			}
		}
	}

	/**
	 * The places of the tree path from one node to the other, each moved toward the straight line
	 * between the ends: by 0 at a bundling of 1, onto it at a bundling of 0.
	 */
	static List<Point2D> getControlPoints(CompoundGraph graph, Node from, Node to, Map<Node, Point2D> positions, double bundling) {
		List<Node> up = new ArrayList<>();
		for (Node node = from; node != null; node = graph.getParent(node)) {
			up.add(node);
		}
		List<Node> down = new ArrayList<>();
		Node ancestor = to;
		while (!up.contains(ancestor)) {
			down.add(0, ancestor);
			ancestor = graph.getParent(ancestor);
		}
		List<Node> path = new ArrayList<>(up.subList(0, up.indexOf(ancestor) + 1));
		path.addAll(down);

		Point2D first = positions.get(from), last = positions.get(to);
		List<Point2D> points = new ArrayList<>();
		for (int i = 0; i < path.size(); i++) {
			double t = path.size() == 1 ? 0 : (double) i / (path.size() - 1);
			Point2D point = positions.get(path.get(i));
			points.add(new Point2D.Double(
				bundling * point.getX() + (1 - bundling) * (first.getX() + t * (last.getX() - first.getX())),
				bundling * point.getY() + (1 - bundling) * (first.getY() + t * (last.getY() - first.getY()))));
		}
		return points;
	}

	/**
	 * The adjacency edge settings: the bundling coefficient, from 0 to 1.
	 */
	public static class GLBundlingEdgeRendererConfiguration extends Configuration {

		private static final String BUNDLING = "Bundling coefficient";

		/** Creates the settings with a bundling of 0.85. */
		public GLBundlingEdgeRendererConfiguration() {
			super("Adjacency edges");
			addItem(new ConfigurationItem(BUNDLING, 0.85));
		}

		/** Returns the bundling coefficient. */
		public double getBundlingCoefficient() {
			return ((Number) getItem(BUNDLING).getValue()).doubleValue();
		}

		/** Sets the bundling coefficient, from 0 (straight) to 1 (along the tree). */
		public void setBundlingCoefficient(double bundling) {
			getItem(BUNDLING).setValue(bundling);
		}
	}
}
