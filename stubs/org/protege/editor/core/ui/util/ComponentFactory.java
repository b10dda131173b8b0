/*
 * Stand-in for Protege 4.0's ComponentFactory.
 */
package org.protege.editor.core.ui.util;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class ComponentFactory {

	public static JScrollPane createScrollPane(JComponent component) {
		return new JScrollPane(component);
	}
}
