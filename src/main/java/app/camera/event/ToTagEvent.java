/*
 * Immutable event assigning a list of archives to a tag, both required to be non-null and compared
 * by value. The list is held by reference, so equality and hash reflect its contents at the moment
 * they are computed.
 */
package app.camera.event;

import com.fenredex.paint.database.TagArchiveDB;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ToTagEvent {
    private final TagArchiveDB tag;
    private final List<Object> archives;

    public ToTagEvent(TagArchiveDB tag, List<Object> archives) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(archives, "archives");
        this.tag = tag;
        this.archives = archives;
    }

    public final List<Object> getArchives() {
        return this.archives;
    }

    public final TagArchiveDB getTag() {
        return this.tag;
    }

    @Override
    public String toString() {
        TagArchiveDB tagArchiveDB = this.tag;
        List<Object> list = this.archives;
        StringBuilder sb = new StringBuilder();
        sb.append("ToTagEvent(tag=");
        sb.append(tagArchiveDB);
        sb.append(", archives=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // No null branch is needed because the constructor rejects a null tag or list. The result
        // is the tag's hash * 31 plus the list's hash.
        int result = this.tag.hashCode();
        return (result * 31) + this.archives.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToTagEvent)) {
            return false;
        }
        ToTagEvent toTagEvent = (ToTagEvent) obj;
        if (!Intrinsics.areEqual(this.tag, toTagEvent.tag)) {
            return false;
        }
        // List equality compares elements pairwise in order, so the same archives in a different
        // order make unequal events.
        if (!Intrinsics.areEqual(this.archives, toTagEvent.archives)) {
            return false;
        }
        return true;
    }
}
