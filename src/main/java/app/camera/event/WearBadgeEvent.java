/*
 * Immutable event carrying an optional BadgeData, compared and hashed by value with null allowed.
 */
package app.camera.event;

import com.fenredex.paint.net.data.BadgeData;
import kotlin.jvm.internal.Intrinsics;

public final class WearBadgeEvent {
    private final BadgeData badge;

    public WearBadgeEvent(BadgeData badge) {
        this.badge = badge;
    }

    public final BadgeData getBadge() {
        return this.badge;
    }

    @Override
    public String toString() {
        BadgeData badgeData = this.badge;
        StringBuilder sb = new StringBuilder();
        sb.append("WearBadgeEvent(badge=");
        // A null badge prints as null.
        sb.append(badgeData);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        BadgeData badgeData = this.badge;
        // A missing badge hashes to 0, matching equals, under which two null badges are equal.
        if (badgeData == null) {
            return 0;
        }
        return badgeData.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WearBadgeEvent)) {
            return false;
        }
        WearBadgeEvent wearBadgeEvent = (WearBadgeEvent) obj;
        // Delegates to BadgeData.equals when this badge is non-null; two null badges compare
        // equal.
        if (!Intrinsics.areEqual(this.badge, wearBadgeEvent.badge)) {
            return false;
        }
        return true;
    }
}
