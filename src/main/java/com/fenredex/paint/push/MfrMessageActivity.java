/*
 * Routes a tapped push notification to a page of the app. onCreate and onNewIntent pass the
 * incoming intent to a UmengNotifyClick handler, and its onMessage picks the target. The handler
 * reads the list of activities from PofiApplication and drops this class and every page that is
 * not a BaseActivity. It then opens the message's "jump" link in the last remaining page, or, when
 * no page is left, starts MainActivity carrying that link. The activity finishes itself after each
 * message it handles.
 */
package com.fenredex.paint.push;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.common.JumpLinks;
import app.common.LogKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.base.BaseActivity;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class MfrMessageActivity extends Activity {

    public static final Companion Companion = new Companion(null);
    /**
     * onMessage ends with finish() in every branch, so this page never stays on screen after a
     * message has been handled.
     */
    private final UmengNotifyClick notifyClickHandler = new UmengNotifyClick() {

        @Override
        protected void onMessage(UMessage msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            String rawMsg = msg.getRaw().toString();
            Intrinsics.checkNotNullExpressionValue(rawMsg, "toString(...)");
            ArrayList<Activity> activities = PofiApplication.Companion.getInstance().getActivities();
            // The count is logged before filtering, so it still includes this activity.
            LogKt.log("MfrMessageActivity msg: " + rawMsg + " " + activities.size());
            // Removing this class keeps the pass-through page from ever being chosen as the target
            // of the link.
            activities.removeIf(act -> {
                Intrinsics.checkNotNullParameter(act, "it");
                return act instanceof MfrMessageActivity;
            });
            // After this second pass only BaseActivity instances remain, so the check inside the
            // loop below always passes on the first element it visits.
            activities.removeIf(act -> {
                Intrinsics.checkNotNullParameter(act, "it");
                return !(act instanceof BaseActivity);
            });
            // Hand the jump link to the open pages, or start MainActivity when none is left.
            if (!activities.isEmpty()) {
                // Reversed order visits the last element of the list first, and the loop stops
                // there.
                Iterator it = CollectionsKt.reversed(activities).iterator();
                while (it.hasNext()) {
                    Activity activity = (Activity) it.next();
                    if (activity instanceof BaseActivity) {
                        // Only the top-most remaining page gets the link; a message without "jump"
                        // opens nothing here.
                        String jumpLink = msg.extra.get("jump");
                        if (jumpLink != null) {
                            JumpLinks.openLink(jumpLink, activity, null);
                        }
                        break;
                    }
                }
            } else if (msg.extra.containsKey("jump")) {
                // Example: with no pages left and extra {"jump": L}, MainActivity starts with the
                // string extra "jump" = L; without a "jump" key nothing is started and the page
                // only finishes.
                Bundle extras = new Bundle();
                extras.putString("jump", msg.extra.get("jump"));
                MfrMessageActivity.this.startActivity(new Intent(MfrMessageActivity.this, MainActivity.class).putExtras(extras));
            }
            MfrMessageActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler gets this activity and the launch intent.
        this.notifyClickHandler.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // When an existing instance is reused, the new intent is forwarded as well, so a later
        // notification click is still handled.
        this.notifyClickHandler.onNewIntent(intent);
    }

    /**
     * Has no members; only the marker constructor calls the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
