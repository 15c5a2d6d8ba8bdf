package com.galtebex.atc.meta.modelcheck.syntax;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Field names are lower-cased, as in RecordExpr, so lookups and equality ignore case. Fields keep
 * the order they were added in.
 */
public class RecordType extends Type {
	private final Map<String, Type> fields = new LinkedHashMap<>();

	public void addField(String name, Type type) {
		fields.put(name.toLowerCase(), type);
	}

	/**
	 * Null when there is no such field.
	 */
	public Type getField(String name) {
		return fields.get(name.toLowerCase());
	}

	public Set<String> getFieldNames() {
		return fields.keySet();
	}

	/**
	 * One IdExpr per scalar field: field x of record a is variable a_x with original name a.x.
	 * Nested records give nested RecordExprs.
	 */
	public RecordExpr createFlattenedExpr(String id, String originalName) {
		Map<String, Expr> result = new Hashtable<>();
		for (Map.Entry<String, Type> e : fields.entrySet()) {
			String fieldId = id + "_" + e.getKey();
			String fieldName = originalName + "." + e.getKey();
			if (e.getValue() instanceof RecordType) {
				result.put(e.getKey(), ((RecordType) e.getValue()).createFlattenedExpr(fieldId, fieldName));
			} else {
				result.put(e.getKey(), new IdExpr(fieldId, e.getValue(), fieldName));
			}
		}
		return new RecordExpr(result);
	}

	/**
	 * The record of each field's default value.
	 */
	public Expr getDefaultValue() {
		Map<String, Expr> result = new Hashtable<>();
		for (Map.Entry<String, Type> e : fields.entrySet()) {
			result.put(e.getKey(), e.getValue().getDefaultValue());
		}
		return new RecordExpr(result);
	}

	/**
	 * For example {a : int, b : bool}.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder("{");
		for (Map.Entry<String, Type> e : fields.entrySet()) {
			if (buf.length() > 1) buf.append(", ");
			buf.append(e.getKey() + " : " + e.getValue());
		}
		return buf.append("}").toString();
	}

	public int hashCode() {
		return fields.hashCode();
	}

	public boolean equals(Object obj) {
		return (obj instanceof RecordType) && fields.equals(((RecordType) obj).fields);
	}
}
