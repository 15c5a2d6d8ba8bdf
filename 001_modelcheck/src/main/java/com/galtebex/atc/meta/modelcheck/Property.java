/*
 * Immutable result for one checked property. compareTo compares names ignoring case, so sorting
 * orders properties alphabetically.
 */
package com.galtebex.atc.meta.modelcheck;

public class Property implements Comparable<Property> {
	public final String name;
	public final String answer;
	public final int k;
	public final Counterexample cex;
	
	public Property(String name, String answer, int k, Counterexample cex) {
		this.name = name;
		this.answer = answer;
		this.k = k;
		this.cex = cex;
	}
	
	public int compareTo(Property o) {
		return name.compareToIgnoreCase(o.name);
	}
}
