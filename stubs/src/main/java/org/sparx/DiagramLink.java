// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a connector's line on a
// diagram, with its geometry, style and path (bend points).
package org.sparx;

public class DiagramLink extends Item {
	DiagramLink(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	public int GetConnectorID() {
		return getInt("connector");
	}

	public void SetConnectorID(int id) {
		set("connector", id);
	}

	public String GetGeometry() {
		return get("geometry");
	}

	public void SetGeometry(String geometry) {
		set("geometry", geometry);
	}

	public String GetStyle() {
		return get("style");
	}

	public void SetStyle(String style) {
		set("style", style);
	}

	public String GetPath() {
		return get("path");
	}

	public void SetPath(String path) {
		set("path", path);
	}
}
