/*
 * Accumulates Property entries in insertion order; addProperties appends every element of the
 * given list to the public list.
 */
package com.galtebex.atc.meta.modelcheck;

import java.util.ArrayList;
import java.util.List;

public class Results {
	public final List<Property> properties;
	
	public Results() {
		properties = new ArrayList<Property>();
	}
	
	public void addProperties(List<Property> props) {
		properties.addAll(props);
	}
}
