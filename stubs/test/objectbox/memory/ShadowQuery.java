package objectbox.memory;

import io.objectbox.query.Query;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (test shadow) for Query's natives: finds, counts and removes the matching rows in MemoryObjectBox. */
@Implements(value = Query.class, isInAndroidSdk = false)
public class ShadowQuery {
    @Implementation
    protected void nativeDestroy(long query) {
        MemoryObjectBox.release(query);
    }

    @Implementation
    protected long nativeClone(long query) {
        return MemoryObjectBox.register(MemoryObjectBox.get(query));
    }

    @Implementation
    protected Object nativeFindFirst(long query, long cursor) {
        List<Object> found = MemoryObjectBox.find(MemoryObjectBox.get(query), 0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    @Implementation
    protected Object nativeFindUnique(long query, long cursor) {
        return nativeFindFirst(query, cursor);
    }

    @Implementation
    protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
        return MemoryObjectBox.find(MemoryObjectBox.get(query), offset, limit);
    }

    @Implementation
    protected long nativeFindFirstId(long query, long cursor) {
        List<Long> ids = MemoryObjectBox.matches(MemoryObjectBox.get(query));
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    @Implementation
    protected long[] nativeFindIds(long query, long cursor, long offset, long limit) {
        List<Long> ids = MemoryObjectBox.matches(MemoryObjectBox.get(query));
        int from = (int) Math.min(offset, ids.size());
        int to = limit > 0 ? (int) Math.min(ids.size(), from + limit) : ids.size();
        return ids.subList(from, to).stream().mapToLong(Long::longValue).toArray();
    }

    @Implementation
    protected long nativeCount(long query, long cursor) {
        return MemoryObjectBox.matches(MemoryObjectBox.get(query)).size();
    }

    @Implementation
    protected long nativeRemove(long query, long cursor) {
        MemoryObjectBox.QueryState q = MemoryObjectBox.get(query);
        List<Long> ids = MemoryObjectBox.matches(q);
        for (Long id : ids) q.table.rows.remove(id);
        return ids.size();
    }

    @Implementation
    protected String nativeToString(long query) {
        return "memory query";
    }
}
