package org.cyvalia.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Named settings and named subgroups of settings, in the order they were added. A change of a
 * value, here or in a subgroup, reaches this configuration's listeners.
 */
public class Configuration {

	private final String m_name;
	private final Map<String, ConfigurationItem> m_items = new LinkedHashMap<>();
	private final Map<String, Configuration> m_subgroups = new LinkedHashMap<>();
	private final List<ChangeListener> m_listeners = new ArrayList<>();

	/** Creates an empty configuration with the name. */
	public Configuration(String name) {
		m_name = name;
	}

	/** Returns the name of this configuration. */
	public String getName() {
		return m_name;
	}

	/** Returns the item with the name, or null. */
	public ConfigurationItem getItem(String name) {
		return m_items.get(name);
	}

	/** Returns the items in their order. */
	public Collection<ConfigurationItem> getItems() {
		return m_items.values();
	}

	/** Adds the item; its value changes reach this configuration's listeners. */
	public void addItem(ConfigurationItem item) {
		item.m_owner = this;
		m_items.put(item.getName(), item);
	}

	/** Returns the subgroup with the name, or null. */
	public Configuration getSubgroup(String name) {
		return m_subgroups.get(name);
	}

	/** Returns the subgroups in their order. */
	public Collection<Configuration> getSubgroups() {
		return m_subgroups.values();
	}

	/** Adds the subgroup; its changes reach this configuration's listeners. */
	public void addSubgroup(Configuration subgroup) {
		m_subgroups.put(subgroup.getName(), subgroup);
		subgroup.addChangeListener(e -> fireChanged());
	}

	/** Adds a listener for value changes. */
	public void addChangeListener(ChangeListener listener) {
		m_listeners.add(listener);
	}

	private void fireChanged() {
		for (ChangeListener listener : new ArrayList<>(m_listeners)) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	/**
	 * A named setting with its value.
	 */
	public static class ConfigurationItem {

		private final String m_name;
		private Object m_value;
		private Configuration m_owner;

		/** Creates the item with its first value. */
		public ConfigurationItem(String name, Object value) {
			m_name = name;
			m_value = value;
		}

		/** Returns the name of the item. */
		public String getName() {
			return m_name;
		}

		/** Returns the value of the item. */
		public Object getValue() {
			return m_value;
		}

		/** Sets the value and tells the listeners of the configuration that holds the item. */
		public void setValue(Object value) {
			m_value = value;
			if (m_owner != null) {
				m_owner.fireChanged();
			}
		}
	}

	/**
	 * A setting whose value is one of a list of values.
	 */
	public static class ConfigurationEnumItem<T> extends ConfigurationItem {

		private final List<T> m_items;

		/** Creates the item with its values; the first is its value. */
		public ConfigurationEnumItem(String name, List<T> items) {
			super(name, items.get(0));
			m_items = items;
		}

		/** Returns the values to choose from. */
		public List<T> getItems() {
			return m_items;
		}
	}
}
