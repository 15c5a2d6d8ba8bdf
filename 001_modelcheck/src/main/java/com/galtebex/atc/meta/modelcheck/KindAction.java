/*
 * Runs Kind on a selected model element. It finds a component implementation and has KindGenerator
 * turn it into Lustre text, which is written to a temporary .lus file. It then runs jkind.bat with
 * -xml on that file and parses the XML result beside it with KindResultsParser, using the
 * generator's map from Lustre ids to model names. KindResultsFormatter writes a temporary .xls
 * workbook, which is opened in an editor. Failures are logged and end in CANCEL_STATUS.
 */
package com.galtebex.atc.meta.modelcheck;

import com.galtebex.atc.meta.AadlAction;
import com.galtebex.atc.meta.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Queue;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.Element;
import org.osate.aadl2.NamedElement;
import org.w3c.dom.Document;

public class KindAction extends AadlAction {
	/**
	 * Returns OK_STATUS once the workbook is written and the editor requested, even if the editor
	 * fails to open; any Throwable, including KindException from generation, is caught below and
	 * yields CANCEL_STATUS.
	 */
	public IStatus runJob(Element sel, IProgressMonitor monitor, final Logger log) {
	    // Generate the Kind file from the selected component implementation
	    try {
	    	if (!(sel instanceof ComponentImplementation)) {
	    		// A selection that is not itself an implementation is replaced by the first one
	    		// found beneath it in breadth-first order.
	    		sel = findComponentImplementation(sel);
	    		if (sel == null) {
	    			log.error("Unable to find component implementation");
	    			return Status.CANCEL_STATUS;
	    		}
	    		log.status("Using component implementation: " + ((NamedElement)sel).getQualifiedName());
	    	}

	    	monitor.beginTask("Verify with Kind", IProgressMonitor.UNKNOWN);
	    	log.status("Generating Kind code");
			ComponentImplementation compImpl = (ComponentImplementation)sel;
			KindGenerator gen = new KindGenerator(compImpl, log);
			String kindText = gen.generate();
			log.info(kindText);

	        // dump it to a file
			final File lustreFile = File.createTempFile("kind", ".lus");
		    BufferedWriter out = new BufferedWriter(new FileWriter(lustreFile));
		    out.write(kindText);
		    out.close();

		    // and run kind
		    log.status("Running Kind");
		    // The file is passed by name only, so the working directory set next is what lets the
		    // tool find it.
		    ProcessBuilder pb = new ProcessBuilder("jkind.bat", "-xml", lustreFile.getName());
		    pb.directory(lustreFile.getParentFile());
		    // Diagnostics come with the output, so that a full error stream cannot stop the tool.
		    pb.redirectErrorStream(true);
		    Process kindProcess = pb.start();
		    String line;
		    BufferedReader kindResults =
	                new BufferedReader(new InputStreamReader(kindProcess.getInputStream()));
		    // Each output line goes to the status log; the loop ends only when the tool closes its
		    // output stream, and the results file is parsed after that.
		    while ((line = kindResults.readLine()) != null) {
                log.status(line);
	        }
		    kindResults.close();

		    // prepare the results in XLS files
		    log.status("Parsing the results");
		    // The results are read from the input's full path with .xml appended, so
		    // /tmp/kindX.lus is read back as /tmp/kindX.lus.xml.
		    File cexFile = new File(lustreFile.getAbsolutePath() + ".xml");
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    // do not resolve external entities from the results file
		    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    dbf.setExpandEntityReferences(false);
		    DocumentBuilder db = dbf.newDocumentBuilder();
	        Document doc = db.parse(cexFile);
	        final File xlsFile = File.createTempFile("cex", ".xls");
	        // The name map turns Lustre ids such as a_x back into model names such as a.x, and the
	        // formatter's constructor writes the whole workbook.
	        Results parsedResults = new KindResultsParser(doc, gen.getOriginalNameMap()).getResults();
	        new KindResultsFormatter(parsedResults, xlsFile);

	        // open the results in an editor
	        Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    // Runs on the display thread through syncExec, which holds the job until the
                    // editor request returns, as workbench pages are used only from that thread.
                    IFileStore fileStore = EFS.getLocalFileSystem().getStore(xlsFile.toURI());
                    IWorkbenchPage page = getWindow().getActivePage();
                    try {
                        IDE.openEditorOnFileStore(page, fileStore);
                    } catch (PartInitException e) {
                        log.error("Exception while openning xls file: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
	        });
	        return Status.OK_STATUS;
	    } catch (Throwable t) {
    		t.printStackTrace();
    		log.error("Exception caught: " + t.getMessage());
    		return Status.CANCEL_STATUS;
    	}
	}

	/**
	 * Breadth-first search from initial through getChildren; returns null when no element in that
	 * tree is a component implementation.
	 */
	private Element findComponentImplementation(Element initial) {
		Queue<Element> elements = new LinkedList<Element>();
		elements.add(initial);
		while (!elements.isEmpty()) {
			Element e = elements.remove();
			if (e instanceof ComponentImplementation) {
				return e;
			}
			elements.addAll(e.getChildren());
		}
		return null;
	}
}
