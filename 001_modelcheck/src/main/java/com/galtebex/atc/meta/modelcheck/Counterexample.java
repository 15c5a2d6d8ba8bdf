package com.galtebex.atc.meta.modelcheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The signals of one counterexample, in the order they were read.
 */
public class Counterexample {
	public final List<Signal> signals = new ArrayList<Signal>();

	public void addSignal(Signal signal) {
		signals.add(signal);
	}
}
