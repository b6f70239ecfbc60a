/*
 * Immutable event pairing a possibly null TagArchiveDB with a non-null TagArchiveAction, with
 * equality, hashing and text built from both values. The constructor rejects only a null action.
 * Both equals and hashCode handle a null tag, so two events that carry no tag and the same action
 * compare equal.
 */
package app.camera.event;

import com.fenredex.paint.database.TagArchiveDB;
import kotlin.jvm.internal.Intrinsics;

public final class ArchiveTagEvent {
    private final TagArchiveDB tagArchiveDB;
    private final TagArchiveAction type;

    public ArchiveTagEvent(TagArchiveDB tagArchiveDB, TagArchiveAction type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.tagArchiveDB = tagArchiveDB;
        this.type = type;
    }

    public final TagArchiveDB getTagArchiveDB() {
        return this.tagArchiveDB;
    }

    public final TagArchiveAction getType() {
        return this.type;
    }

    @Override
    public String toString() {
        TagArchiveDB tagArchiveDB = this.tagArchiveDB;
        TagArchiveAction tagArchiveAction = this.type;
        StringBuilder sb = new StringBuilder();
        sb.append("ArchiveTagEvent(tagArchiveDB=");
        sb.append(tagArchiveDB);
        sb.append(", type=");
        sb.append(tagArchiveAction);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        TagArchiveDB tagArchiveDB = this.tagArchiveDB;
        // A null tag contributes 0, so the hash is 31*0 plus the action's hash. This keeps
        // hashCode consistent with equals, which treats two null tags as equal.
        return ((tagArchiveDB == null ? 0 : tagArchiveDB.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArchiveTagEvent)) {
            return false;
        }
        ArchiveTagEvent archiveTagEvent = (ArchiveTagEvent) obj;
        if (!Intrinsics.areEqual(this.tagArchiveDB, archiveTagEvent.tagArchiveDB)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough for the action.
        if (this.type != archiveTagEvent.type) {
            return false;
        }
        return true;
    }
}
