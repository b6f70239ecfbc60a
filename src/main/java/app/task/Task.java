/*
 * Abstract base for named tasks, which subclasses complete by supplying nextDelay. Each instance
 * also carries a recurring flag, the OssTaskRegistry it belongs to and a timestamp. The timestamp
 * starts at -1 and changes only through setTimestamp. setQueue binds a task to a single registry
 * for its lifetime.
 */
package app.task;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Task {

    private final String name;
    private final boolean recurring;
    private OssTaskRegistry queue;
    private long timestamp;

    public Task(String name, boolean recurring) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.recurring = recurring;
        this.timestamp =  -1L;
    }

    // Kotlin default-argument constructor: recurring defaults to true
    public Task(String name, boolean recurring, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 forces recurring to true whatever was passed, while mask 0 keeps the
        // given value.
        this(name, (mask & 2) != 0 ? true : recurring);
    }

    public final boolean isRecurring() {
        return this.recurring;
    }

    public String toString() {
        return this.name;
    }

    public abstract long nextDelay();

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final OssTaskRegistry getQueue() {
        return this.queue;
    }

    public final void setQueue(OssTaskRegistry q) {
        Intrinsics.checkNotNullParameter(q, "queue");
        OssTaskRegistry current = this.queue;
        // An unset queue is null and fails instanceof, so the first call stores q. Later calls
        // with the same registry do nothing, and a different registry throws.
        if (current instanceof OssTaskRegistry) {
            if (current != q) {
                throw new IllegalStateException("task is in multiple queues".toString());
            }
        } else {
            this.queue = q;
        }
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
