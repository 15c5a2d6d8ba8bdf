/*
 * Tests KindAction on the Models fixture. A full run through the stub workbench must return OK and
 * leave exactly one new counterexample workbook in the temporary directory, with one summary row
 * per check. Direct runJob calls on bad input must return CANCEL_STATUS and write their errors,
 * prefixed with the logger name, to standard error.
 */
package com.galtebex.atc.meta.modelcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtebex.atc.meta.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.junit.Test;
import org.osate.aadl2.Element;

import stubs.Workbench;

public class KindActionTest {
	/** The tests' checker fills its error stream's pipe first, which must not stop the job. */
	@Test(timeout = 60000)
	public void writesAndOpensWorkbook() throws Exception {
		Element impl = Models.model(Models.SUB);
		// The temporary directory is listed before the run, so the workbook filter below counts
		// only files the job created.
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		List<File> before = Arrays.asList(tmp.listFiles());
		IStatus status = new Workbench().run(new KindAction(), impl);
		assertEquals(IStatus.OK, status.getSeverity());
		// A new workbook starts with cex and ends in .xls; files that already existed are excluded
		// by comparing against the earlier listing.
		File[] books = tmp.listFiles((dir, name) -> name.startsWith("cex") && name.endsWith(".xls")
				&& !before.contains(new File(dir, name)));
		assertEquals(1, books.length);
		// Every check is expected as unknown, one row each for a's and b's assumptions and for the
		// system guarantee.
		assertEquals(Arrays.asList("Property|Result", "Assumptions for a|unknown", "Assumptions for b|unknown",
				"System level guarantees|unknown"), Models.rows(Workbook.getWorkbook(books[0]).getSheet("Summary")));
	}

	/** Runs the job on sel, expects CANCEL and returns what went to System.err. */
	private String cancelled(Element sel) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on so every error line reaches the buffer; System.err is restored in
		// finally so a failed assertion leaves the stream as it was.
		System.setErr(new PrintStream(out, true));
		try {
			// A level 0 logger prints only errors, so the captured text holds nothing but them.
			assertSame(Status.CANCEL_STATUS, new KindAction().runJob(sel, new NullProgressMonitor(), new Logger(0, "META", null)));
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	public void cancelsWithoutImplementation() {
		// The owner of a package section is the package itself, not a component implementation, so
		// the job stops before generating anything.
		String err = cancelled(Models.pkg("Q").getOwner());
		assertTrue(err, err.startsWith("META: ERROR: Unable to find component implementation"));
	}

	@Test
	public void cancelsOnContractThatDoesNotParse() {
		// Column 12 of "assume i >= ;" is the semicolon where an operand was expected, since
		// columns count from 0.
		String err = cancelled(Models.model("assume i >= ;"));
		assertTrue(err, err.startsWith("META: ERROR: line 1:12 "));
		assertTrue(err, err.contains("META: ERROR: Exception caught: Parse error in contract for a"));
	}
}
