/*
 * Writes Kind results into an Excel workbook with jxl, all from the constructor, closing it even
 * when writing fails. A Summary sheet lists properties in sorted order with their answers. Each
 * property with a counterexample gets its own sheet, linked from its summary cell, with one row
 * per signal and one column per step.
 */
package com.galtebex.atc.meta.modelcheck;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jxl.JXLException;
import jxl.Workbook;
import jxl.write.WritableWorkbook;

public class KindResultsFormatter {
	private final WritableWorkbook book;
	private SmartSheet summarySheet;

	public KindResultsFormatter(Results results, File file) throws JXLException, IOException {
		book = Workbook.createWorkbook(file);
		try {
			results(results);

			book.write();
		} finally {
			book.close();
		}
	}

	private void results(Results results) throws JXLException {
		summarySheet = new SmartSheet(book, "Summary", 0);
		summarySheet.setAutosize(0);

		summarySheet.addHeaderLabel("Property");
		summarySheet.addHeaderLabel("Result");
		summarySheet.nextRow();

		int cexCount = 0;
		for (Property prop : sort(results.properties)) {
			summarySheet.addLabel(prop.name);
			if (prop.cex != null) {
				// Counterexample sheets take indexes 1, 2 and so on after the summary at 0, in
				// sorted property order.
				SmartSheet cexSheet = new SmartSheet(book, prop.name, ++cexCount);
				cexSheet.setAutosize(0);
				cexSheet.addHeaderLabel("Signal");
				cexSheet.addHeaderLabel("Type");
				cexSheet.addHeaderLabel("Step...");
				cexSheet.nextRow();

				cexSheet.addBlank();
				cexSheet.addBlank();
				// Step numbers 0 to k-1 head the value columns, after blanks under Signal and
				// Type.
				for (int j = 0; j < prop.k; j++) {
					cexSheet.addNumber(j);
				}
				cexSheet.underlineRow();
				cexSheet.nextRow();

				counterexample(prop.cex, cexSheet);
				summarySheet.addHyperlink(prop.answer, cexSheet);
			} else {
				summarySheet.addLabel(prop.answer);
			}

			summarySheet.nextRow();
		}
	}

	/**
	 * Sorts a copy by natural order, leaving the results' own lists untouched.
	 */
	private <T extends Comparable<T>> List<T> sort(List<T> original) {
		List<T> result = new ArrayList<T>();
		result.addAll(original);
		Collections.sort(result);
		return result;
	}

	private void counterexample(Counterexample cex, SmartSheet cexSheet) throws JXLException {
		for (Signal s : sort(cex.signals)) {
			signal(s, cexSheet);
		}
	}

	private void signal(Signal signal, SmartSheet cexSheet) throws JXLException {
		// skip helper variables of the form __X
		if (signal.name.startsWith("__")) return;

		cexSheet.addLabel(signal.name);
		cexSheet.addLabel(signal.type);
		for (String value : signal.values) {
			// Values are written by declared type; any other type puts an error label in each step
			// cell.
			if (signal.type.equals("bool")) {
				cexSheet.addBoolean(parseBool(value));
			} else if (signal.type.equals("real")) {
				cexSheet.addNumber(parseReal(value));
			} else if (signal.type.equals("int")) {
				cexSheet.addNumber(parseInt(value));
			} else {
				cexSheet.addLabel("ERROR: Unknown type");
			}
		}
		cexSheet.nextRow();
	}

	private boolean parseBool(String str) {
		// Only the exact text 1 reads as true; anything else, 0 included, is false.
		return str.equals("1");
	}

	private double parseReal(String str) {
		// Accepts a fraction or a plain number: 3/4 gives 0.75 and 5 gives 5.0.
		String[] parts = str.split("/");
		double result = Double.parseDouble(parts[0]);
		if (parts.length > 1) {
			result /= Double.parseDouble(parts[1]);
		}
		return result;
	}

	private double parseInt(String str) {
		// Integers are returned as doubles, so 42 becomes 42.0.
		return Double.parseDouble(str);
	}
}
