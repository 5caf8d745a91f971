// Stand-in for xUtils 2's Selector: a SELECT over one entity's table (columns, where, order, limit, offset).
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private String[] columns;
	private WhereBuilder where;
	private final StringBuilder orderBy = new StringBuilder();
	private int limit;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * Returns this Selector, where xUtils 2 returns a DbModelSelector.
	 */
	public Selector select(String... columns) {
		this.columns = columns;
		return this;
	}

	public Selector where(WhereBuilder where) {
		this.where = where;
		return this;
	}

	public Selector where(String column, String op, Object value) {
		return where(WhereBuilder.b(column, op, value));
	}

	public Selector and(String column, String op, Object value) {
		return where == null ? where(column, op, value) : where(where.and(column, op, value));
	}

	public Selector or(String column, String op, Object value) {
		return where == null ? where(column, op, value) : where(where.or(column, op, value));
	}

	public Selector orderBy(String column) {
		orderBy.append(orderBy.length() == 0 ? "" : ", ").append(column);
		return this;
	}

	public Selector orderBy(String column, boolean desc) {
		return orderBy(desc ? column + " DESC" : column);
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String[] getArgs() {
		return where == null ? null : where.getArgs();
	}

	/** The SELECT on table; selection overrides the selected columns when not null (e.g. COUNT(*)). */
	public String toSql(String table, String selection) {
		StringBuilder sql = new StringBuilder("SELECT ");
		sql.append(selection != null ? selection : columns == null ? "*" : String.join(",", columns));
		sql.append(" FROM ").append(table);
		if (where != null && where.toString().length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy.length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		// An offset alone gives LIMIT -1 here; xUtils 2 writes LIMIT and OFFSET only when the
		// limit is positive.
		if (limit > 0 || offset > 0) {
			sql.append(" LIMIT ").append(limit > 0 ? limit : -1).append(" OFFSET ").append(offset);
		}
		return sql.toString();
	}
}
