// Stand-in for OSATE: the AADL model's ConnectedElement.
package org.osate.aadl2;

public interface ConnectedElement extends AbstractConnectionEnd {
	/** The subcomponent holding the end, or null for the container's own feature. */
	Context getContext();
	void setContext(Context context);
	ConnectionEnd getConnectionEnd();
	void setConnectionEnd(ConnectionEnd end);
}
