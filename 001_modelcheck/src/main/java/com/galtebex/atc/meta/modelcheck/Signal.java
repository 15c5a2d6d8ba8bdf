/*
 * One counterexample signal: a name, a type string and values kept in the order added. Comparison
 * uses the name ignoring case, so signals sort alphabetically.
 */
package com.galtebex.atc.meta.modelcheck;

import java.util.ArrayList;
import java.util.List;

public class Signal implements Comparable<Signal> {
	public final String name;
	public final String type;
	public final List<String> values = new ArrayList<String>();
	
	public Signal(String name, String type) {
		this.name = name;
		this.type = type;
	}
	
	public void addValue(String value) {
		values.add(value);
	}
	
	public int compareTo(Signal o) {
		return name.compareToIgnoreCase(o.name);
	}
}
