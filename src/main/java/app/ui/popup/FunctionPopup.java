/*
 * Shows a fixed-width dropdown with one row per PopupItem, whose centre content comes from the
 * generator function called with the row's position. The constructor builds every row through
 * createItemView in order, then measures the result to set the popup height. Each row may carry a
 * check mark or a previous/next arrow according to its PopupProperty; rows without a click
 * callback are dimmed and disabled. A click runs the item's callback after a short delay and, for
 * check rows, updates the item's check flag and fades the mark, with selectedIndex tracking the
 * single-check choice across rows.
 */
package app.ui.popup;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fenredex.ui.R;

import app.ui.binding.PopupBinding;

import app.view.ViewUtilsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能弹窗：按条目列表生成选项，支持单选/多选标记
 */
public final class FunctionPopup extends ArrowPopup {

    /**
     * When true, tapping a row that is neither SingleCheck nor MultiCheck also dismisses the popup
     * 150ms later; check rows leave it open.
     */
    private final boolean checkable;

    /**
     * Kept in the same order as the container's children, so one index addresses both the item and
     * its row view.
     */
    @NonNull
    private final PopupItem[] items;

    /**
     * Called with a row position; it must return that row's content View, since the result is cast
     * to View.
     */
    @NonNull
    private final Function1 generator;

    /**
     * Position of the selected SingleCheck row, or -1 when there is none; set while rows are built
     * from items already checked, and updated on clicks.
     */
    private int selectedIndex;

    /**
     * Does nothing; the popup's size is set once in the constructor.
     */
    @Override
    public void onPopupLayout() {

    }

    /**
     * items is assigned before the loop because createItemView reads items.length to choose each
     * row's background, and selectedIndex is reset before rows can set it; if several SingleCheck
     * items start checked, the last one wins.
     */
    public FunctionPopup(@NonNull Context context,boolean offsetVertical , boolean checkable, @NonNull PopupItem[] initPopupContent,@NonNull Function1 generator) {
        super(context,offsetVertical, true);
        this.checkable = checkable;
        this.items = initPopupContent;
        this.generator = generator;
        selectedIndex = -1;
        int index = 0;
        for (PopupItem content:initPopupContent) {
            ((PopupBinding) getBinding()).container.addView(createItemView(index, content));
            index++;
        }
        // Passing 0 for both specs measures with no limit, so the height follows the stacked 34dp
        // rows; the width is fixed at 136dp rather than measured.
        getBinding().getRoot().measure(0,0);
        setPopupHeight(getBinding().getRoot().getMeasuredHeight());
        setPopupWidth(ViewUtilsKt.dpToPxInt(136f,context));
        setOutsideTouchable(true);
    }


