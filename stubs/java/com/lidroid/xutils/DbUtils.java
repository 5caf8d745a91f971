// Stand-in for xUtils 2's DbUtils: a small SQLite ORM over @Table/@Column/@Id/@Transient entities.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private static final HashMap<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
	private static final HashMap<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();
	private static final List<Class<?>> SIMPLE = Arrays.<Class<?>>asList(String.class, byte[].class,
			Integer.class, Long.class, Short.class, Float.class, Double.class, Boolean.class, Byte.class);

	private final Context context;
	private final SQLiteDatabase db;
	private final HashSet<String> created = new HashSet<String>();
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(Context context, String dbName) {
		this.context = context;
		this.db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}

	/** One instance per application and database name; a version change without listener drops the tables. */
	public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		Context app = context.getApplicationContext();
		DbUtils dbUtils = INSTANCES.get(dbName);
		if (dbUtils == null || dbUtils.context != app) {
			dbUtils = new DbUtils(app, dbName);
			INSTANCES.put(dbName, dbUtils);
		}
		int oldVersion = dbUtils.db.getVersion();
		if (oldVersion != dbVersion) {
			if (oldVersion != 0 && listener != null) {
				listener.onUpgrade(dbUtils, oldVersion, dbVersion);
			} else if (oldVersion != 0) {
				dbUtils.dropTables();
			}
			dbUtils.db.setVersion(dbVersion);
		}
		return dbUtils;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void save(Object entity) throws DbException {
		writeAll(Arrays.asList(entity), false);
	}

	public void saveAll(List<?> entities) throws DbException {
		writeAll(entities, false);
	}

	/** Replaces the row with the entity's id, else inserts it. */
	public void saveOrUpdate(Object entity) throws DbException {
		writeAll(Arrays.asList(entity), true);
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		writeAll(entities, true);
	}

	/** Updates the given columns (all when none are given) of the row with the entity's id. */
	public void update(Object entity, String... columns) throws DbException {
		TableInfo table = table(entity.getClass());
		update(entity, WhereBuilder.b(table.idColumn, "=", get(table.id, entity)), columns);
	}

	public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
		TableInfo table = table(entity.getClass());
		ContentValues values = values(table, entity);
		values.remove(table.idColumn);
		if (columns.length > 0) {
			values.keySet().retainAll(Arrays.asList(columns));
		}
		try {
			db.update(table.name, values, where.toString(), where.getArgs());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void delete(Object entity) throws DbException {
		deleteById(entity.getClass(), get(table(entity.getClass()).id, entity));
	}

	public void deleteById(Class<?> entityType, Object id) throws DbException {
		delete(entityType, WhereBuilder.b(table(entityType).idColumn, "=", id));
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		delete(entityType, WhereBuilder.b());
	}

	public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
		String clause = where == null ? "" : where.toString();
		try {
			db.delete(table(entityType).name, clause.length() == 0 ? null : clause, clause.length() == 0 ? null : where.getArgs());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public <T> T findById(Class<T> entityType, Object id) throws DbException {
		return findFirst(Selector.from(entityType).where(table(entityType).idColumn, "=", id));
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		return findFirst(Selector.from(entityType));
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = findAll(selector.limit(1));
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		TableInfo table = table(selector.getEntityType());
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = query(selector.toSql(table.name, null), selector.getArgs());
		try {
			while (cursor.moveToNext()) {
				Object entity = table.constructor.newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Field field = table.columns.get(cursor.getColumnName(i));
					if (field != null) {
						read(cursor, i, field, entity);
					}
				}
				list.add((T) entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public DbModel findDbModelFirst(Selector selector) throws DbException {
		List<DbModel> list = findDbModelAll(selector.limit(1));
		return list.isEmpty() ? null : list.get(0);
	}

	public List<DbModel> findDbModelAll(Selector selector) throws DbException {
		ArrayList<DbModel> list = new ArrayList<DbModel>();
		Cursor cursor = query(selector.toSql(table(selector.getEntityType()).name, null), selector.getArgs());
		try {
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.add(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
				}
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public long count(Selector selector) throws DbException {
		Cursor cursor = query(selector.toSql(table(selector.getEntityType()).name, "COUNT(*)"), selector.getArgs());
		try {
			return cursor.moveToNext() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public void execNonQuery(String sql) throws DbException {
		if (debug) {
			Log.d("DbUtils", sql);
		}
		try {
			db.execSQL(sql);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(String sql) throws DbException {
		return query(sql, null);
	}

	private Cursor query(String sql, String[] args) throws DbException {
		if (debug) {
			Log.d("DbUtils", sql + (args == null ? "" : " " + Arrays.toString(args)));
		}
		try {
			return db.rawQuery(sql, args);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	// Inserts (or replaces) each entity; an unset integer id is left to AUTOINCREMENT and written back.
	private void writeAll(List<?> entities, boolean replace) throws DbException {
		// Tables first: waiting for one inside the transaction deadlocks with a thread creating one.
		List<TableInfo> tables = new ArrayList<TableInfo>();
		for (Object entity : entities) {
			tables.add(table(entity.getClass()));
		}
		if (allowTransaction) {
			db.beginTransaction();
		}
		try {
			for (int i = 0; i < entities.size(); i++) {
				Object entity = entities.get(i);
				TableInfo table = tables.get(i);
				ContentValues values = values(table, entity);
				Object id = table.id == null ? null : get(table.id, entity);
				boolean unset = table.autoIncrement && (id == null || ((Number) id).longValue() == 0);
				if (unset) {
					values.remove(table.idColumn);
				}
				long rowId = replace ? db.replaceOrThrow(table.name, null, values) : db.insertOrThrow(table.name, null, values);
				if (unset) {
					Class<?> type = table.id.getType();
					table.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
				}
			}
			if (allowTransaction) {
				db.setTransactionSuccessful();
			}
		} catch (IllegalAccessException | RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (allowTransaction) {
				db.endTransaction();
			}
		}
	}

	private void dropTables() {
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
				+ " AND name NOT IN ('sqlite_sequence','android_metadata')", null);
		while (cursor.moveToNext()) {
			db.execSQL("DROP TABLE IF EXISTS \"" + cursor.getString(0) + "\"");
		}
		cursor.close();
		created.clear();
	}

	// The entity's table, created in this database on first use.
	private TableInfo table(Class<?> entityType) throws DbException {
		TableInfo table;
		synchronized (TABLES) {
			table = TABLES.get(entityType);
			if (table == null) {
				table = new TableInfo(entityType);
				TABLES.put(entityType, table);
			}
		}
		synchronized (created) {
			if (!created.contains(table.name)) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table.name + "\" (");
				for (String column : table.columns.keySet()) {
					Field field = table.columns.get(column);
					sql.append('"').append(column).append("\" ").append(sqlType(field.getType()));
					if (field == table.id) {
						sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
					}
					sql.append(',');
				}
				sql.setCharAt(sql.length() - 1, ')');
				execNonQuery(sql.toString());
				created.add(table.name);
			}
		}
		return table;
	}

	private static ContentValues values(TableInfo table, Object entity) throws DbException {
		ContentValues values = new ContentValues();
		for (String column : table.columns.keySet()) {
			Object value = get(table.columns.get(column), entity);
			values.putObject(column, value instanceof Date ? (Object) ((Date) value).getTime() : value);
		}
		return values;
	}

	private static Object get(Field field, Object entity) throws DbException {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	private static void read(Cursor cursor, int i, Field field, Object entity) throws IllegalAccessException {
		Class<?> t = field.getType();
		Object value;
		if (cursor.isNull(i)) {
			value = null;
		} else if (t == String.class) {
			value = cursor.getString(i);
		} else if (t == int.class || t == Integer.class) {
			value = cursor.getInt(i);
		} else if (t == long.class || t == Long.class) {
			value = cursor.getLong(i);
		} else if (t == short.class || t == Short.class) {
			value = cursor.getShort(i);
		} else if (t == byte.class || t == Byte.class) {
			value = (byte) cursor.getInt(i);
		} else if (t == float.class || t == Float.class) {
			value = cursor.getFloat(i);
		} else if (t == double.class || t == Double.class) {
			value = cursor.getDouble(i);
		} else if (t == boolean.class || t == Boolean.class) {
			value = cursor.getInt(i) == 1;
		} else if (t == byte[].class) {
			value = cursor.getBlob(i);
		} else {
			value = new Date(cursor.getLong(i));
		}
		if (value != null || !t.isPrimitive()) {
			field.set(entity, value);
		}
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == byte[].class) {
			return "BLOB";
		}
		return t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER";
	}

	/** An entity class read once: table name, columns by name, the id field. */
	private static class TableInfo {
		final String name;
		final LinkedHashMap<String, Field> columns = new LinkedHashMap<String, Field>();
		final Constructor<?> constructor;
		Field id;
		String idColumn;
		boolean autoIncrement;

		TableInfo(Class<?> entityType) throws DbException {
			Table table = entityType.getAnnotation(Table.class);
			name = table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
			try {
				constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
			} catch (NoSuchMethodException e) {
				throw new DbException(e);
			}
			for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					Class<?> t = field.getType();
					boolean simple = t.isPrimitive() && t != char.class || SIMPLE.contains(t) || Date.class.isAssignableFrom(t);
					if (!simple || Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class)) {
						continue;
					}
					field.setAccessible(true);
					Id idAnnotation = field.getAnnotation(Id.class);
					Column column = field.getAnnotation(Column.class);
					String columnName = idAnnotation != null && idAnnotation.column().length() > 0 ? idAnnotation.column()
							: column != null && column.column().length() > 0 ? column.column() : field.getName();
					if (!columns.containsKey(columnName)) {
						columns.put(columnName, field);
					}
					if (idAnnotation != null || id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
						id = field;
						idColumn = columnName;
					}
				}
			}
			autoIncrement = id != null && Arrays.<Class<?>>asList(int.class, long.class, Integer.class, Long.class).contains(id.getType());
		}
	}
}
