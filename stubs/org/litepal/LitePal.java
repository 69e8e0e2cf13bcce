// Stand-in for LitePal (an ORM for SQLite, not served): each LitePalSupport subclass is a table of
// its fields (String, int, long, boolean), made when first used in one SQLite file. Conditions
// are SQL where clauses, with optional ? arguments.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (database != null) database.close();
        database = null;
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Takes no ids, unlike LitePal's findAll, which can narrow the result to given ids.
     */
    public static <T> List<T> findAll(Class<T> type) {
        return find(type, null, null);
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return db(type).delete(table(type), clause(conditions), args(conditions));
    }

    public static final class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> T findFirst(Class<T> type) {
            List<T> rows = find(type, conditions, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    /** Updates the rows that match conditions with changes, or inserts row when none does. */
    public static boolean save(Class<?> type, ContentValues changes, ContentValues row, String... conditions) {
        SQLiteDatabase db = db(type);
        if (conditions.length > 0) {
            try (Cursor cursor = db.query(table(type), null, clause(conditions), args(conditions), null, null, null)) {
                if (cursor.moveToFirst()) {
                    if (changes.size() > 0) db.update(table(type), changes, clause(conditions), args(conditions));
                    return true;
                }
            }
        }
        return db.insert(table(type), null, row) != -1;
    }

    static <T> List<T> find(Class<T> type, String[] conditions, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db(type).query(table(type), null, clause(conditions), args(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    if (kind == String.class) field.set(row, cursor.getString(column));
                    else if (kind == int.class) field.setInt(row, cursor.getInt(column));
                    else if (kind == long.class) field.setLong(row, cursor.getLong(column));
                    else if (kind == boolean.class) field.setBoolean(row, cursor.getInt(column) != 0);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static synchronized SQLiteDatabase db(Class<?> type) {
        // One file, litepal.db, holds every table; LitePal takes the database name and its mapped
        // classes from litepal.xml.
        if (database == null) database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                // Every non-String field gets an INTEGER column, and find reads back only int,
                // long and boolean, so a double or Date field is never filled; LitePal maps those
                // types.
                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
