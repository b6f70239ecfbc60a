/*
 * Immutable event reporting a sync operation: its SyncType, a TransferStatus, an optional kotlin
 * Pair for progress and a non-null list of archives, all compared by value. The primary
 * constructor rejects a null type, status or list. The mask constructor fills in defaults for
 * progress and archives before delegating to the primary constructor. The list is stored by
 * reference, so equals and hashCode follow any later changes a holder makes to it.
 */
package app.camera.event;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class SyncStatusEvent {
    private final SyncType syncType;
    private final TransferStatus syncStatus;
    private final Pair progress;
    private final List<Object> archives;

    public SyncStatusEvent(SyncType syncType, TransferStatus syncStatus, Pair progress, List<Object> archives) {
        Intrinsics.checkNotNullParameter(syncType, "syncType");
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        Intrinsics.checkNotNullParameter(archives, "archives");
        this.syncType = syncType;
        this.syncStatus = syncStatus;
        this.progress = progress;
        this.archives = archives;
    }

    public final List<Object> getArchives() {
        return this.archives;
    }

    public final Pair getProgress() {
        return this.progress;
    }

    public final TransferStatus getSyncStatus() {
        return this.syncStatus;
    }

    public final SyncType getSyncType() {
        return this.syncType;
    }

    /**
     * Mask bit 4 drops colorPair to null. Mask bit 8 replaces archives with a fresh empty ArrayList,
     * so each defaulted event gets its own list.
     */
    public SyncStatusEvent(SyncType syncType, TransferStatus transferStatus, Pair colorPair, List archives, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 are not consulted, so type and status are always taken from the arguments
        // and still pass the null checks. For example, mask 12 gives (type, status, null, a new
        // empty list).
        this(syncType, transferStatus, (mask & 4) != 0 ? null : colorPair, (mask & 8) != 0 ? new ArrayList() : archives);
    }

    @Override
    public String toString() {
        SyncType syncType = this.syncType;
        TransferStatus transferStatus = this.syncStatus;
        Object obj = this.progress;
        List<Object> list = this.archives;
        StringBuilder sb = new StringBuilder();
        sb.append("SyncStatusEvent(syncType=");
        sb.append(syncType);
        sb.append(", syncStatus=");
        sb.append(transferStatus);
        sb.append(", progress=");
        sb.append(obj);
        sb.append(", archives=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = ((this.syncType.hashCode() * 31) + this.syncStatus.hashCode()) * 31;
        Pair colorPair = this.progress;
        // Folds type, status, progress (0 when null) and archives with multiplier 31. The list's
        // own hashCode walks its elements.
        return ((result + (colorPair != null ? colorPair.hashCode() : 0)) * 31) + this.archives.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncStatusEvent)) {
            return false;
        }
        SyncStatusEvent syncStatusEvent = (SyncStatusEvent) obj;
        // The enum fields compare by identity and are checked before the costlier Pair and list
        // comparisons.
        if (this.syncType != syncStatusEvent.syncType) {
            return false;
        }
        if (this.syncStatus != syncStatusEvent.syncStatus) {
            return false;
        }
        // Intrinsics.areEqual accepts null, so two events without progress match.
        if (!Intrinsics.areEqual(this.progress, syncStatusEvent.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.archives, syncStatusEvent.archives)) {
            return false;
        }
        return true;
    }
}
