// Stand-in for xUtils 2's WhereBuilder: a WHERE clause whose values are bound as "?" arguments.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final ArrayList<String> args = new ArrayList<String>();

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		return append(" AND ", column, op, value);
	}

	public WhereBuilder or(String column, String op, Object value) {
		return append(" OR ", column, op, value);
	}

	public WhereBuilder expr(String expr) {
		sql.append(' ').append(expr);
		return this;
	}

	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	@Override
	public String toString() {
		return sql.toString().trim();
	}

	/**
	 * In this stub a null value with any operator but "=" gives IS NOT NULL, and values become "?"
	 * arguments; xUtils 2 does that only for "!=" or "<>" and writes values into the clause.
	 */
	private WhereBuilder append(String join, String column, String op, Object value) {
		if (sql.toString().trim().length() > 0) {
			sql.append(join);
		}
		sql.append(column);
		if (value == null) {
			sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else if ("in".equalsIgnoreCase(op)) {
			Object[] values = value instanceof Collection ? ((Collection<?>) value).toArray() : toArray(value);
			sql.append(" IN (");
			for (int i = 0; i < values.length; i++) {
				sql.append(i == 0 ? "?" : ",?");
				args.add(toArg(values[i]));
			}
			sql.append(')');
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(toArg(value));
		}
		return this;
	}

	private static Object[] toArray(Object array) {
		Object[] values = new Object[Array.getLength(array)];
		for (int i = 0; i < values.length; i++) {
			values[i] = Array.get(array, i);
		}
		return values;
	}

	// Stored the way DbUtils writes them: dates as epoch milliseconds, booleans as 1/0.
	private static String toArg(Object value) {
		if (value instanceof Date) {
			return String.valueOf(((Date) value).getTime());
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		}
		return String.valueOf(value);
	}
}
