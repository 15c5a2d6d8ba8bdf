// Stand-in for OSATE: the AADL component categories, printed as their keywords.
package org.osate.aadl2;

public enum ComponentCategory {
	ABSTRACT("abstract"), BUS("bus"), DATA("data"), DEVICE("device"), MEMORY("memory"), PROCESS("process"),
	PROCESSOR("processor"), SUBPROGRAM("subprogram"), SYSTEM("system"), THREAD("thread"),
	THREAD_GROUP("thread group"), VIRTUAL_BUS("virtual bus"), VIRTUAL_PROCESSOR("virtual processor");

	private final String keyword;

	ComponentCategory(String keyword) {
		this.keyword = keyword;
	}

	public String toString() {
		return keyword;
	}
}