    private View createItemView(int position,  PopupItem content) {
        final ConstraintLayout itemLayout = new ConstraintLayout(getContext());

        // Chooses the background by place: three items get top, normal and bottom, while a single
        // item fails both length > 1 tests and gets the single background. The first test counts
        // the children already in the container, which equals position during the constructor.
        if (((PopupBinding) getBinding()).container.getChildCount() == 0 && items.length > 1) {
            itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_top);
        } else if (position == items.length -1 && items.length > 1) {
            itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_bottom);
        } else if (items.length == 1) {
            itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_single);
        } else {
            itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_normal);
        }
        itemLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtilsKt.dpToPxInt(34f,itemLayout.getContext())));

        ConstraintSet constraintSet = new ConstraintSet();
        // The content view always gets id 0x1024 so the constraint set can address it; reusing the
        // id in every row works because each row has its own layout and constraint set.
        View itemContent = (View) generator.invoke(position);
        final int itemContentId = 0x1024;
        itemContent.setId(itemContentId);
        // A size given by the generator is copied into the constraint set, so the applied
        // constraints keep that width and height.
        if (itemContent.getLayoutParams() != null) {
            final Size size = new Size(
                    itemContent.getLayoutParams().width,
                    itemContent.getLayoutParams().height
            );
            itemLayout.addView(itemContent);
            constraintSet.constrainWidth(itemContentId, size.getWidth());
            constraintSet.constrainHeight(itemContentId, size.getHeight());
        } else {
            itemLayout.addView(itemContent);
        }
        constraintSet.connect(itemContentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(itemContentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(itemContentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(itemContentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Rows without a click callback draw their content at 0.2 alpha; the same rule dims the
        // arrows and a checked mark.
        constraintSet.setAlpha(itemContentId, content.getClickEvent() != null ? 1f : 0.2f);

        // Only one indicator is added per row, so the previous and next arrows can share id
        // 0x1025.
        switch (content.getPopupProperty()) {
            case SingleCheck:
            case MultiCheck:
                final ImageView checkView = new ImageView(itemLayout.getContext());

                // 0x1026 equals 4134, the id the click handler passes to findViewById to find this
                // mark.
                final int checkViewId = 0x1026;
                checkView.setId(checkViewId);
                checkView.setScaleType(ImageView.ScaleType.FIT_XY);
                checkView.setImageResource(R.mipmap.function_popup_check);
                checkView.setRotation(0f);

                itemLayout.addView(checkView);
                constraintSet.connect(checkViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        ViewUtilsKt.dpToPxInt(10f,itemLayout.getContext()));
                constraintSet.connect(checkViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(checkViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.constrainWidth(checkViewId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                constraintSet.constrainHeight(checkViewId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                // A checked mark is shown, and dimmed when the row is not clickable; an unchecked
                // mark stays in the row at alpha 0 so a click can fade it in. A checked
                // SingleCheck row records itself as the current selection.
                if (content.isCheck()) {
                    constraintSet.setAlpha(checkViewId, content.getClickEvent() != null ? 1f : 0.2f);
                    if (content.getPopupProperty() == PopupProperty.SingleCheck) {
                        selectedIndex = position;
                    }
                } else {
                    constraintSet.setAlpha(checkViewId, 0f);
                }
                break;
            case HasPrev:
                final ImageView prevIndicator = new ImageView(itemLayout.getContext());
                final int prevIndicatorId = 0x1025;
                prevIndicator.setId(prevIndicatorId);
                prevIndicator.setScaleType(ImageView.ScaleType.FIT_XY);
                prevIndicator.setImageResource(R.mipmap.function_popup_arrow);
                // Uses the same image as HasNext, inserted first, turned 180 degrees and placed
                // 10dp from the start edge.
                itemLayout.addView(prevIndicator, 0);
                constraintSet.connect(prevIndicatorId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        ViewUtilsKt.dpToPxInt(10f,itemLayout.getContext()));
                constraintSet.connect(prevIndicatorId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(prevIndicatorId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.constrainWidth(prevIndicatorId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                constraintSet.constrainHeight(prevIndicatorId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                constraintSet.setRotation(prevIndicatorId, 180f);
                constraintSet.setAlpha(prevIndicatorId, content.getClickEvent() != null ? 1f : 0.2f);
                break;
            case HasNext:
                final ImageView nextIndicator = new ImageView(itemLayout.getContext());
                final int nextIndicatorId = 0x1025;
                nextIndicator.setId(nextIndicatorId);
                nextIndicator.setScaleType(ImageView.ScaleType.FIT_XY);
                nextIndicator.setImageResource(R.mipmap.function_popup_arrow);
                nextIndicator.setRotation(0f);
                itemLayout.addView(nextIndicator);
                constraintSet.connect(nextIndicatorId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        ViewUtilsKt.dpToPxInt(10f,itemLayout.getContext()));
                constraintSet.connect(nextIndicatorId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(nextIndicatorId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.constrainWidth(nextIndicatorId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                constraintSet.constrainHeight(nextIndicatorId, ViewUtilsKt.dpToPxInt(6f,itemLayout.getContext()));
                constraintSet.setAlpha(nextIndicatorId, content.getClickEvent() != null ? 1f : 0.2f);
                break;
            default:
                break;
        }

        // Runs after every child has been added, so each id in the set has a view in this row.
        constraintSet.applyTo(itemLayout);

        if (content.getClickEvent() != null) {
            itemLayout.setEnabled(true);
            itemLayout.setOnClickListener(view -> {
                // The callback and the dismiss below both run 150ms after the tap, while the
                // check-mark fade starts at once.
                itemLayout.getHandler().postDelayed(() -> content.getClickEvent().invoke(view), 150);
                if (checkable && !isCheckType(content)) {
                    itemLayout.getHandler().postDelayed(this::dismiss, 150);
                }
                // Example with SingleCheck rows A (checked), B and C: selectedIndex starts at 0.
                // Tapping C fades A's mark to 0, clears items[0], checks C with its mark fading to
                // 1 over 200ms, and sets selectedIndex to 2. Tapping the selected row again
                // changes nothing but still runs its callback.
                if (content.getPopupProperty() == PopupProperty.SingleCheck) {
                    if (selectedIndex != position) {
                        // The previous row view is looked up by index and null-checked, and its
                        // item's flag is cleared whether or not its mark was found.
                        if (selectedIndex != -1 && ((PopupBinding) getBinding()).container.getChildCount() >= selectedIndex) {
                            View lastSelectedItem = ((PopupBinding) getBinding()).container.getChildAt(selectedIndex);
                            if (lastSelectedItem != null) {
                                ImageView checkMark =
                                        lastSelectedItem.findViewById(4134);
                                if (checkMark != null) {
                                    checkMark.animate().setDuration(200).alpha(0f).start();
                                }
                            }
                            items[selectedIndex].setCheck(false);
                        }
                        content.setCheck(!content.isCheck());
                        ImageView checkMark = itemLayout.findViewById(4134);
                        if (checkMark != null) {
                            checkMark.animate().setDuration(200).alpha(!content.isCheck() ? 0f : 1f).start();
                        }
                        selectedIndex = position;
                    }
                } else if (content.getPopupProperty() == PopupProperty.MultiCheck) {
                    // MultiCheck rows flip on their own and leave selectedIndex alone; the mark's
                    // target alpha follows the new flag, 1 when checked.
                    content.setCheck(!content.isCheck());
                    ImageView checkMark = itemLayout.findViewById(4134);
                    if (checkMark != null) {
                        checkMark.animate().setDuration(200).alpha(!content.isCheck() ? 0f : 1f).start();
                    }
                }
            });
        } else {
            // Disabled rows lose any click listener, so a tap does nothing and no flag changes.
            itemLayout.setEnabled(false);
            itemLayout.setOnClickListener(null);
        }

        return itemLayout;
    }

    /**
     * True for SingleCheck and MultiCheck, the two properties that draw a check mark and keep a
     * checkable popup open on tap.
     */
    public final boolean isCheckType(@NonNull PopupItem content) {
        return content.getPopupProperty() == PopupProperty.SingleCheck || content.getPopupProperty() == PopupProperty.MultiCheck;
    }

    @NonNull
    @Override
    protected PopupBinding inflateBinding() {
        return PopupBinding.inflate(LayoutInflater.from(getContext()),null,false);
    }

    public enum PopupProperty {
        None,
        HasPrev,
        HasNext,
        SingleCheck,
        MultiCheck;

        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Holds one row's data: the callback, whose null value makes the row disabled and dimmed, the
     * indicator kind, and a check flag that the popup flips on taps, so callers holding the item
     * see the current state.
     */
    public static final class PopupItem {
        @Nullable
        private final Function1 clickEvent;

        @NonNull
        private final PopupProperty popupProperty;
        private boolean check;

        public PopupItem(@Nullable Function1 clickEvent, @NonNull PopupProperty popupProperty, boolean check) {
            this.clickEvent = clickEvent;
            this.popupProperty = popupProperty;
            this.check = check;
        }

        /**
         * Bits in mask replace arguments with defaults: bit 2 sets popupProperty to None and bit 4
         * sets check to false, while clickEvent is always kept. For example, mask 6 gives None and
         * false whatever values were passed.
         */
        public PopupItem(Function1 clickEvent, PopupProperty popupProperty, boolean check, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(clickEvent, (mask & 2) != 0 ? PopupProperty.None : popupProperty, (mask & 4) != 0 ? false : check);
        }

        @Nullable
        public final Function1 getClickEvent() {
            return clickEvent;
        }

        @NonNull
        public final PopupProperty getPopupProperty() {
            return this.popupProperty;
        }

        public final boolean isCheck() {
            return this.check;
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        @NonNull
        @Override
        public String toString() {
            final Function1 value = this.clickEvent;
            PopupProperty value2 = this.popupProperty;
            boolean checked = this.check;
            return "DynamicFunctionData(clickEvent=" + value + ", popupProperty=" + value2 + ", isCheck=" + checked + ")";
        }

        @Override
        public int hashCode() {
            // Because check is mutable and part of both hashCode and equals, an item's hash and
            // equality change when the popup toggles it.
            int result = this.clickEvent == null ? 0 : this.clickEvent.hashCode();
            result = result * 31 + this.popupProperty.hashCode();
            result = result * 31 + Boolean.hashCode(this.check);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PopupItem)) {
                return false;
            } else {
                PopupItem otherItem = (PopupItem)other;
                if (!Intrinsics.areEqual(this.clickEvent, otherItem.clickEvent)) {
                    return false;
                } else if (this.popupProperty != otherItem.popupProperty) {
                    return false;
                } else {
                    return this.check == otherItem.check;
                }
            }
        }
    }

    /**
     * Has no members; COMPANION below is built through the marker constructor, which only calls
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final FunctionPopup.Companion COMPANION = new FunctionPopup.Companion(null);
}
