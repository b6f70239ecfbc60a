/*
 * Keeps one process-wide registration of stylus button handling, held in static fields that
 * register and unregister share. register first tears down the registration of any earlier context
 * that is still reachable. It then subscribes a PenClickBroadcastReceiver wrapping the listener to
 * five vendor stylus actions, hooks the gesture handler and pen settings, and, on Xiaomi hardware
 * in a PaintActivity, routes key events to the listener. unregister undoes these steps only for
 * the context that was last registered, then clears the stored reference.
 */
package app.paint.stylus;

import pen.PenSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.common.LogKt;
import app.common.StylusGestureHandler;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.fenredex.paint.broadcast.PenClickBroadcastReceiver;
import com.fenredex.paint.ui.paint.PaintActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public abstract class StylusReceiverRegistry {

    public interface StylusActionListener {
        /**
         * 스타일러스 펜 버튼 동작 시 호출된다.
         */
        boolean onStylusButton();
    }

    /**
     * A weak reference, so the registry itself does not keep a finished activity reachable; it is
     * null when nothing is registered.
     */
    private static WeakReference<Context> contextRef;

    public static WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public static void setContextRef(WeakReference<Context> contextRef) {
        StylusReceiverRegistry.contextRef = contextRef;
    }

    /**
     * Set by register and left in place by unregister.
     */
    private static PenClickBroadcastReceiver receiver;

    public static PenClickBroadcastReceiver getReceiver() {
        return receiver;
    }

    public final static Companion Companion = new Companion(null);

    public abstract static class StylusActionListenerAdapter  implements StylusActionListener{}

    public final static class Companion {

	    /**
	     * Stylus 관련 펜 버튼 이벤트를 등록한다.
	     * @param context 이벤트리스너를 등록할려는 컨텍스트
	     * @param stylusActionListener 펜버튼 핸들링하기 위한 인터페이스
	     */
        public void register(
                final Context context,
                final StylusActionListener stylusActionListener) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(stylusActionListener, "stylusActionListener");

            String hardware = Build.MANUFACTURER;
            LogKt.log("Build.MANUFACTURER=" + hardware);
            Context olderContext = null;

            // This must run before receiver is replaced below, because unregister removes whatever
            // getReceiver returns, which at this point is still the earlier receiver.
            WeakReference<Context> previousRef = StylusReceiverRegistry.getContextRef();
            if (previousRef != null) olderContext = previousRef.get();

            if (olderContext != null) unregister(olderContext);

            PenClickBroadcastReceiver receiver = new PenClickBroadcastReceiver(stylusActionListener);
            StylusReceiverRegistry.receiver = receiver;
            // Android 13 and above use the registerReceiver overload that takes a flags argument;
            // both branches subscribe to the same five actions.
            if (Build.VERSION.SDK_INT >= 33) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.huawei.stylus.action.BUTTON_DOUBLE_PRESSED");
                filter.addAction("com.hihonor.stylus.action.STYLUS_DOUBLE_CLICK");
                filter.addAction("lenovo.partner.intent.action.BT_PEN_KEY_EVENT");
                filter.addAction("com.selratec.paint.action.SAMSUNG_SPEN_CLICK");
                filter.addAction("com.selratec.paint.action.SAMSUNG_SPEN_LONG_CLICK");
                Unit unit = Unit.INSTANCE;
                context.registerReceiver(
                        receiver,
                        filter,
                        2);
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.huawei.stylus.action.BUTTON_DOUBLE_PRESSED");
                filter.addAction("com.hihonor.stylus.action.STYLUS_DOUBLE_CLICK");
                filter.addAction("lenovo.partner.intent.action.BT_PEN_KEY_EVENT");
                filter.addAction("com.selratec.paint.action.SAMSUNG_SPEN_CLICK");
                filter.addAction("com.selratec.paint.action.SAMSUNG_SPEN_LONG_CLICK");
                Unit unit = Unit.INSTANCE;
                context.registerReceiver(receiver, filter);
            }
            StylusGestureHandler.Companion.register(context, stylusActionListener);
            PenSettings.getInstance(context).attach();
            // XIAOMI
            if (context instanceof PaintActivity && StringsKt.equals(hardware, "XIAOMI", true)) {
                PaintActivity activity = (PaintActivity)context;
                activity.setKeyListener(keyCode -> handleStylusKey(stylusActionListener, keyCode));
            }
            // Recorded after every hook is in place; unregister later compares its argument
            // against this context.
            setContextRef(new WeakReference<>(context));
        }

        /**
         * Key codes 92 and 93 invoke the listener and report the key as consumed whatever
         * onStylusButton returns; any other code returns false so the activity handles it as
         * usual.
         */
        private  boolean handleStylusKey(StylusActionListener stylusActionListener, Integer keyCode) {
            Intrinsics.checkParameterIsNotNull(stylusActionListener, "$stylusActionListener");
            switch (keyCode) {
                case 92:
                case 93:
                    stylusActionListener.onStylusButton();
                    return true;
                default:
                    return false;
            }
        }

        public void unregister(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            WeakReference<Context> currentRef = StylusReceiverRegistry.getContextRef();
            // Ignores calls from any context other than the one registered, for example an old
            // activity tearing down after a newer one has registered; when no reference is stored,
            // the teardown still runs.
            if (currentRef != null && currentRef.get() != context) return;
            PenClickBroadcastReceiver receiver = StylusReceiverRegistry.getReceiver();
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
            StylusGestureHandler.Companion.unregister(context);
            PenSettings.getInstance(context).detach();
            if (context instanceof PaintActivity) {
                ((PaintActivity)context).setKeyListener(null);
            }

            // Cleared so that a later register does not try to unregister this context again.
            setContextRef(null);
        }

        private Companion() {
        }

        /**
         * Constructor taking a Kotlin marker argument, which it ignores; it is used only to create
         * the static Companion instance.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
