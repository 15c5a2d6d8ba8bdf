/*
 * Translates an AADL component implementation and its contract properties into a Lustre program
 * for Kind. The constructor does all the work in a fixed order. It creates variables for the data
 * ports of the root and its subcomponents, parses contracts and facts that refer to those
 * variables, and adds equations for connections and for assume-guarantee checks, then type-checks
 * and converts the program. Each subcomponent's assumption and the root guarantee are checked
 * under the facts, the root assumption and other subcomponents' guarantees. generate prints the
 * program and getOriginalNameMap maps ids back to model names.
 */
package com.galtebex.atc.meta.modelcheck;

import com.galtebex.atc.meta.Logger;
import com.galtebex.atc.meta.Utils;
import com.galtebex.atc.meta.modelcheck.syntax.BinaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BinaryOp;
import com.galtebex.atc.meta.modelcheck.syntax.BoolExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BoolType;
import com.galtebex.atc.meta.modelcheck.syntax.Contract;
import com.galtebex.atc.meta.modelcheck.syntax.Equation;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.ExprUtils;
import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IntType;
import com.galtebex.atc.meta.modelcheck.syntax.PSLLexer;
import com.galtebex.atc.meta.modelcheck.syntax.PSLParser;
import com.galtebex.atc.meta.modelcheck.syntax.Program;
import com.galtebex.atc.meta.modelcheck.syntax.RealType;
import com.galtebex.atc.meta.modelcheck.syntax.RecordExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RecordType;
import com.galtebex.atc.meta.modelcheck.syntax.Type;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryOp;
import com.galtebex.atc.meta.modelcheck.visitors.EvaluateGetPropertyVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.TokenStream;
import org.osate.aadl2.AbstractConnectionEnd;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.ConnectedElement;
import org.osate.aadl2.Connection;
import org.osate.aadl2.ConnectionEnd;
import org.osate.aadl2.Context;
import org.osate.aadl2.DataClassifier;
import org.osate.aadl2.DataImplementation;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataSubcomponent;
import org.osate.aadl2.DataSubcomponentType;
import org.osate.aadl2.DataType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.PortConnection;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.Subcomponent;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

public class KindGenerator {
	private final ComponentImplementation root;
	private final Logger log;

	private final Program lustre = new Program();
	/**
	 * Cache of record types built from data implementations; other types are created fresh on each
	 * lookup and not stored.
	 */
	private Map<DataClassifier, RecordType> types = new Hashtable<DataClassifier, RecordType>();

	/**
	 * Map from a port occurence (full path name of port plus context like
	 * subcomponent) to a lustre variable
	 */
	private Map<PortOccurence, IdExpr> variables = new Hashtable<PortOccurence, IdExpr>();

	/**
	 * Per-subcomponent assumption and guarantee, filled by initializeProperties and read by
	 * createVerificationEquations.
	 */
	private Map<Subcomponent, Expr> assumptions = new Hashtable<Subcomponent, Expr>();
	private Map<Subcomponent, Expr> guarantees = new Hashtable<Subcomponent, Expr>();
	/**
	 * Root contract parts and global facts; the root check is skipped when rootGuarantee is null,
	 * and null assumptions are dropped from the conjunction.
	 */
	private Expr rootAssumption;
	private Expr rootGuarantee;
	private Expr rootFacts;

	/**
	 * Create a KindGenerator from a component implementation
	 *
	 * @param root focus component implementation
	 */
	public KindGenerator(ComponentImplementation root, Logger log) {
		this.root = root;
		this.log = log;

		// Order matters: contracts are parsed against tables built from the variables, and the
		// verification equations read the maps and root expressions that initializeProperties
		// fills.
		initializeVariables();
		initializeProperties();
		createEquations();

		// Type errors are only logged, so construction still succeeds and generate still returns
		// text.
		checkTypes();
		lustre.convertToKind();
	}

