/*
 * Gathers the default avatars from a DefaultAvatarBean reply into a list that
 * PaintApi.fetchDefaultAvatars creates fresh for each call. It then hands that list to the
 * caller's function in onFinish. onSuccess only appends and onError only delegates to the base
 * class, so within this class the function is invoked only from onFinish. If nothing was collected
 * by then, one fallback avatar is added first, so the function is handed a list with at least one
 * entry.
 */
package app.api;

import com.fenredex.paint.net.data.DefaultAvatarBean;
import com.fenredex.paint.net.data.GlobalBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarCallback extends ResponseCallback {
    final ArrayList list;

    final Function1 callback;

    AvatarCallback(final ArrayList list, final Function1 callback, final Class cls) {
        super(cls, false, 2, null);
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onError(msg);
    }

    @Override
    public void onFinish() {
        // The base onFinish runs before the fallback check, so anything it does sees the list as
        // it was collected, before any fallback is added.
        super.onFinish();
        // Fall back to a single default avatar when none were received
        if (list.isEmpty()) {
            ArrayList avatars = list;
            String fallbackUrl = "https://static.example/ai_logo/logo.png";
            DefaultAvatarBean.DefaultAvatar fallback = new DefaultAvatarBean.DefaultAvatar(fallbackUrl);
            avatars.add(fallback);
        }

        callback.invoke(list);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        // The cast matches the DefaultAvatarBean class that PaintApi passes to the constructor.
        handleAvatars((DefaultAvatarBean) response);
    }

    public void handleAvatars(DefaultAvatarBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess((GlobalBean) response);
        ArrayList avatars = response.getList();
        // A reply whose list is null adds nothing, which leaves the fallback to apply in onFinish.
        if (avatars != null) {
            list.addAll(avatars);
        }

    }
}
