/*
 * Groups fixed integer resource ids for push notification colors, view ids, layouts and the app
 * name in nested holder classes named after resource types. Each field is a compile-time constant,
 * so callers in other classes get the number inlined at build time.
 */
package com.umeng.message.push;

public final class PushResources {

    /**
     * Private constructors here and in each nested class keep these holders from being
     * instantiated.
     */
    private PushResources() {
    }

    /**
     * The holders mirror the resource-type grouping of an Android R class, so ids are referenced
     * as PushResources.id.name, PushResources.layout.name and so on.
     */
    public static final class color {

        public static final int upush_notification_content_color = 2131100445;

        public static final int upush_notification_title_color = 2131100446;

        private color() {
        }
    }

    public static final class id {

        public static final int upush_notification_app_name = 2131297929;

        public static final int upush_notification_banner = 2131297930;

        public static final int upush_notification_content = 2131297931;

        public static final int upush_notification_content_layout =
                2131297932;

        public static final int upush_notification_date = 2131297933;

        public static final int upush_notification_large_iv = 2131297934;

        public static final int upush_notification_shade_iv = 2131297935;

        public static final int upush_notification_small_icon = 2131297936;

        public static final int upush_notification_title = 2131297937;

        public static final int upush_notification_top_layout =
                2131297938;

        private id() {
        }
    }

    public static final class layout {

        public static final int upush_notification_banner_layout =
                2131493345;

        public static final int upush_notification_shade_layout =
                2131493346;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820647;

        private string() {
        }
    }
}
