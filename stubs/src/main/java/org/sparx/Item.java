// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): what every object of the
// repository shares. Each object is one XML element of the repository file, its fields the
// element's attributes.
package org.sparx;

import java.util.function.BiFunction;

abstract class Item {
	final Repository repository;
	final org.w3c.dom.Element node;

	Item(Repository repository, org.w3c.dom.Element node) {
		this.repository = repository;
		this.node = node;
	}

	/**
	 * "" when the attribute is not set.
	 */
	String get(String attribute) {
		return node.getAttribute(attribute);
	}

	int getInt(String attribute) {
		String value = node.getAttribute(attribute);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	void set(String attribute, Object value) {
		node.setAttribute(attribute, String.valueOf(value));
	}

	<T extends Item> Collection<T> children(String tag, BiFunction<Repository, org.w3c.dom.Element, T> wrap) {
		return new Collection<T>(repository, node, tag, wrap, null, null);
	}

	public String GetName() {
		return get("name");
	}

	/**
	 * Saves the repository file.
	 */
	public boolean Update() {
		return repository.save();
	}
}
