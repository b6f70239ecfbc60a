/*
 * Shows a fixed-size popup with a scrolling wheel of layer blend modes, centred vertically on an
 * anchor view. The constructor builds two ordered mode lists and fills the wheel with localized
 * names from the list that suits the layer (group or not). It then preselects the layer's current
 * mode. While the wheel scrolls, ScrollHandler vibrates on each new index and passes the mode
 * under the wheel to the listener, which is set through setListener or setOnBlendModeSelected.
 * showAt and showAtOffset both end in showAtLocation, which applies the size fixed in the
 * constructor.
 */
package popup;

import app.functional.Function;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.databinding.BlendModePopupBinding;

import com.renlefen.data.LayerBlendMode;
import com.renlefen.data.LayerTranslationData;
import com.renlefen.data.LayerTranslationDataKt;
import com.renlefen.tools.common.R;
import com.weigan.loopview.LoopView;

import com.weigan.loopview.OnItemScrollListener;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;
import app.view.ColorUtils;

public final class BlendModePopup extends PopupWindow {
    private final Context context;
    private final LayerBlendMode blendMode;
    private final LayerTranslationData layer;
    /**
     * Inflated on the first getBinding call; the constructor calls getBinding, so inflation
     * happens during construction.
     */
    private final Lazy binding;
    /**
     * Null until a listener is set; ScrollHandler skips the call while it is null.
     */
    private Function listener;
    /**
     * Wheel positions index straight into these lists, so their order must match the names given
     * to the wheel.
     */
    private final ArrayList normalModes;
    /**
     * Same as normalModes with PASSTHROUGH at index 0, so every other mode sits one position later
     * than in normalModes.
     */
    private final ArrayList groupModes;
    private int popupHeight;
    private int popupWidth;

