package objectbox.memory;

import io.objectbox.query.QueryBuilder;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow) for QueryBuilder's natives: the conditions and orders the app's queries use. */
@Implements(value = QueryBuilder.class, isInAndroidSdk = false)
public class ShadowQueryBuilder {
    @Implementation
    protected long nativeCreate(long store, String entityName) {
        MemoryObjectBox.Store s = MemoryObjectBox.get(store);
        return MemoryObjectBox.register(new MemoryObjectBox.Builder(s.tables.get(entityName)));
    }

    @Implementation
    protected void nativeDestroy(long builder) {
        MemoryObjectBox.release(builder);
    }

    @Implementation
    protected long nativeBuild(long builder) {
        return MemoryObjectBox.build(builder);
    }

    @Implementation
    protected void nativeOrder(long builder, int propertyId, int flags) {
        MemoryObjectBox.Builder b = MemoryObjectBox.get(builder);
        b.orders.add(new int[] {propertyId, flags});
    }

    @Implementation
    protected long nativeCombine(long builder, long condition1, long condition2, boolean combineUsingOr) {
        return MemoryObjectBox.combine(builder, condition1, condition2, combineUsingOr);
    }

    @Implementation
    protected long nativeNull(long builder, int propertyId) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) == null);
    }

    @Implementation
    protected long nativeNotNull(long builder, int propertyId) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) != null);
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, long value) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) != null && MemoryObjectBox.number(row.get(propertyId)) == value);
    }

    @Implementation
    protected long nativeNotEqual(long builder, int propertyId, long value) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) == null || MemoryObjectBox.number(row.get(propertyId)) != value);
    }

    @Implementation
    protected long nativeIn(long builder, int propertyId, long[] values, boolean negate) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) != null
                && Arrays.stream(values).anyMatch(v -> v == MemoryObjectBox.number(row.get(propertyId))) != negate);
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return MemoryObjectBox.condition(builder, row -> MemoryObjectBox.sameText(row.get(propertyId), value, caseSensitive));
    }

    @Implementation
    protected long nativeNotEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return MemoryObjectBox.condition(builder, row -> !MemoryObjectBox.sameText(row.get(propertyId), value, caseSensitive));
    }

    @Implementation
    protected long nativeStartsWith(long builder, int propertyId, String value, boolean caseSensitive) {
        return MemoryObjectBox.condition(builder, row -> row.get(propertyId) instanceof String && (caseSensitive
                ? ((String) row.get(propertyId)).startsWith(value)
                : ((String) row.get(propertyId)).toLowerCase().startsWith(value.toLowerCase())));
    }
}
