// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a connector from a client
// element to a supplier element.
package org.sparx;

public class Connector extends Item {
	Connector(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	public int GetConnectorID() {
		return getInt("id");
	}

	public int GetClientID() {
		return getInt("client");
	}

	public int GetSupplierID() {
		return getInt("supplier");
	}

	public void SetSupplierID(int id) {
		set("supplier", id);
	}

	public Collection<TaggedValue> GetTaggedValues() {
		return children("tag", TaggedValue::new);
	}
}