    public BlendModePopup(Context context, LayerBlendMode findBlendName, LayerTranslationData layer) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(findBlendName, "findBlendName");
        Intrinsics.checkNotNullParameter(layer, "layer");
        this.context = context;
        this.blendMode = findBlendName;
        this.layer = layer;
        BlendModePopup self = this;
        this.binding = LazyKt.lazy(() -> createBinding(self));
        LayerBlendMode mode;
        LayerBlendMode mode1;
        LayerBlendMode mode2;
        LayerBlendMode mode3;
        LayerBlendMode mode4;
        LayerBlendMode mode5;
        LayerBlendMode mode6;
        LayerBlendMode mode7;
        LayerBlendMode mode8;
        LayerBlendMode mode9;
        LayerBlendMode mode10;
        LayerBlendMode mode11;
        LayerBlendMode mode12;
        LayerBlendMode mode13;
        LayerBlendMode mode14;
        LayerBlendMode mode15;
        LayerBlendMode mode16;
        LayerBlendMode mode17;
        LayerBlendMode mode18;
        LayerBlendMode mode19;
        LayerBlendMode mode20;
        LayerBlendMode mode21;
        LayerBlendMode mode22;
        LayerBlendMode mode23;
        LayerBlendMode mode24;
        LayerBlendMode mode25;
        // Each constant is captured in a modeN local so groupModes below can repeat the same
        // sequence in the same order.
        this.normalModes = CollectionsKt.arrayListOf(new LayerBlendMode[]{mode = LayerBlendMode.NORMAL, mode1 = LayerBlendMode.DARKEN, mode2 = LayerBlendMode.MULTIPLY, mode3 = LayerBlendMode.COLORBURN, mode4 = LayerBlendMode.LINEARBURN, mode5 = LayerBlendMode.DARKERCOLOR, mode6 = LayerBlendMode.LIGHTEN, mode7 = LayerBlendMode.SCREEN, mode8 = LayerBlendMode.COLORDODGE, mode9 = LayerBlendMode.LINEARDODGE, mode10 = LayerBlendMode.LIGHTERCOLOR, mode11 = LayerBlendMode.OVERLAY, mode12 = LayerBlendMode.SOFTLIGHT, mode13 = LayerBlendMode.HARDLIGHT, mode14 = LayerBlendMode.VIVIDLIGHT, mode15 = LayerBlendMode.LINEARLIGHT, mode16 = LayerBlendMode.PINLIGHT, mode17 = LayerBlendMode.HARDMIX, mode18 = LayerBlendMode.DIFFERENCE, mode19 = LayerBlendMode.EXCLUSION, mode20 = LayerBlendMode.SUBTRACT, mode21 = LayerBlendMode.DIVIDE, mode22 = LayerBlendMode.HUE, mode23 = LayerBlendMode.SATURATION, mode24 = LayerBlendMode.COLOR, mode25 = LayerBlendMode.LUMINOSITY});
        // Group layers additionally offer PASSTHROUGH in front of the normal modes.
        this.groupModes = CollectionsKt.arrayListOf(new LayerBlendMode[]{LayerBlendMode.PASSTHROUGH, mode, mode1, mode2, mode3, mode4, mode5, mode6, mode7, mode8, mode9, mode10, mode11, mode12, mode13, mode14, mode15, mode16, mode17, mode18, mode19, mode20, mode21, mode22, mode23, mode24, mode25});
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(-16777216, ViewUtilsKt.dpToPxFloat(16.0F, context)));
        this.setAnimationStyle(R.style.fade_animation);
        // Sizes are converted from dp to pixels once; popupHeight is also used by showAtOffset to
        // centre the popup on its anchor.
        this.popupHeight = ViewUtilsKt.dpToPxInt(320.0F, context);
        this.popupWidth = ViewUtilsKt.dpToPxInt(140.0F, context);
        ImageView indicator = this.getBinding().indicator;
        ColorUtils.ColorHelper colorHelper = ColorUtils.instance;
        // The indicator gets a rounded drawable whose colour has its alpha scaled to half.
        indicator.setImageDrawable(ViewUtilKt.createRoundedGradient(colorHelper.withAlphaFraction(-1, 0.5F), ViewUtilsKt.dpToPxFloat(4.0F, context)));
        LoopView picker = this.getBinding().wvBirthYear;
        // Names are built once, in the order of currentItems, so wheel index i shows the name of
        // currentItems().get(i).
        ArrayList items = this.currentItems();
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            names.add(LayerTranslationDataKt.toBlendName((LayerBlendMode) item, this.context));
        }
        picker.setItems(names);
        // Last selected index, so the tap feedback only fires when the selection changes.
        Ref.IntRef selected = new Ref.IntRef();
        selected.element = -1;
        this.getBinding().wvBirthYear.setOnItemScrollListener(new ScrollHandler(selected, this));
        // Linear search for the layer's mode. If it is missing from the chosen list (e.g.
        // PASSTHROUGH on a non-group layer), index stays -1 and the wheel keeps its default
        // position.
        int index = -1;
        int position = 0;
        for (Object item : this.currentItems()) {
            if ((LayerBlendMode) item == this.blendMode) {
                index = position;
                break;
            }
            ++position;
        }
        if (index >= 0) {
            this.getBinding().wvBirthYear.setInitPosition(index);
        }

    }

    /**
     * Static access to the private currentItems, used by ScrollHandler.
     */
    public static final ArrayList itemsOf(BlendModePopup popup) {
        return popup.currentItems();
    }

    private static final BlendModePopupBinding createBinding(BlendModePopup popup) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        return BlendModePopupBinding.inflate(LayoutInflater.from(popup.context));
    }

    /**
     * Re-evaluates isGroup on each call rather than caching the list chosen when the names were
     * built.
     */
    private final ArrayList currentItems() {
        return LayerTranslationDataKt.isGroup(this.layer) ? this.groupModes : this.normalModes;
    }

    // Bits 2 and 4 of defaultsMask reset offsetX and offsetY to 0.
    public static void showAtOffsetDefault(BlendModePopup popup, View parent, int offsetX, int offsetY, int defaultsMask, Object unused) {
        // Example: defaultsMask 6 resets both offsets to 0, and mask 2 resets only offsetX and
        // keeps offsetY. The last argument is ignored.
        popup.showAtOffset(parent, (defaultsMask & 2) != 0 ? 0 : offsetX, (defaultsMask & 4) != 0 ? 0 : offsetY);
    }

    public final BlendModePopupBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (BlendModePopupBinding) value;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LayerBlendMode getSelectedMode() {
        // The wheel's selected index is looked up in the current list; an index outside it makes
        // ArrayList.get throw.
        Object item = this.currentItems().get(this.getBinding().wvBirthYear.getSelectedItem());
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        return (LayerBlendMode) item;
    }

    public final Function getListener() {
        return this.listener;
    }

    public final void setListener(Function listener) {
        this.listener = listener;
    }

    public final void setOnBlendModeSelected(kotlin.jvm.functions.Function1<? super LayerBlendMode, kotlin.Unit> onSelected) {
        // Wraps the Kotlin callback in a Function and replaces any earlier listener.
        this.listener = value -> onSelected.invoke((LayerBlendMode) value);
    }

    public final void showAt(View parent) {
        showAtOffset(parent, 0, 0);
    }

    public final void showAtOffset(View parent, int offsetX, int offsetY) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // x is the anchor's left edge in the window plus offsetX.
        int[] location = new int[]{0, 0};
        parent.getLocationInWindow(location);
        int btnX = location[0];
        int btnY = location[1];
        int[] popupOffset = new int[2];
        View rootView = parent.getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
        // The root view's screen Y is subtracted from the anchor's window Y below.
        rootView.getLocationOnScreen(popupOffset);
        int rootY = popupOffset[1];
        // Centres the popup on the anchor. Example: btnY 500, popupHeight 840, rootY 0, anchor
        // height 100, offsetY 0 gives 500 - 420 + 50 = 130, so the popup's middle (130 + 420)
        // lines up with the anchor's middle at 550.
        this.showAtLocation(parent, 0, btnX + offsetX, btnY - this.popupHeight / 2 - rootY + parent.getMeasuredHeight() / 2 + offsetY);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Size, focusability and background are reapplied on every show, before the base class
        // displays the window.
        this.setHeight(this.popupHeight);
        this.setWidth(this.popupWidth);
        this.setFocusable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shares the selected IntRef with the constructor and reads the popup's current list and
     * listener on every callback, so a listener set after construction is still reached.
     */
    public static final class ScrollHandler implements OnItemScrollListener {
        final Ref.IntRef selected;
        final BlendModePopup popup;

        ScrollHandler(Ref.IntRef selected, BlendModePopup popup) {
            this.selected = selected;
            this.popup = popup;
        }

        @Override
        public void onItemScrollStateChanged(LoopView loopView, int position, int previous, int then, int maxIndex) {
        }

        @Override
        public void onItemScrolling(LoopView loopView, int index, int spaceBefore, int spaceAfter) {
            // Vibrates only when the index differs from the last one seen. Since selected starts
            // at -1, the first callback always vibrates.
            if (this.selected.element != index) {
                this.selected.element = index;
                VibratorUtilKt.vibrateTap(this.popup.getContext());
            }

            // getOrNull returns null for an index outside the list, and the callback then stops
            // without notifying.
            LayerBlendMode item = (LayerBlendMode) CollectionsKt.getOrNull(BlendModePopup.itemsOf(this.popup), index);
            if (item == null) {
                return;
            }

            // The listener is called on every scrolling callback, including repeats of the same
            // index, not only when the index changes.
            Function listener = this.popup.getListener();
            if (listener != null) {
                listener.apply(item);
            }

        }
    }
}