	// create variables of appropriate type for data ports
	private void initializeVariables() {
		// Root ports keep the bare port name as id and original name; subcomponent ports get id
		// sub_port and original name sub.port, so port x of subcomponent a becomes a_x, reported
		// as a.x.
		for (DataPort dp : getPorts(root.getType())) {
			PortOccurence po = new PortOccurence(null, dp);
			IdExpr v = createVariable(dp.getName(), dp.getDataFeatureClassifier(), dp.getName());
			variables.put(po, v);
		}

		for (Subcomponent sub : root.getOwnedSubcomponents()) {
			for (DataPort dp : getPorts(sub.getComponentType())) {
				PortOccurence po = new PortOccurence(sub, dp);
				IdExpr v = createVariable(sub.getName() + "_" + dp.getName(), dp.getDataFeatureClassifier(),
						sub.getName() + "." + dp.getName());
				variables.put(po, v);
			}
		}
	}

	private Collection<DataPort> getPorts(ComponentType ct) {
		// Only features that are data ports become variables; other feature kinds are ignored.
		return Utils.filterSubclass(ct.getOwnedFeatures(), DataPort.class);
	}

	private IdExpr createVariable(String id, DataSubcomponentType dst, String originalName) {
		Type type = lookupOrCreateType(dst);
		IdExpr var = new IdExpr(id, type, originalName);
		// Each variable is registered in the program, which getOriginalNameMap later reads back.
		lustre.addVariable(var);
		return var;
	}

	/**
	 * Null classifiers, empty data implementations, bare data types and unknown classifiers become
	 * integers. Boolean, Integer and Real are matched by name before the data implementation
	 * check. Other data implementations become records whose fields are typed recursively, and
	 * only these records are cached.
	 */
	private Type lookupOrCreateType(DataSubcomponentType dst) {
		// translate nulls to integer
		if (dst == null) return new IntType();

		// look up in cache
		if (types.containsKey(dst)) return types.get(dst);

		// create new types
		if ("Boolean".equals(dst.getName())) {
			return new BoolType();
		} else if ("Integer".equals(dst.getName())) {
			return new IntType();
		} else if ("Real".equals(dst.getName())) {
			return new RealType();
		} else if (dst instanceof DataImplementation) {
			DataImplementation di = (DataImplementation)dst;

			// empty data implementations: assume integer type...
			if (di.getOwnedDataSubcomponents().isEmpty()) {
				log.info("Data implementation " + di.getName() + " is empty. Treating as integer.");
				return new IntType();
			}

			RecordType type = new RecordType();
			for (DataSubcomponent sub : di.getOwnedDataSubcomponents()) {
				type.addField(sub.getName(),
						lookupOrCreateType(sub.getDataSubcomponentType()));
			}
			types.put(di, type);
			return type;
		} else if (dst instanceof DataType) {
			log.info("Expected data implementation, but found data type " + dst.getName() +
					". Treating as integer.");
			return new IntType();
		} else {
			log.warn("Unknown data classifier. Treating as integer.");
			return new IntType();
		}
	}

	private String sanitizeName(String name) {
		// Turns qualified names into identifier form, so pkg::sys.impl becomes pkg_sys_impl.
		return name.replaceAll("::", "_").replaceAll("\\.", "_");
	}

