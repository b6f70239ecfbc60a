package app.camera.event;

import app.ui.adapter.SortAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying the sort rule chosen for a list. The sortRule is required, and a null is rejected
 * here at construction.
 */
public final class RefreshSortRuleEvent {
    private final SortAdapter.SortType sortRule;

    public RefreshSortRuleEvent(SortAdapter.SortType sortRule) {
        // This throws before the field is set, so getSortRule never returns null.
        Intrinsics.checkNotNullParameter(sortRule, "sortRule");
        this.sortRule = sortRule;
    }

    public final SortAdapter.SortType getSortRule() {
        return sortRule;
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        return "RefreshSortRuleEvent(sortRule=" + sortRule + ")";
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        return sortRule.hashCode();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshSortRuleEvent)) {
            return false;
        }
        RefreshSortRuleEvent refreshSortRuleEvent = (RefreshSortRuleEvent) other;
        // Enum constants are singletons, so an identity test gives the same result as equals.
        return sortRule == refreshSortRuleEvent.sortRule;
    }

}
