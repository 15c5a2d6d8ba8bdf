// Stand-in for OSATE: the AADL port directions, printed as their keywords.
package org.osate.aadl2;

public enum DirectionType {
	IN("in"), OUT("out"), IN_OUT("in out");

	private final String keyword;

	DirectionType(String keyword) {
		this.keyword = keyword;
	}

	public String toString() {
		return keyword;
	}
}
