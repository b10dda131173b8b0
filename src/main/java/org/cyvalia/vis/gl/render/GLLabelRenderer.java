package org.cyvalia.vis.gl.render;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.data.Configuration;
import org.cyvalia.owlapi.data.Node;

/**
 * Draws the labels of the nodes that its configuration asks for (with Java2D, see
 * {@link org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay}).
 */
public class GLLabelRenderer {

	private final GLLabelRendererConfiguration m_configuration;

	/** Creates a renderer that follows the configuration. */
	public GLLabelRenderer(GLLabelRendererConfiguration configuration) {
		m_configuration = configuration;
	}

	/**
	 * Draws the chosen labels beside the nodes.
	 * 
	 * @param positions each node's place on the screen
	 */
	public void render(Graphics2D g, CompoundGraph graph, Map<Node, Point2D> positions) {
		GLLabelRendererConfiguration.LabelDisplayOption option = m_configuration.getLabelDisplayOption();
		for (Node node : graph.getNodes()) {
			if (option.shows(graph.getChildren(node).isEmpty())) {
				Point2D position = positions.get(node);
				g.drawString(node.toString(), (float) position.getX() + 5, (float) position.getY() - 3);
			}
		}
	}

	/**
	 * The label settings: which nodes are labelled.
	 */
	public static class GLLabelRendererConfiguration extends Configuration {

		private static final String SHOW = "Show";

		/** Creates the settings; all nodes are labelled. */
		public GLLabelRendererConfiguration() {
			super("Labels");
			ConfigurationEnumItem<LabelDisplayOption> item =
				new ConfigurationEnumItem<>(SHOW, generateLabelDisplayOptions());
			item.setValue(LabelDisplayOption.ALL);
			addItem(item);
		}

		/** Returns the options to choose from. */
		public List<LabelDisplayOption> generateLabelDisplayOptions() {
			return Arrays.asList(LabelDisplayOption.values());
		}

		/** Chooses which nodes are labelled. */
		public void setLabelDisplayOption(LabelDisplayOption option) {
			getItem(SHOW).setValue(option);
		}

		/** Returns which nodes are labelled. */
		public LabelDisplayOption getLabelDisplayOption() {
			return (LabelDisplayOption) getItem(SHOW).getValue();
		}

		/**
		 * Which nodes get labels.
		 */
		public enum LabelDisplayOption {
			NONE("None", false, false), LEAVES("Leaves", true, false), INNER_NODES("Inner nodes", false, true), ALL("All", true, true);

			private final String m_name;
			private final boolean m_leaves;
			private final boolean m_innerNodes;

			private LabelDisplayOption(String name, boolean leaves, boolean innerNodes) {
				m_name = name;
				m_leaves = leaves;
				m_innerNodes = innerNodes;
			}

			/** Whether a leaf, or an inner node, gets a label. */
			boolean shows(boolean leaf) {
				return leaf ? m_leaves : m_innerNodes;
			}

			public String toString() {
				return m_name;
			}
		}
	}
}
