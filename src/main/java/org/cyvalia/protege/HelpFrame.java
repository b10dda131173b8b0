/*
 * Sets up a fixed help window holding one HTML label that describes each control of the graph
 * view, then sizes the frame to that label.
 */
package org.cyvalia.protege;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A window that tells what each control of the graph view does.
 */
public class HelpFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/** Creates the window. */
	public HelpFrame() {
		super("Help");
		// The width in the body style makes Swing wrap the HTML text at 400 pixels, so the label's
		// preferred size stays bounded rather than one long row.
		JLabel text = new JLabel("<html><body style='width: 400px; padding: 8px'>"
			+ "The graph shows the selected class (or owl:Thing) in the centre, its hierarchy on rings around it, "
			+ "and adjacency edges bundled along the hierarchy.<ul>"
			+ "<li><b>Knowledge:</b> as asserted, or as inferred by the reasoner chosen in Protege.</li>"
			+ "<li><b>Hierarchy:</b> the rules that make the tree.</li>"
			+ "<li><b>Adjacencies:</b> the rules that add edges.</li>"
			+ "<li><b>Update:</b> reads the ontology again.</li>"
			+ "<li><b>Layout:</b> rings by depth, or all leaves on the outer ring.</li>"
			+ "<li><b>Labels:</b> which nodes are named.</li>"
			+ "<li><b>Bundling:</b> from straight edges (left) to edges along the hierarchy (right).</li>"
			+ "<li><b>Advanced...:</b> every setting of the display.</li></ul>");
		add(text);
		// Packing after adding the label sizes the frame to the label's preferred size; packing
		// first would size an empty frame.
		pack();
	}
}
