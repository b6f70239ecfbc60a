package objectbox.memory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Stand-in for ObjectBox's native core, which cannot be loaded here: an in-memory store that the
 * Robolectric shadows of this package route BoxStore, Transaction, Cursor, QueryBuilder and Query
 * natives to. It keeps each entity's property values by property id and rebuilds entities from
 * them through their EntityInfo (the X_ class beside each entity).
 */
public final class MemoryObjectBox {
    private static final AtomicLong HANDLES = new AtomicLong(1000);
    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();

    private MemoryObjectBox() {
    }

    static long register(Object o) {
        long handle = HANDLES.incrementAndGet();
        OBJECTS.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        return (T) OBJECTS.get(handle);
    }

    static void release(long handle) {
        OBJECTS.remove(handle);
    }

    static final class Store {
        final Map<String, Table> tables = new HashMap<>();
    }

    static final class Table {
        final EntityInfo<?> info;
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        final Map<String, Property<?>> byName = new HashMap<>();
        Property<?> idProperty;
        long lastId;

        Table(EntityInfo<?> info) {
            this.info = info;
            for (Property<?> p : info.getAllProperties()) {
                byName.put(p.dbName != null ? p.dbName : p.name, p);
                if (p.isId) idProperty = p;
            }
        }
    }

    static final class Tx {
        final Store store;
        final boolean readOnly;

        Tx(Store store, boolean readOnly) {
            this.store = store;
            this.readOnly = readOnly;
        }
    }

    static final class CursorState {
        final Tx tx;
        final Table table;
        final Map<Integer, Object> pending = new HashMap<>();
        Iterator<Long> iterator;

        CursorState(Tx tx, Table table) {
            this.tx = tx;
            this.table = table;
        }
    }

    static final class Builder {
        final Table table;
        final LinkedHashSet<Long> conditions = new LinkedHashSet<>();
        final List<int[]> orders = new ArrayList<>();

        Builder(Table table) {
            this.table = table;
        }
    }

    static final class QueryState {
        final Table table;
        final Predicate<Map<Integer, Object>> where;
        final List<int[]> orders;

        QueryState(Table table, Predicate<Map<Integer, Object>> where, List<int[]> orders) {
            this.table = table;
            this.where = where;
            this.orders = orders;
        }
    }

    // ---- store

    static int registerEntity(long storeHandle, String entityName, Class<?> entityClass) {
        Store store = get(storeHandle);
        try {
            EntityInfo<?> info = (EntityInfo<?>) Class.forName(entityClass.getName() + "_", true, entityClass.getClassLoader())
                    .getField("__INSTANCE").get(null);
            store.tables.put(entityName, new Table(info));
            return info.getEntityId();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No EntityInfo for " + entityClass, e);
        }
    }

    static long createCursor(long txHandle, String entityName) {
        Tx tx = get(txHandle);
        return register(new CursorState(tx, tx.store.tables.get(entityName)));
    }

    // ---- cursor

    static int propertyId(long cursorHandle, String name) {
        CursorState cursor = get(cursorHandle);
        Property<?> p = cursor.table.byName.get(name);
        return p != null ? p.id : 0;
    }

    /** Collects id/value pairs of one put; the call flagged complete stores the row and returns its id. */
    static long collect(long cursorHandle, long key, int flags, Object... idsAndValues) {
        CursorState cursor = get(cursorHandle);
        if ((flags & 1) != 0) cursor.pending.clear();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (id != 0) cursor.pending.put(id, idsAndValues[i + 1]);
        }
        if ((flags & 2) == 0) return 0;
        Table table = cursor.table;
        long id = key != 0 ? key : table.lastId + 1;
        table.lastId = Math.max(table.lastId, id);
        Map<Integer, Object> row = new HashMap<>(cursor.pending);
        if (table.idProperty != null) row.put(table.idProperty.id, id);
        table.rows.put(id, row);
        cursor.pending.clear();
        return id;
    }

    static Object entity(Table table, long id) {
        Map<Integer, Object> row = table.rows.get(id);
        return row == null ? null : build(table, id, row);
    }

    static List<Object> all(Table table) {
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : table.rows.entrySet()) result.add(build(table, e.getKey(), e.getValue()));
        return result;
    }

    static Object next(CursorState cursor, boolean first) {
        if (first) cursor.iterator = new ArrayList<>(cursor.table.rows.keySet()).iterator();
        if (cursor.iterator == null || !cursor.iterator.hasNext()) return null;
        return entity(cursor.table, cursor.iterator.next());
    }

    static long lookupKey(CursorState cursor, int propertyId, String value) {
        for (Map.Entry<Long, Map<Integer, Object>> e : cursor.table.rows.entrySet()) {
            if (value.equals(e.getValue().get(propertyId))) return e.getKey();
        }
        return 0;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object build(Table table, long id, Map<Integer, Object> row) {
        Class<?> type = table.info.getEntityClass();
        try {
            Object entity = newInstance(type);
            for (Property<?> p : table.info.getAllProperties()) {
                Object value = p.isId ? (Object) id : row.get(p.id);
                if (value != null && p.converterClass != null) {
                    PropertyConverter converter = p.converterClass.getDeclaredConstructor().newInstance();
                    value = converter.convertToEntityProperty(value);
                }
                Field field = field(type, p.name);
                if (field != null) field.set(entity, coerce(value, field.getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type, e);
        }
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object coerce(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == short.class || type == Short.class) return n.shortValue();
        }
        if (value == null && type.isPrimitive()) {
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == int.class) return 0;
            return 0L;
        }
        return value;
    }

    // ---- query builder

    static long condition(long builderHandle, Predicate<Map<Integer, Object>> test) {
        Builder builder = get(builderHandle);
        long handle = register(test);
        builder.conditions.add(handle);
        return handle;
    }

    static long combine(long builderHandle, long first, long second, boolean or) {
        Builder builder = get(builderHandle);
        Predicate<Map<Integer, Object>> a = get(first);
        Predicate<Map<Integer, Object>> b = get(second);
        builder.conditions.remove(first);
        builder.conditions.remove(second);
        return condition(builderHandle, or ? a.or(b) : a.and(b));
    }

    static long build(long builderHandle) {
        Builder builder = get(builderHandle);
        Predicate<Map<Integer, Object>> where = row -> true;
        for (long handle : builder.conditions) {
            Predicate<Map<Integer, Object>> c = get(handle);
            where = where.and(c);
        }
        return register(new QueryState(builder.table, where, new ArrayList<>(builder.orders)));
    }

    static boolean sameText(Object value, String text, boolean caseSensitive) {
        return value instanceof String && (caseSensitive ? value.equals(text) : ((String) value).equalsIgnoreCase(text));
    }

    static long number(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
    }

    // ---- query

    static List<Long> matches(QueryState query) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : query.table.rows.entrySet()) {
            if (query.where.test(e.getValue())) ids.add(e.getKey());
        }
        Comparator<Long> order = null;
        for (int[] o : query.orders) {
            final int property = o[0];
            final boolean descending = (o[1] & 1) != 0;
            Comparator<Long> c = (x, y) -> compare(query.table.rows.get(x).get(property), query.table.rows.get(y).get(property));
            if (descending) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) ids.sort(order);
        return ids;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable) a).compareTo(b);
    }

    static List<Object> find(QueryState query, long offset, long limit) {
        List<Object> result = new ArrayList<>();
        List<Long> ids = matches(query);
        for (int i = (int) offset; i < ids.size() && (limit <= 0 || result.size() < limit); i++) {
            result.add(entity(query.table, ids.get(i)));
        }
        return result;
    }
}
