// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a tagged value (name and value)
// of an element or a connector. One name may occur more than once.
package org.sparx;

public class TaggedValue extends Item {
	TaggedValue(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	public String GetValue() {
		return get("value");
	}

	public void SetValue(String value) {
		set("value", value);
	}
}
