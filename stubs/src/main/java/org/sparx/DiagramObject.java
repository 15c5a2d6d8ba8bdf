// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): an element's box on a diagram,
// with its place (left, right, top, bottom) and style.
package org.sparx;

public class DiagramObject extends Item {
	DiagramObject(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	// A new object's name "l=10;r=110;t=-20;b=-70;" gives its place.
	static void place(org.w3c.dom.Element node) {
		for (String entry : node.getAttribute("name").split(";"))
			if (entry.contains("="))
				node.setAttribute(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
		node.removeAttribute("name");
	}

	public int GetElementID() {
		return getInt("element");
	}

	public void SetElementID(int id) {
		set("element", id);
	}

	public int GetLeft() {
		return getInt("l");
	}

	public void SetLeft(int left) {
		set("l", left);
	}

	public int GetRight() {
		return getInt("r");
	}

	public void SetRight(int right) {
		set("r", right);
	}

	public int GetTop() {
		return getInt("t");
	}

	public void SetTop(int top) {
		set("t", top);
	}

	public int GetBottom() {
		return getInt("b");
	}

	public void SetBottom(int bottom) {
		set("b", bottom);
	}

	public String GetStyle() {
		return get("style");
	}

	public void SetStyle(String style) {
		set("style", style);
	}
}
