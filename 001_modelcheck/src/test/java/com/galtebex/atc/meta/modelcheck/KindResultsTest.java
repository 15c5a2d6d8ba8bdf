/*
 * Parses a hand-written results document with KindResultsParser, writes it with
 * KindResultsFormatter, and reads the workbook back with jxl. The summary sheet must list each
 * property by its display name with its answer, and the falsifiable answer must link to a sheet
 * named after that property that holds the counterexample, one row per signal and one column per
 * step.
 */
package com.galtebex.atc.meta.modelcheck;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.HyperlinkRecord;

import org.junit.Test;
import org.w3c.dom.Document;

public class KindResultsTest {
	/**
	 * One valid property and one falsifiable one at K 2, whose counterexample has two steps, a
	 * real written as a fraction, booleans as 1 and 0, and a history signal.
	 */
	private static final String XML = "<Results>\n"
			+ "<Property name=\"ok\"><Answer>valid</Answer></Property>\n"
			+ "<Property name=\"Assumptions_for_a\"><Answer>falsifiable</Answer><K>2</K><Counterexample>\n"
			+ "<Signal name=\"r\" type=\"real\"><Value time=\"0\">3/4</Value><Value time=\"1\">2.5</Value></Signal>\n"
			+ "<Signal name=\"a_i\" type=\"int\"><Value time=\"0\">-1</Value><Value time=\"1\">3</Value></Signal>\n"
			+ "<Signal name=\"__a_history\" type=\"bool\"><Value time=\"0\">1</Value><Value time=\"1\">1</Value></Signal>\n"
			+ "<Signal name=\"b\" type=\"bool\"><Value time=\"0\">1</Value><Value time=\"1\">0</Value></Signal>\n"
			+ "</Counterexample></Property>\n</Results>";

	@Test
	public void writesSummaryAndLinkedCounterexample() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(XML.getBytes()));
		// Display names for a property and a signal; names missing from the map, such as ok, b and
		// r, are expected to appear unchanged.
		Map<String, String> names = new HashMap<String, String>();
		names.put("Assumptions_for_a", "Assumptions for a");
		names.put("a_i", "a.i");
		File file = File.createTempFile("results", ".xls");
		file.deleteOnExit();
		new KindResultsFormatter(new KindResultsParser(doc, names).getResults(), file);

		Workbook book = Workbook.getWorkbook(file);
		Sheet summary = book.getSheet(0);
		// Assumptions for a comes before ok, although the document lists ok first.
		assertEquals(Arrays.asList("Property|Result", "Assumptions for a|falsifiable", "ok|valid"), Models.rows(summary));
		// the answer links to the counterexample's sheet
		HyperlinkRecord link = (HyperlinkRecord) summary.getHyperlinks()[0];
		// Row 1, column 1 counting from 0 is the answer cell of the Assumptions for a row.
		assertEquals(Arrays.asList(1, 1), Arrays.asList(link.getRow(), link.getColumn()));
		assertEquals("'Assumptions for a'!A1:A1", link.getLocation());
		// The second row numbers the steps; 3/4 shows as 0.75, 1 and 0 as true and false, and
		// __a_history has no row.
		assertEquals(Arrays.asList("Signal|Type|Step...", "||0|1", "a.i|int|-1|3", "b|bool|true|false", "r|real|0.75|2.5"),
				Models.rows(book.getSheet(1)));
		assertEquals("Assumptions for a", book.getSheet(1).getName());
	}
}