	private void initializeProperties() {
		// map of symbol table entry to expressions
		Map<String, Expr> factsSymbolTable = new Hashtable<String, Expr>();

		// get properties and equations from subcomponents first
		for (Subcomponent sub : root.getOwnedSubcomponents()) {
			// In a subcomponent's contract its ports are named bare and in lower case, mapping to
			// the sub_port variables.
			Map<String, Expr> subTranslation = new Hashtable<String, Expr>();
			for (DataPort port : getPorts(sub.getComponentType())) {
				subTranslation.put(port.getName().toLowerCase(),
						variables.get(new PortOccurence(sub, port)));
			}

			// The contract is sought on the subcomponent, then its implementation, then its type;
			// none at all yields an empty Contract.
			Contract contract = parseContract(getStringValue(sub, Utils.CONTRACT), subTranslation, sub);
			// Property references resolve in the subcomponent's context, then parameters from its
			// own property associations are substituted.
			contract = contract.accept(new EvaluateGetPropertyVisitor(sub));
			contract = contract.instantiateParameters(getParameters(sub));
			assumptions.put(sub, contract.getAssumption());
			guarantees.put(sub, contract.getGuarantee());
			addContractEquations(contract.getEquations());

			// Facts reach a subcomponent's ports through a record under the subcomponent's
			// lower-case name.
			factsSymbolTable.put(sub.getName().toLowerCase(), new RecordExpr(subTranslation));
		}

		// next, get properties and equations from the root
		Map<String, Expr> rootTranslation = new Hashtable<String, Expr>();
		for (DataPort port : getPorts(root.getType())) {
			rootTranslation.put(port.getName().toLowerCase(),
					variables.get(new PortOccurence(null, port)));
		}

		// Unlike subcomponent contracts, the root contract gets no parameter substitution.
		Contract contract = parseContract(getStringValue(root, Utils.CONTRACT), rootTranslation, root);
		contract = contract.accept(new EvaluateGetPropertyVisitor(root));
		rootAssumption = contract.getAssumption();
		rootGuarantee = contract.getGuarantee();
		addContractEquations(contract.getEquations());
		// Root ports are added last by bare name, so one sharing a subcomponent's lower-case name
		// replaces that subcomponent's record.
		factsSymbolTable.putAll(rootTranslation);

		// finally get the global facts
		Contract facts = parseFacts(getStringValue(root, Utils.FACTS), factsSymbolTable, root);
		facts = facts.accept(new EvaluateGetPropertyVisitor(root));
		// Only the guarantee part of the parsed facts is kept.
		rootFacts = facts.getGuarantee();
	}

	private Contract parseContract(String contractString, Map<String, Expr> symbolTable, NamedElement ne) {
		if (contractString == null) return new Contract();
		PSLParser parser = createParser(contractString, symbolTable);
        try {
			// Recovered syntax errors are only counted by the parser, so the count is checked to
			// turn them into a KindException.
			Contract contract = parser.contract();
			if (parser.getNumberOfSyntaxErrors() > 0)
				throw new KindException("Parse error in contract for " + ne.getName());
	        return contract;
		} catch (RecognitionException e) {
			parser.reportError(e);
			throw new KindException("Parse error in contract for " + ne.getName(), e);
		}
	}

	private Contract parseFacts(String factsString, Map<String, Expr> symbolTable, NamedElement ne) {
		if (factsString == null) return new Contract();
		PSLParser parser = createParser(factsString, symbolTable);
        try {
			Contract facts = parser.facts();
			if (parser.getNumberOfSyntaxErrors() > 0)
				throw new KindException("Parse error in facts for " + ne.getName());
			return facts;
		} catch (RecognitionException e) {
			parser.reportError(e);
			throw new KindException("Parse error in facts for " + ne.getName(), e);
		}
	}

	private PSLParser createParser(String text, Map<String, Expr> symbolTable) {
		CharStream charStream = new ANTLRStringStream(text);
        PSLLexer lexer = new PSLLexer(charStream);
        TokenStream tokenStream = new CommonTokenStream(lexer);
        return new PSLParser(tokenStream, symbolTable, log);
	}

	// same as getStringValue(NamedElement), but search the component implementation,
	// and its type if the string value is not found directly
	private String getStringValue(Subcomponent sub, org.osate.aadl2.Property property) {
		String result = getStringValue((NamedElement)sub, property);
		// The implementation is consulted only when the subcomponent names one; the type is always
		// the last fallback.
		if (result == null && sub.getComponentImplementation() != null) {
			result = getStringValue(sub.getComponentImplementation(), property);
		}
		if (result == null) {
			result = getStringValue(sub.getComponentType(), property);
		}
		return result;
	}

	// same as getStringValue(NamedElement), but search in the type
	// if the string value is not found directly
	private String getStringValue(ComponentImplementation ci, org.osate.aadl2.Property property) {
		String result = getStringValue((NamedElement)ci, property);
		if (result == null) {
			result = getStringValue(ci.getType(), property);
		}
		return result;
	}

	// wrapper
	private String getStringValue(NamedElement ne, org.osate.aadl2.Property property) {
		return PropertyUtils.getStringValue(ne, property);
	}

