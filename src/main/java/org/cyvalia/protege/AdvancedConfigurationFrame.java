package org.cyvalia.protege;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.cyvalia.data.Configuration;
import org.cyvalia.data.Configuration.ConfigurationEnumItem;
import org.cyvalia.data.Configuration.ConfigurationItem;

/**
 * A window that edits every setting of a display's configuration and of its subgroups; each
 * change applies at once.
 */
public class AdvancedConfigurationFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the window.
	 * 
	 * @param configuration the display's configuration, or null while there is no display
	 */
	public AdvancedConfigurationFrame(Configuration configuration) {
		super("Advanced configuration");
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
		if (configuration == null) {
			panel.add(new JLabel("There is no display yet."));
		} else {
			addEditors(panel, configuration, "");
		}
		add(panel);
		pack();
	}

	private void addEditors(JPanel panel, Configuration configuration, String prefix) {
		for (ConfigurationItem item : configuration.getItems()) {
			panel.add(new JLabel(prefix + item.getName()));
			panel.add(createEditor(item));
		}
		for (Configuration subgroup : configuration.getSubgroups()) {
			addEditors(panel, subgroup, prefix + subgroup.getName() + ": ");
		}
	}

	/** A dropdown for an enum item, a number field for a number. */
	private JComponent createEditor(final ConfigurationItem item) {
		if (item instanceof ConfigurationEnumItem) {
			final JComboBox<Object> box = new JComboBox<>(((ConfigurationEnumItem<?>) item).getItems().toArray());
			box.setSelectedItem(item.getValue());
			box.addActionListener(e -> item.setValue(box.getSelectedItem()));
			return box;
		}
		final JSpinner spinner = new JSpinner(new SpinnerNumberModel((Number) item.getValue(), null, null, 0.05));
		spinner.addChangeListener(e -> item.setValue(spinner.getValue()));
		return spinner;
	}
}
