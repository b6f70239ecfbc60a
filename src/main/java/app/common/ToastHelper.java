/*
 * Holds one lazily created set of prebuilt toasts, inflated from layouts with the application
 * instance: a centred text toast, an icon toast near the bottom on a rounded background, and a
 * centred toast from an animation layout. Callers use the shared instance through getInstance.
 * Each show method posts its work to the main looper, so it may be called from any thread while
 * the view updates still run on the UI thread. Because the toasts are reused, each new message
 * rewrites the same toast instead of creating another.
 */
package app.common;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.app.PofiApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ToastHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * Created on first access. Building it inflates layouts, so the application instance must
     * already exist.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(() -> createInstance());

    private final Toast toast;
    private final TextView textView;
    private final Toast iconToast;
    private final Toast plainToast;
    private final ImageView iconView;
    private final TextView iconText;

    public ToastHelper() {
        View toastView;
        // Text toast
        toast = new Toast(PofiApplication.Companion.getInstance());
        toastView = LayoutInflater.from(PofiApplication.Companion.getInstance()).inflate(R.layout.toast_layout, null);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // From API 28, requireViewById throws if the id is missing from the layout. Older versions
        // use findViewById, which returns null instead.
        textView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? toast.getView().requireViewById(R.id.txt)
                : toast.getView().findViewById(R.id.txt);

        // Icon Toast
        iconToast = new Toast(PofiApplication.Companion.getInstance());
        toastView = LayoutInflater.from(PofiApplication.Companion.getInstance()).inflate(R.layout.toast_icon, null);
        iconToast.setView(toastView);
        // The inflated layout's background is replaced with a rounded gradient drawable.
        iconToast.getView().setBackground(ViewUtilKt.createRoundedGradient(0xff151515, ViewUtilsKt.dpToPxFloat(6.0F, PofiApplication.Companion.getInstance())));
        iconToast.setDuration(Toast.LENGTH_SHORT);
        // The default position is bottom, raised 80 dp. showIcon restores this whenever it is
        // given a null gravity.
        iconToast.setGravity(Gravity.BOTTOM, 0, ViewUtilsKt.dpToPxInt(80.0F, PofiApplication.Companion.getInstance()));

        iconView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? iconToast.getView().requireViewById(R.id.icon)
                : iconToast.getView().findViewById(R.id.icon);

        iconText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? iconToast.getView().requireViewById(R.id.txt)
                : iconToast.getView().findViewById(R.id.txt);

        // Plain toast
        plainToast = new Toast(PofiApplication.Companion.getInstance());
        toastView = LayoutInflater.from(PofiApplication.Companion.getInstance()).inflate(R.layout.toast_layout_animation, null);
        plainToast.setView(toastView);
        plainToast.setDuration(Toast.LENGTH_SHORT);
        plainToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static ToastHelper getInstance() {
        return Companion.getInstance();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static void showMessageDefault(ToastHelper toastHelper, String message, int mask, Object marker) {
        // Bit 0 of mask means message was omitted. It is then replaced with an empty string, which
        // showMessage turns into the localized default text.
        if ((mask & 1) != 0) {
            message = "";
        }
        toastHelper.showMessage(message);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final ToastHelper getInstance() {
            return (ToastHelper) ToastHelper.getLazyInstance().getValue();
        }
    }

    private static ToastHelper createInstance() {
        return new ToastHelper();
    }

    private static void showText$lambda$0(final ToastHelper toastHelper, final String text) {
        toastHelper.textView.setText(text);
        toastHelper.toast.show();
    }

    private static void showMessage$lambda$0(final ToastHelper toastHelper, final String msg) {
        // Blank or whitespace-only text falls back to a localized default string, so the toast is
        // never shown empty.
        toastHelper.textView.setText(StringsKt.isBlank(msg) ? PofiUtils.getLocalizedString(R.string.text_hntA) : msg);
        toastHelper.toast.show();
    }

    private static void showIcon$lambda$0(final Integer gravity, final ToastHelper toastHelper, final int iconRes, final String text) {
        // Gravity is reset on every show because the toast is shared. A null value restores the
        // bottom 80 dp default, and any other value is used with zero offsets.
        if (gravity == null)
            toastHelper.iconToast.setGravity(Gravity.BOTTOM, 0, ViewUtilsKt.dpToPxInt(80.0F, PofiApplication.Companion.getInstance()));
        else toastHelper.iconToast.setGravity(gravity, 0, 0);
        // The icon is hidden with GONE when iconRes is 0, so a text-only icon toast does not
        // reserve space for the image.
        ViewUtilsKt.toggleVisibilityGone(toastHelper.iconView, iconRes != 0, 0L);
        toastHelper.iconView.setImageResource(iconRes);
        toastHelper.iconText.setText(text);
        toastHelper.iconToast.show();
    }

    public void showMessage() {
        showMessage("");
    }

    public void showMessage(final String message) {
        // A new Handler is made per call to post to the main thread. The message is captured now
        // and applied when the runnable runs, so calls made in quick succession show in order on
        // the same toast.
        new Handler(Looper.getMainLooper()).post(() -> showMessage$lambda$0(this, message));
    }

    public void showText(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> showText$lambda$0(this, text));
    }

    public void showIcon(final int iconRes, final String text, final Integer gravity) {
        new Handler(Looper.getMainLooper()).post(() -> showIcon$lambda$0(gravity, this, iconRes, text));
    }
}
