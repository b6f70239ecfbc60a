/*
 * Every store, transaction, cursor, query builder and query lives in one static map under a long
 * handle from a single counter; the shadowed natives return these handles and look them up on each
 * later call. Each entity's rows are a TreeMap from object id to a map of property id to stored
 * value. Cursors gather a row's values through collect and store them on complete. Queries filter,
 * sort and page those rows, and build turns each one into an entity object.
 */
package app.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.internal.NativeLibraryLoader;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyType;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for ObjectBox's native core (the objectbox-jni library, served for x86_64 only), in memory. Robolectric
 * routes the natives of objectbox-java's BoxStore, Transaction, Cursor, QueryBuilder and Query to the shadows below
 * and skips the library load (see src/test/resources/robolectric.properties); the Java side of ObjectBox is the real
 * one. Only what the app's calls reach: opening a store from MyObjectBox's model, transactions, put/get/remove/count
 * through the generated cursors, and the query conditions and orders the code uses. A write transaction works on a
 * copy of the data that its commit makes current; a read transaction sees the data current when it (re)started.
 * Entities are read back by setting their fields by property name, through the converters registered for them.
 */
public final class ObjectBoxCore {
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private static long add(Object o) {
        long h = nextHandle.getAndIncrement();
        handles.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long h) {
        Object o = handles.get(h);
        if (o == null) throw new IllegalStateException("ObjectBox stand-in: no object for handle " + h);
        return (T) o;
    }

    static final class Prop {
        int id;
        String name;
        int type;
        Field field;
        PropertyConverter<Object, Object> converter;
    }

    static final class Entity {
        int id;
        String name;
        int idProp;
        Class<?> type;
        long lastId;
        final Map<Integer, Prop> props = new LinkedHashMap<>();
        final Map<String, Integer> propIds = new HashMap<>();
    }

    static final class Store {
        final Map<String, Entity> entities = new HashMap<>();
        final Semaphore writer = new Semaphore(1);
        Map<Integer, TreeMap<Long, Map<Integer, Object>>> data = new HashMap<>();
    }

    static final class Tx {
        Store store;
        boolean write, active = true, recycled;
        Map<Integer, TreeMap<Long, Map<Integer, Object>>> data;
        final Set<Integer> changed = new TreeSet<>();
    }

    static final class Cur {
        Tx tx;
        Entity entity;
        Map<Integer, Object> pending;
        Long position;

        TreeMap<Long, Map<Integer, Object>> rows() {
            return tx.data.get(entity.id);
        }

        Object read(Long key) {
            Map<Integer, Object> row = key == null ? null : rows().get(key);
            position = key;
            return row == null ? null : build(entity, row);
        }

        /** Cursor.PUT_FLAG_FIRST (1) starts an object; a property id of 0 or a null value leaves the slot out. */
        void collect(int flags, Object... idValuePairs) {
            if ((flags & 1) != 0 || pending == null) pending = new HashMap<>();
            for (int i = 0; i < idValuePairs.length; i += 2) {
                int id = (Integer) idValuePairs[i];
                if (id != 0 && idValuePairs[i + 1] != null) pending.put(id, idValuePairs[i + 1]);
            }
        }

        /** Cursor.PUT_FLAG_COMPLETE (2) stores the object under its id, a new one if the id is 0, and returns it. */
        long complete(long key, int flags) {
            if ((flags & 2) == 0) return 0;
            if (key == 0) key = ++entity.lastId;
            else entity.lastId = Math.max(entity.lastId, key);
            pending.put(entity.idProp, key);
            rows().put(key, pending);
            tx.changed.add(entity.id);
            pending = null;
            return key;
        }
    }

    /** The entity's no-arg constructor where it has one, else the object allocated bare; then each field set. */
    static Object build(Entity e, Map<Integer, Object> row) {
        try {
            Object o;
            try {
                Constructor<?> c = e.type.getDeclaredConstructor();
                c.setAccessible(true);
                o = c.newInstance();
            } catch (NoSuchMethodException noArgs) {
                o = unsafe().allocateInstance(e.type);
            }
            for (Prop p : e.props.values()) {
                Object v = row.get(p.id);
                if (v != null) v = fromStored(p.type, v);
                if (p.converter != null) v = p.converter.convertToEntityProperty(v);
                if (v != null || !p.field.getType().isPrimitive()) p.field.set(o, v);
            }
            return o;
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("ObjectBox stand-in: cannot build " + e.name, ex);
        }
    }