	private Map<String, Expr> getParameters(NamedElement ne) {
		Map<String, Expr> map = new Hashtable<String, Expr>();
		for (PropertyAssociation pa : ne.getOwnedPropertyAssociations()) {
			// Keys are lower-cased qualified property names; associations whose value does not
			// convert to an expression are left out.
			String id = pa.getProperty().getQualifiedName().toLowerCase();
			PropertyExpression expr = PropertyUtils.getSimplePropertyValue(ne, pa.getProperty());
			Expr e = ExprUtils.propertyExpressionToExpr(expr);
			if (e != null) {
				map.put(id, e);
			}
		}
		return map;
	}

	private void addContractEquations(List<Equation> equations) {
		for (Equation eq : equations) {
			// Contract equations define helper variables, so each left-hand side is declared along
			// with its equation.
			lustre.addVariable(eq.getLHS());
			lustre.addEquation(eq);
		}
	}

	private void createEquations() {
		createConnectionEquations();
		createVerificationEquations();
	}

	private void createConnectionEquations() {
		for (PortConnection conn : root.getOwnedPortConnections()) {
			// get source and destination
    		PortOccurence src = getPortOccurence(conn.getSource());
    		PortOccurence dst = getPortOccurence(conn.getDestination());
    		IdExpr srcId = variables.get(src);
    		IdExpr dstId = variables.get(dst);

    		// check we got appropriate ids
    		if (srcId == null || dstId == null) {
    			// Connections whose ends are not known data-port variables are logged and skipped,
    			// and generation goes on.
    			log.error("Invalid connection: " + conn.getName());
    			continue;
    		}

    		// connection from a subcomponent to a subcomponent delays output by one step
    		if (src.context == null || dst.context == null) {
    			// An end on the root itself (null context) gives a same-step copy; only links
    			// between two subcomponents are delayed.
    			createInstantConnectionEquation(dstId, srcId);
    		} else {
    			createDelayedConnectionEquation(dstId, srcId);
    		}
		}
	}

	private PortOccurence getPortOccurence(AbstractConnectionEnd end) {

		// Non-ConnectedElement ends give null; otherwise the pair equals the keys built in
		// initializeVariables, since PortOccurence compares by value.
		if (!(end instanceof ConnectedElement)) return null;
		ConnectedElement ce = (ConnectedElement)end;

		return new PortOccurence(ce.getContext(), ce.getConnectionEnd());
	}

	private void createInstantConnectionEquation(IdExpr dst, IdExpr src) {
		// v = u;
		lustre.addEquation(new Equation(dst, src));
	}

	private void createDelayedConnectionEquation(IdExpr dst, IdExpr src) {
		// v = default -> pre u;
		Expr rhs = new BinaryExpr(dst.getType().getDefaultValue(), BinaryOp.ARROW,
				new UnaryExpr(UnaryOp.PRE, src));
		// Step 0 takes the destination type's default, later steps the source's previous value: a
		// source a_x of 3, 5, 7 gives b_y of default, 3, 5.
		lustre.addEquation(new Equation(dst, rhs));
	}

	private void createVerificationEquations() {
		// create verification equations for assumptions of each subcomponent
		for (Subcomponent sub : root.getOwnedSubcomponents()) {
			if (!assumptions.containsKey(sub)) continue;
			List<Expr> localAssumptions = new ArrayList<Expr>();
			// add facts
			localAssumptions.add(rootFacts);
			// add root assumption
			localAssumptions.add(rootAssumption);
			// add all guarantees that are not part of the output closure (to avoid cycles)
			List<Subcomponent> dependencies = new ArrayList<Subcomponent>();
			dependencies.addAll(root.getOwnedSubcomponents());
			// Guarantees of sub and of everything its outputs reach are left out, so an assumption
			// is never proved from guarantees that depend on it.
			dependencies.removeAll(getOutputClosure(sub));
			for (Subcomponent dep : dependencies) {
				localAssumptions.add(guarantees.get(dep));
			}
			// finally, check the subcomponent's assumptions under these
			createVerificationEquation("Assumptions for " + sub.getName(), sub, localAssumptions, assumptions.get(sub));
		}

		// create verification equation for component's guarantee
		if (rootGuarantee != null) {
			List<Expr> localAssumptions = new ArrayList<Expr>();
			// add facts
			localAssumptions.add(rootFacts);
			// add root assumption
			localAssumptions.add(rootAssumption);
			// add all guarantees
			for (Subcomponent sub : root.getOwnedSubcomponents()) {
				// The system check assumes every subcomponent's guarantee.
				localAssumptions.add(guarantees.get(sub));
			}
			// finally, check the system guarantee under these
			createVerificationEquation("System level guarantees", root, localAssumptions, rootGuarantee);
		}
	}

