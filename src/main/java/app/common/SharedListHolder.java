/*
 * Keeps one static list of feedback upload beans for the whole process, read and replaced through
 * Companion, whose accessors pass through the access$ bridge methods to the public field.
 */
package app.common;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SharedListHolder {
    /**
     * Null until something sets it; the holder stores the reference it is given, without copying.
     */
    public static List<com.fenredex.paint.net.data.FeedbackUploadDataBean> sharedList;
    public static final Companion companion = new Companion(null);

    public static final List access$getSharedList$cp() {
        return sharedList;
    }

    public static final void access$setSharedList$cp(List list) {
        SharedListHolder.sharedList = list;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List getSharedList() {
            return SharedListHolder.access$getSharedList$cp();
        }

        public final void setSharedList(List list) {
            SharedListHolder.access$setSharedList$cp(list);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