    private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    private static Object fromStored(int type, Object v) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        switch (type) {
            case PropertyType.Bool: return n.intValue() != 0;
            case PropertyType.Byte: return n.byteValue();
            case PropertyType.Short: return n.shortValue();
            case PropertyType.Char: return (char) n.intValue();
            case PropertyType.Int: return n.intValue();
            case PropertyType.Float: return n.floatValue();
            case PropertyType.Double: return n.doubleValue();
            case PropertyType.Date: return new Date(n.longValue());
            default: return n.longValue();
        }
    }

    // ---- queries ----

    static final class Builder {
        Entity entity;
        final Map<Long, Predicate<Map<Integer, Object>>> conditions = new LinkedHashMap<>();
        final List<int[]> orders = new ArrayList<>();

        long add(int prop, Predicate<Object> test) {
            long h = nextHandle.getAndIncrement();
            conditions.put(h, row -> test.test(row.get(prop)));
            return h;
        }
    }

    static final class Q {
        Entity entity;
        Predicate<Map<Integer, Object>> condition;
        List<int[]> orders;

        List<Map<Integer, Object>> rows(Cur cursor, long offset, long limit) {
            List<Map<Integer, Object>> found = new ArrayList<>();
            for (Map<Integer, Object> row : cursor.rows().values()) if (condition.test(row)) found.add(row);
            Comparator<Map<Integer, Object>> order = null;
            for (int[] o : orders) {
                Comparator<Map<Integer, Object>> next = (a, b) -> compare(a.get(o[0]), b.get(o[0]), o[1]);
                order = order == null ? next : order.thenComparing(next);
            }
            if (order != null) found.sort(order);
            int from = (int) Math.min(offset, found.size());
            int to = limit > 0 ? (int) Math.min(from + limit, found.size()) : found.size();
            return found.subList(from, to);
        }

        List<Object> find(Cur cursor, long offset, long limit) {
            List<Object> list = new ArrayList<>();
            for (Map<Integer, Object> row : rows(cursor, offset, limit)) list.add(build(entity, row));
            return list;
        }

        Map<Integer, Object> unique(Cur cursor) {
            List<Map<Integer, Object>> found = rows(cursor, 0, 2);
            if (found.size() > 1) throw new NonUniqueResultException("Query does not have a unique result (more than one result)");
            return found.isEmpty() ? null : found.get(0);
        }

        long id(Map<Integer, Object> row) {
            return row == null ? 0 : (Long) row.get(entity.idProp);
        }
    }

    /** Orders by the flags of QueryBuilder.order: 1 descending, 2 case sensitive, 8 nulls last, 16 nulls as zero. */
    static int compare(Object a, Object b, int flags) {
        if ((flags & 16) != 0) {
            if (a == null) a = 0L;
            if (b == null) b = 0L;
        }
        int c;
        if (a == null || b == null) c = a == b ? 0 : (a == null) == ((flags & 8) == 0) ? -1 : 1;
        else if (a instanceof String) c = (flags & 2) != 0 ? ((String) a).compareTo((String) b)
                : ((String) a).compareToIgnoreCase((String) b);
        else if (a instanceof Number) c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        else c = 0;
        return (flags & 1) != 0 ? -c : c;
    }

    private static boolean same(Object v, String value, boolean caseSensitive) {
        return v instanceof String && (caseSensitive ? v.equals(value) : ((String) v).equalsIgnoreCase(value));
    }

    private static String fold(Object v, boolean caseSensitive) {
        return caseSensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
    }

    // ---- shadows ----

    /** The library is not loaded: its natives are the shadows below. */
    @Implements(value = NativeLibraryLoader.class, isInAndroidSdk = false)
    public static class ShadowNativeLibraryLoader {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(value = BoxStore.class, isInAndroidSdk = false)
    public static class ShadowBoxStore {
        @Implementation
        protected static String nativeGetVersion() {
            // A fixed string stands in here, not the version of a loaded native library.
            return "4.0.0-memory";
        }

        /**
         * The options bytes are ignored, so nothing is read from or written to disk and each store
         * opened starts empty, whereas ObjectBox opens the database files the options name.
         */
        @Implementation
        protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
            Store store = new Store();
            Model m = Model.getRootAsModel(ByteBuffer.wrap(model));
            for (int i = 0; i < m.entitiesLength(); i++) {
                ModelEntity me = m.entities(i);
                Entity e = new Entity();
                e.id = (int) me.id().id();
                e.name = me.name();
                for (int j = 0; j < me.propertiesLength(); j++) {
                    ModelProperty mp = me.properties(j);
                    Prop p = new Prop();
                    p.id = (int) mp.id().id();
                    p.name = mp.name();
                    p.type = mp.type();
                    if ((mp.flags() & 1) != 0) e.idProp = p.id;
                    e.props.put(p.id, p);
                    e.propIds.put(p.name, p.id);
                }
                store.entities.put(e.name, e);
                store.data.put(e.id, new TreeMap<>());
            }
            return add(store);
        }

        @Implementation
        protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
            Entity e = ObjectBoxCore.<Store>get(store).entities.get(entityName);
            if (e == null) throw new IllegalArgumentException("Entity not in the model: " + entityName);
            e.type = entityClass;
            for (Prop p : e.props.values()) {
                for (Class<?> c = entityClass; c != null && p.field == null; c = c.getSuperclass()) {
                    try {
                        p.field = c.getDeclaredField(p.name);
                        p.field.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                if (p.field == null) throw new IllegalArgumentException("No field " + p.name + " in " + entityClass.getName());
            }
            return e.id;
        }

        @SuppressWarnings("unchecked")
        @Implementation
        protected static void nativeRegisterCustomType(long store, int entityId, int propertyId, String propertyName,
                                                       Class<?> converterClass, Class<?> customType) {
            for (Entity e : ObjectBoxCore.<Store>get(store).entities.values()) {
                if (e.id != entityId) continue;
                try {
                    Constructor<?> c = converterClass.getDeclaredConstructor();
                    c.setAccessible(true);
                    e.props.get(e.propIds.get(propertyName)).converter = (PropertyConverter<Object, Object>) c.newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }

        @Implementation
        protected static long nativeBeginTx(long store) {
            Store s = get(store);
            s.writer.acquireUninterruptibly();
            Tx tx = new Tx();
            tx.store = s;
            tx.write = true;
            tx.data = new HashMap<>();
            s.data.forEach((k, v) -> tx.data.put(k, new TreeMap<>(v)));
            return add(tx);
        }

        @Implementation
        protected static long nativeBeginReadTx(long store) {
            Tx tx = new Tx();
            tx.store = get(store);
            tx.data = tx.store.data;
            return add(tx);
        }

        @Implementation
        protected static void nativeDelete(long store) {
            handles.remove(store);
        }

        @Implementation
        protected static boolean nativeIsReadOnly(long store) {
            return false;
        }
    }

    @Implements(value = Transaction.class, isInAndroidSdk = false)
    public static class ShadowTransaction {
        @Implementation
        protected void nativeDestroy(long transaction) {
            Tx tx = get(transaction);
            handles.remove(transaction);
            if (tx.write && tx.active) tx.store.writer.release();
            tx.active = false;
        }

        @Implementation
        protected int[] nativeCommit(long transaction) {
            Tx tx = get(transaction);
            tx.store.data = tx.data;
            tx.data = new HashMap<>();
            tx.store.data.forEach((k, v) -> tx.data.put(k, new TreeMap<>(v)));
            int[] changed = tx.changed.stream().mapToInt(Integer::intValue).toArray();
            tx.changed.clear();
            return changed;
        }

        @Implementation
        protected void nativeAbort(long transaction) {
            Tx tx = get(transaction);
            tx.changed.clear();
            tx.data = new HashMap<>();
            tx.store.data.forEach((k, v) -> tx.data.put(k, new TreeMap<>(v)));
        }

        @Implementation
        protected void nativeRecycle(long transaction) {
            ObjectBoxCore.<Tx>get(transaction).recycled = true;
        }

        @Implementation
        protected void nativeRenew(long transaction) {
            Tx tx = get(transaction);
            tx.recycled = false;
            tx.data = tx.store.data;
        }

        @Implementation
        protected long nativeCreateCursor(long transaction, String entityName, Class<?> entityClass) {
            Cur c = new Cur();
            c.tx = get(transaction);
            c.entity = c.tx.store.entities.get(entityName);
            return add(c);
        }

        @Implementation
        protected boolean nativeIsActive(long transaction) {
            Tx tx = get(transaction);
            return tx.active && !tx.recycled;
        }

        /**
         * Always true here, while ObjectBox reports whether the calling thread is the one that
         * created the transaction.
         */
        @Implementation
        protected boolean nativeIsOwnerThread(long transaction) {
            return true;
        }

        @Implementation
        protected boolean nativeIsRecycled(long transaction) {
            return ObjectBoxCore.<Tx>get(transaction).recycled;
        }

        @Implementation
        protected boolean nativeIsReadOnly(long transaction) {
            return !ObjectBoxCore.<Tx>get(transaction).write;
        }
    }

    @Implements(value = Cursor.class, isInAndroidSdk = false)
    public static class ShadowCursor {
        @Implementation
        protected void nativeDestroy(long cursor) {
            handles.remove(cursor);
        }

        @Implementation
        protected int nativePropertyId(long cursor, String propertyValue) {
            Integer id = ObjectBoxCore.<Cur>get(cursor).entity.propIds.get(propertyValue);
            return id == null ? 0 : id;
        }

        @Implementation
        protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
        }

        @Implementation
        protected long nativeRenew(long cursor) {
            return cursor;
        }

        @Implementation
        protected static Object nativeGetEntity(long cursor, long key) {
            return ObjectBoxCore.<Cur>get(cursor).read(key);
        }

        @Implementation
        protected static Object nativeFirstEntity(long cursor) {
            Cur c = get(cursor);
            return c.read(c.rows().isEmpty() ? null : c.rows().firstKey());
        }

        @Implementation
        protected static Object nativeNextEntity(long cursor) {
            Cur c = get(cursor);
            return c.read(c.position == null ? null : c.rows().higherKey(c.position));
        }

        @Implementation
        protected List<Object> nativeGetAllEntities(long cursor) {
            Cur c = get(cursor);
            List<Object> all = new ArrayList<>();
            for (Map<Integer, Object> row : c.rows().values()) all.add(build(c.entity, row));
            return all;
        }

        @Implementation
        protected long nativeCount(long cursor, long maxCountOrZero) {
            long n = ObjectBoxCore.<Cur>get(cursor).rows().size();
            return maxCountOrZero > 0 ? Math.min(n, maxCountOrZero) : n;
        }

        @Implementation
        protected static boolean nativeSeek(long cursor, long key) {
            return ObjectBoxCore.<Cur>get(cursor).rows().containsKey(key);
        }

        @Implementation
        protected static boolean nativeDeleteEntity(long cursor, long key) {
            Cur c = get(cursor);
            boolean removed = c.rows().remove(key) != null;
            if (removed) c.tx.changed.add(c.entity.id);
            return removed;
        }

        @Implementation
        protected void nativeDeleteAll(long cursor) {
            Cur c = get(cursor);
            c.rows().clear();
            c.tx.changed.add(c.entity.id);
        }

        @Implementation
        protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                            int idStr1, String valueStr1, int idStr2, String valueStr2,
                                            int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                            int idLong1, long valueLong1, int idLong2, long valueLong2,
                                            int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
                                            int idInt3, int valueInt3, int idFloat1, float valueFloat1,
                                            int idDouble1, double valueDouble1) {
            Cur c = get(cursor);
            c.collect(flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                    idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1, idInt2, valueInt2,
                    idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
            return c.complete(keyIfComplete, flags);
        }

        @Implementation
        protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                            int idStr1, String valueStr1, int idStr2, String valueStr2,
                                            int idStr3, String valueStr3, int idStr4, String valueStr4) {
            Cur c = get(cursor);
            c.collect(flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
            return c.complete(keyIfComplete, flags);
        }

        @Implementation
        protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                            int idLong1, long valueLong1, int idLong2, long valueLong2,
                                            int idLong3, long valueLong3, int idLong4, long valueLong4) {
            Cur c = get(cursor);
            c.collect(flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
            return c.complete(keyIfComplete, flags);
        }
    }

    @Implements(value = QueryBuilder.class, isInAndroidSdk = false)
    public static class ShadowQueryBuilder {
        @Implementation
        protected long nativeCreate(long storeHandle, String entityName) {
            Builder b = new Builder();
            b.entity = ObjectBoxCore.<Store>get(storeHandle).entities.get(entityName);
            return add(b);
        }

        @Implementation
        protected void nativeDestroy(long handle) {
            handles.remove(handle);
        }

        @Implementation
        protected long nativeBuild(long handle) {
            Builder b = get(handle);
            Q q = new Q();
            q.entity = b.entity;
            q.orders = new ArrayList<>(b.orders);
            List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(b.conditions.values());
            q.condition = row -> all.stream().allMatch(p -> p.test(row));
            return add(q);
        }

        @Implementation
        protected void nativeOrder(long handle, int propertyId, int flags) {
            ObjectBoxCore.<Builder>get(handle).orders.add(new int[]{propertyId, flags});
        }

        @Implementation
        protected long nativeCombine(long handle, long condition1, long condition2, boolean combineUsingOr) {
            Builder b = get(handle);
            Predicate<Map<Integer, Object>> a = b.conditions.remove(condition1), c = b.conditions.remove(condition2);
            long h = nextHandle.getAndIncrement();
            b.conditions.put(h, combineUsingOr ? a.or(c) : a.and(c));
            return h;
        }

        @Implementation
        protected long nativeNull(long handle, int propertyId) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, Objects::isNull);
        }

        @Implementation
        protected long nativeNotNull(long handle, int propertyId) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, Objects::nonNull);
        }

        @Implementation
        protected long nativeEqual(long handle, int propertyId, long value) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof Number && ((Number) v).longValue() == value);
        }

        /** A missing (null) value counts as not equal. */
        @Implementation
        protected long nativeNotEqual(long handle, int propertyId, long value) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> !(v instanceof Number && ((Number) v).longValue() == value));
        }

        @Implementation
        protected long nativeLess(long handle, int propertyId, long value, boolean withEqual) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof Number
                    && (withEqual ? ((Number) v).longValue() <= value : ((Number) v).longValue() < value));
        }

        @Implementation
        protected long nativeGreater(long handle, int propertyId, long value, boolean withEqual) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof Number
                    && (withEqual ? ((Number) v).longValue() >= value : ((Number) v).longValue() > value));
        }

        @Implementation
        protected long nativeEqual(long handle, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> same(v, value, caseSensitive));
        }

        @Implementation
        protected long nativeNotEqual(long handle, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> !same(v, value, caseSensitive));
        }

        @Implementation
        protected long nativeStartsWith(long handle, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof String
                    && fold(v, caseSensitive).startsWith(fold(value, caseSensitive)));
        }

        @Implementation
        protected long nativeEndsWith(long handle, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof String
                    && fold(v, caseSensitive).endsWith(fold(value, caseSensitive)));
        }

        @Implementation
        protected long nativeContains(long handle, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxCore.<Builder>get(handle).add(propertyId, v -> v instanceof String
                    && fold(v, caseSensitive).contains(fold(value, caseSensitive)));
        }
    }

    @Implements(value = Query.class, isInAndroidSdk = false)
    public static class ShadowQuery {
        @Implementation
        protected void nativeDestroy(long handle) {
            handles.remove(handle);
        }

        @Implementation
        protected long nativeClone(long handle) {
            return add(get(handle));
        }

        @Implementation
        protected Object nativeFindFirst(long handle, long cursorHandle) {
            List<Object> found = ObjectBoxCore.<Q>get(handle).find(get(cursorHandle), 0, 1);
            return found.isEmpty() ? null : found.get(0);
        }

        @Implementation
        protected Object nativeFindUnique(long handle, long cursorHandle) {
            Q q = get(handle);
            Map<Integer, Object> row = q.unique(get(cursorHandle));
            return row == null ? null : build(q.entity, row);
        }

        @Implementation
        protected List<Object> nativeFind(long handle, long cursorHandle, long offset, long limit) {
            return ObjectBoxCore.<Q>get(handle).find(get(cursorHandle), offset, limit);
        }

        @Implementation
        protected long nativeFindFirstId(long handle, long cursorHandle) {
            Q q = get(handle);
            List<Map<Integer, Object>> found = q.rows(get(cursorHandle), 0, 1);
            return found.isEmpty() ? 0 : q.id(found.get(0));
        }

        @Implementation
        protected long nativeFindUniqueId(long handle, long cursorHandle) {
            Q q = get(handle);
            return q.id(q.unique(get(cursorHandle)));
        }

        @Implementation
        protected long[] nativeFindIds(long handle, long cursorHandle, long offset, long limit) {
            Q q = get(handle);
            return q.rows(get(cursorHandle), offset, limit).stream().mapToLong(q::id).toArray();
        }

        @Implementation
        protected long nativeCount(long handle, long cursorHandle) {
            return ObjectBoxCore.<Q>get(handle).rows(get(cursorHandle), 0, 0).size();
        }

        @Implementation
        protected long nativeRemove(long handle, long cursorHandle) {
            Q q = get(handle);
            Cur c = get(cursorHandle);
            long n = 0;
            for (Map<Integer, Object> row : new ArrayList<>(q.rows(c, 0, 0))) {
                if (ShadowCursor.nativeDeleteEntity(cursorHandle, q.id(row))) n++;
            }
            return n;
        }
    }
}