	private void createVerificationEquation(String text, NamedElement e, List<Expr> assumptions, Expr guarantee) {
		// One history flag per checked element, prefixed with __, which KindResultsFormatter
		// leaves out of counterexamples.
		IdExpr history = new IdExpr("__" + sanitizeName(e.getName()) + "_history", new BoolType());
		lustre.addVariable(history);

		// history = true -> pre history AND assumptions;
		Expr rhs = new BinaryExpr(new BoolExpr(true), BinaryOp.ARROW, new UnaryExpr(UnaryOp.PRE,history));
		// Each non-null assumption is ANDed in front, so facts F and assumption A give A and (F
		// and (true -> pre history)); history holds at step k only if every assumption held at
		// steps 0 to k.
		for (Expr a : assumptions) {
			if (a != null) {
				rhs = new BinaryExpr(a, BinaryOp.AND, rhs);
			}
		}
		lustre.addEquation(new Equation(history, rhs));
		// The check passes when the guarantee is true at every step where all assumptions have
		// held so far.
		lustre.addCheck(text, new BinaryExpr(history, BinaryOp.IMPLIES, guarantee));
	}

	/**
	 * Depth-first walk over the root's connections from sub, adding each subcomponent fed by an
	 * output of one already found; the result includes sub, so with a->b and b->c the closure of a
	 * is a, b, c.
	 */
	private List<Subcomponent> getOutputClosure(Subcomponent sub) {
		List<Subcomponent> result = new ArrayList<Subcomponent>();
		Stack<Subcomponent> stack = new Stack<Subcomponent>();
		stack.push(sub);

		while (!stack.empty()) {
			Subcomponent curr = stack.pop();
			result.add(curr);
			for (Connection conn : root.getOwnedConnections()) {
				if (getPortOccurence(conn.getSource()).context == curr) {
					Context dst = getPortOccurence(conn.getDestination()).context;
					if (dst instanceof Subcomponent) {
						Subcomponent next = (Subcomponent)dst;
						// Only subcomponents not yet in the result are pushed, so cyclic
						// connections still end the walk.
						if (!result.contains(next)) {
							stack.add(next);
						}
					}
				}
			}
		}

		return result;
	}

	private void checkTypes() {
		for (String error : lustre.checkTypes()) {
			log.error(error);
		}
	}

	public String generate() {
		String header = "-- Verification for " + root.getQualifiedName() + "\n";
		// The header names the root by qualified name in a Lustre comment line.
		return header + lustre.toText();
	}

	/**
	 * Covers every program variable, including contract and history helpers; KindAction passes it
	 * to the results parser.
	 */
	public Map<String,String> getOriginalNameMap() {
		Map<String,String> result = new Hashtable<String, String>();
		for (IdExpr v : lustre.getVariables()) {
			result.put(v.getId(), v.getOriginalName());
		}
		return result;
	}

	/**
	 * A port in its context: the subcomponent it belongs to, or null for the root's own ports.
	 * Built anew at each lookup, so equality and hash go by value.
	 */
	public static class PortOccurence {
		public final Context context;
		public final ConnectionEnd port;

		public PortOccurence(Context context, ConnectionEnd port) {
			this.context = context;
			this.port = port;
		}

		public int hashCode() {
			return Objects.hash(context, port);
		}

		public boolean equals(Object obj) {
			if (!(obj instanceof PortOccurence)) return false;
			PortOccurence other = (PortOccurence) obj;
			return Objects.equals(context, other.context) && Objects.equals(port, other.port);
		}
	}
}
