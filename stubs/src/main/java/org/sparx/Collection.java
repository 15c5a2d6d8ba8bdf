// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a collection of repository
// objects, the child XML elements of one tag under one owner, in their order.
package org.sparx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.w3c.dom.Node;

public class Collection<T extends Item> implements Iterable<T> {
	private final Repository repository;
	private final org.w3c.dom.Element owner;
	private final String tag;
	private final BiFunction<Repository, org.w3c.dom.Element, T> wrap;
	private final Consumer<org.w3c.dom.Element> init;
	private final List<T> items = new ArrayList<T>();

	/**
	 * Holds the children that pass filter (all when null); init prepares each new one.
	 */
	Collection(Repository repository, org.w3c.dom.Element owner, String tag, BiFunction<Repository, org.w3c.dom.Element, T> wrap,
			Predicate<org.w3c.dom.Element> filter, Consumer<org.w3c.dom.Element> init) {
		this.repository = repository;
		this.owner = owner;
		this.tag = tag;
		this.wrap = wrap;
		this.init = init;
		for (Node n = owner.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeName().equals(tag) && (filter == null || filter.test((org.w3c.dom.Element) n)))
				items.add(wrap.apply(repository, (org.w3c.dom.Element) n));
	}

	/**
	 * Adds a new object with a new id at the end; Update saves it.
	 */
	public T AddNew(String name, String type) {
		org.w3c.dom.Element n = repository.doc.createElement(tag);
		n.setAttribute("id", String.valueOf(++repository.lastID));
		n.setAttribute("name", name);
		if (!type.isEmpty())
			n.setAttribute("type", type);
		if (init != null)
			init.accept(n);
		owner.appendChild(n);
		T item = wrap.apply(repository, n);
		items.add(item);
		return item;
	}

	public T GetAt(short index) {
		return items.get(index);
	}

	public short GetCount() {
		return (short) items.size();
	}

	/**
	 * Deletes the object with all it owns, and the connectors attached to what it owns, and saves.
	 */
	public void DeleteAt(short index, boolean refresh) {
		owner.removeChild(items.remove(index).node);
		repository.prune();
		repository.save();
	}

	public Iterator<T> iterator() {
		return items.iterator();
	}
}
