/*
 * Turns a parsed XML results document into a Results object. getResults scans the children of the
 * document's first node and hands each Property element to properties, which reads the element's
 * name attribute and its Answer, K and Counterexample children. counterexample and signal then
 * gather Signal elements and the text of their Value children. The nameMap given to the
 * constructor renames both property and signal names: any name found as a key is replaced by its
 * mapped value.
 */
package com.galtebex.atc.meta.modelcheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KindResultsParser {
	private final Map<String, String> nameMap;
    private final Document doc;

    public KindResultsParser(Document doc, Map<String, String> nameMap) {
        this.doc = doc;
        this.nameMap = nameMap;
    }

    public Results getResults() {
        Results results = new Results();

        // Only direct children of the first top-level node are scanned, so Property elements
        // nested deeper are never visited.
        NodeList nl = doc.getChildNodes().item(0).getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node item = nl.item(i);
            if( "Property".equals(item.getNodeName()) ) {
            	results.addProperties(properties(item));
            }
        }
        return results;
    }

    private List<Property> properties(Node node) {
        // The name attribute is required; without it getNamedItem returns null and this call
        // fails.
        String name = node.getAttributes().getNamedItem("name").getTextContent();
        // These defaults stand when the matching child is absent: answer "Unknown", k 0 and a null
        // counterexample. If a child repeats, the last one wins.
        String answer = "Unknown";
        int k = 0;
        Counterexample cex = null;
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node item = nl.item(i);

            if( "Answer".equals(item.getNodeName()) ) {
                answer = item.getTextContent();
            } else if( "K".equals(item.getNodeName()) ) {
                // The K text must parse as an int, or NumberFormatException propagates out of
                // getResults.
                k = Integer.parseInt(item.getTextContent());
            } else if( "Counterexample".equals(item.getNodeName()) ) {
                cex = counterexample(item);
            }
        }
        
        List<Property> properties = new ArrayList<Property>();
        // The name attribute may hold several names separated by spaces, and each token yields its
        // own Property. For example, name "p1 p2" gives two entries that share the same answer, k
        // and counterexample object.
        StringTokenizer st = new StringTokenizer(name, " ", false);
        while( st.hasMoreElements() ) {
        	String propName = st.nextToken();
        	if( nameMap.containsKey(propName) ) propName = nameMap.get(propName);
        	properties.add(new Property(propName, answer, k, cex));
        }
        return properties;
    }

    private Counterexample counterexample(Node node) {
        Counterexample cex = new Counterexample();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node item = nl.item(i);

            if( "Signal".equals(item.getNodeName()) ) {
                cex.addSignal(signal(item));
            }
        }
        return cex;
    }

    private Signal signal(Node node) {
        String name = getSignalName(node);

        String type = node.getAttributes().getNamedItem("type").getTextContent();

        Signal signal = new Signal(name, type);

        NodeList nl = node.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node item = nl.item(i);

            if( "Value".equals(item.getNodeName()) ) {
                signal.addValue(item.getTextContent());
            }
        }
        return signal;
    }
    
    private String getSignalName(Node node) {
    	String name = node.getAttributes().getNamedItem("name").getTextContent();
    	if( nameMap.containsKey(name) ) name = nameMap.get(name);
    	return name;
    }
}
