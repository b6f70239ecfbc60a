/*
 * Builds an anchored popup menu with one 34dp row for each displayed DynamicFunctionData item,
 * then reacts to row taps. The constructor skips items whose displayFunction flag is false and
 * builds each visible row with createItemView. It then measures the root to fix the popup height
 * and sets a 136dp width. A tap posts the item's click callback after 150 ms, may also post a
 * dismiss, and updates check state with alpha or colour animations. selectedIndex holds the
 * displayed position of the checked row for the two single-check styles, and displayedItem maps
 * such a position back to its item, skipping hidden ones.
 */
package app.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.functions.Function1;

import com.fenredex.ui.R;

import app.ui.binding.PopupBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class DynamicFunctionPopup extends ArrowPopup {
  public static final Companion Companion = new Companion(null);
  /**
   * When true, tapping a row that is not checkable also dismisses the popup 150 ms later;
   * checkable rows keep it open.
   */
  private final boolean dismissOnSelect;
  /**
   * All items in the given order, hidden ones included; stored positions count only displayed
   * items, so displayedItem must be used to translate them.
   */
  private final DynamicFunctionData[] popupItems;
  /**
   * Displayed position of the checked row in the single-check styles, or -1 when none; set while
   * rows are built and updated on each such tap.
   */
  private int selectedIndex;
  
  public @Override void onPopupLayout() {
  }
  
  public DynamicFunctionPopup(Context context, boolean focusable, boolean dismissOnSelect, DynamicFunctionData first, DynamicFunctionData... rest) {
    // Prepends first to rest, so a popup made this way always has at least one item.
    this(context, focusable, dismissOnSelect, kotlin.collections.ArraysKt.plus(new DynamicFunctionData[]{first}, rest));
  }

  public DynamicFunctionPopup(Context context, boolean focusable, boolean dismissOnSelect, DynamicFunctionData[] initPopupContent) {
    super(context, focusable, true);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(initPopupContent, "initPopupContent");
    this.dismissOnSelect = dismissOnSelect;
    this.popupItems = initPopupContent;
    // No row is selected until createItemView finds a checked SingleCheck or SingleCheckFillStyle
    // item.
    this.selectedIndex = -1;
    // Number of displayed items, needed before any row is built because each row's background
    // depends on whether it is first, last or alone.
    int functionItemCount = 0;
    for (DynamicFunctionData item : initPopupContent) {
      if (item.isDisplayFunction()) {
        functionItemCount++;
      }
    }
    int index = 0;
    int hiddenCount = 0;
    for (DynamicFunctionData item : this.popupItems) {
      int nextIndex = index + 1;
      if (item.isDisplayFunction()) {
        // position among the displayed items only
        ((PopupBinding) getBinding()).itemContainer.addView(createItemView(index - hiddenCount, item, functionItemCount));
      } else {
        // Hidden items still advance index, so subtracting hiddenCount gives the row position; for
        // [A shown, B hidden, C shown], C gets 2 - 1 = 1.
        hiddenCount++;
      }
      index = nextIndex;
    }
    ((PopupBinding) getBinding()).getRoot().measure(0, 0);
    setPopupHeight(((PopupBinding) getBinding()).getRoot().getMeasuredHeight());
    // Width is fixed at 136dp whatever the title lengths; long titles are cut with an end ellipsis
    // by each row's TextView.
    setPopupWidth(ViewUtilsKt.dpToPxInt(136.0F, context));
  }
  
  /**
   * Returns the row for the item at displayed position index. Title, arrow or check icon and
   * background are chosen from the item's PopupProperty and checked flag, and the row is made
   * clickable only when the item has a click callback.
   */
  private final View createItemView(int index, DynamicFunctionData content, int functionItemCount) {
    ConstraintLayout itemLayout;
    itemLayout = new ConstraintLayout(getContext());
    // Picks the background by position: with 3 shown items, positions 0, 1 and 2 get top, normal
    // and bottom; with 1 item neither of the first two branches applies, so it gets single. The
    // first-row test uses the container's child count, which matches position 0 because rows are
    // added in order.
    if (((PopupBinding) getBinding()).itemContainer.getChildCount() == 0 && functionItemCount > 1) {
      itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_top);
    } else if (index == functionItemCount - 1 && functionItemCount > 1) {
      itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_bottom);
    } else if (functionItemCount == 1) {
      itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_single);
    } else {
      itemLayout.setBackgroundResource(R.drawable.unity_function_popup_item_normal);
    }
    // -1 is MATCH_PARENT, so the row spans the popup width at a fixed 34dp height.
    itemLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(34.0F, itemLayout.getContext())));
    TextView textView;
    (textView = new TextView(itemLayout.getContext())).setId(4132);
    // Unit 2 is SP and gravity 17 is CENTER, so the single-line title is centred at 14sp.
    textView.setTextSize(2, 14.0F);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setGravity(17);
    textView.setLines(1);
    textView.setText(content.getTitle());
    textView.setTextColor(-1);
    itemLayout.addView(textView);
    ConstraintSet constraintSet;
    (constraintSet = new ConstraintSet()).connect(4132, 6, 0, 6);
    constraintSet.connect(4132, 7, 0, 7);
    constraintSet.connect(4132, 3, 0, 3);
    constraintSet.connect(4132, 4, 0, 4);
    constraintSet.constrainWidth(4132, -2);
    // Items without a click callback are drawn at 20% opacity to look disabled; the icons below
    // follow the same rule.
    constraintSet.setAlpha(4132, content.getClickEvent() != null ? 1.0F : 0.2F);
    PopupProperty popupProperty;
    ImageView imageView;
    // Ordinals follow PopupProperty: 0 None, 1 HasPrev, 2 HasNext, 3 SingleCheck, 4
    // SingleCheckFillStyle, 5 MultiCheck; reordering the enum changes which branch runs.
    switch ((popupProperty = content.getPopupProperty()).ordinal()) {
      case 0:
        break;
      case 1:
        imageView = new ImageView(itemLayout.getContext());
        imageView.setId(4133);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.function_popup_arrow);
        // Inserted before the title and pinned to the start with a 10dp margin; the 180 degree
        // rotation makes the same arrow image point the opposite way to the HasNext arrow.
        itemLayout.addView(imageView, 0);
        constraintSet.connect(4133, 6, 0, 6, ViewUtilsKt.dpToPxInt(10.0F, itemLayout.getContext()));
        constraintSet.connect(4133, 3, 0, 3);
        constraintSet.connect(4133, 4, 0, 4);
        constraintSet.constrainWidth(4133, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        constraintSet.constrainHeight(4133, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        constraintSet.setRotation(4133, 180.0F);
        constraintSet.setAlpha(4133, content.getClickEvent() != null ? 1.0F : 0.2F);
        break;
      case 2:
        imageView = new ImageView(itemLayout.getContext());
        imageView.setId(4133);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.function_popup_arrow);
        imageView.setRotation(0.0F);
        itemLayout.addView(imageView);
        // Same 6dp arrow without rotation, pinned 10dp from the end.
        constraintSet.connect(4133, 7, 0, 7, ViewUtilsKt.dpToPxInt(10.0F, itemLayout.getContext()));
        constraintSet.connect(4133, 3, 0, 3);
        constraintSet.connect(4133, 4, 0, 4);
        constraintSet.constrainWidth(4133, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        constraintSet.constrainHeight(4133, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        constraintSet.setAlpha(4133, content.getClickEvent() != null ? 1.0F : 0.2F);
        break;
      case 3:
      case 5:
        imageView = new ImageView(itemLayout.getContext());
        // 4134 is the check mark id that onItemClick and Companion.animateCheckMark look up; each
        // check-mark row carries it so its alpha can be animated later.
        imageView.setId(4134);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.function_popup_check);
        imageView.setRotation(0.0F);
        itemLayout.addView(imageView);
        constraintSet.connect(4134, 7, 0, 7, ViewUtilsKt.dpToPxInt(10.0F, itemLayout.getContext()));
        constraintSet.connect(4134, 3, 0, 3);
        constraintSet.connect(4134, 4, 0, 4);
        constraintSet.constrainWidth(4134, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        constraintSet.constrainHeight(4134, ViewUtilsKt.dpToPxInt(6.0F, itemLayout.getContext()));
        // Unchecked rows keep the mark at alpha 0 rather than leaving it out, so a tap can fade it
        // in. Only SingleCheck records selectedIndex; MultiCheck rows are independent.
        if (content.isChecked()) {
          constraintSet.setAlpha(4134, content.getClickEvent() != null ? 1.0F : 0.2F);
          if (content.getPopupProperty() == PopupProperty.SingleCheck) {
            this.selectedIndex = index;
          }
          break;
        }
        constraintSet.setAlpha(4134, 0.0F);
        break;
      case 4:
        // The fill style has no mark: a checked row gets the light fill and dark title and becomes
        // selectedIndex, an unchecked row gets the dark fill and white title.
        if (content.isChecked()) {
          this.selectedIndex = index;
          ViewUtilKt.setBackgroundColor(itemLayout, -2434341);
          TextView textView2;
          if ((textView2 = itemLayout.findViewById(4132)) != null)
            textView2.setTextColor(-16777216); 
          break;
        } 
        ViewUtilKt.setBackgroundColor(itemLayout, -15724528);
        TextView textView1;
        if ((textView1 = itemLayout.findViewById(4132)) != null)
          textView1.setTextColor(-1); 
        break;
      default:
        break;
    } 
    // Applied after every child is added so the constraints can resolve the ids 4132, 4133 and
    // 4134.
    constraintSet.applyTo(itemLayout);
    // Rows without a callback are disabled and get no listener, so onItemClick and
    // invokeClickAction only run with a non-null callback.
    if (content.getClickEvent() != null) {
      itemLayout.setEnabled(true);
      // The lambda captures the displayed position, which onItemClick compares with selectedIndex
      // and then stores there.
      itemLayout.setOnClickListener(view -> onItemClick(itemLayout, this, content, index, view));
    } else {
      itemLayout.setEnabled(false);
      itemLayout.setOnClickListener(null);
    } 
    return itemLayout;
  }
  
  /**
   * Handles a tap on a row: schedules the callback and possibly a dismiss, then updates check
   * state for the three checkable styles; None, HasPrev and HasNext rows only get the callback.
   */
  private static final void onItemClick(ConstraintLayout itemLayout, DynamicFunctionPopup popup, DynamicFunctionData content, int index, View it) {
    Intrinsics.checkNotNullParameter(itemLayout, "$this_apply");
    Intrinsics.checkNotNullParameter(popup, "this$0");
    Intrinsics.checkNotNullParameter(content, "$content");
    // Uses the row's Handler, so the row must be attached to a window when tapped. The callback
    // and any dismiss both run 150 ms after the tap in posting order, while the check animations
    // below start at once.
    itemLayout.getHandler().postDelayed(() -> invokeClickAction(content, it), 150L);
    if (popup.dismissOnSelect && !popup.isCheckable(content))
      itemLayout.getHandler().postDelayed(() -> dismissPopup(popup), 150L); 
    if (content.getPopupProperty() == PopupProperty.SingleCheck) {
      // Tapping the already selected row does nothing here, so a SingleCheck row is not unchecked
      // by tapping it again.
      if (popup.selectedIndex != index) {
        ImageView imageView1;
        ImageView imageView;
        ViewPropertyAnimator alpha;
        // Fades out the previous row's mark and clears its item's flag; getChildAt returns null
        // for an out-of-range position, which only skips the animation.
        if (popup.selectedIndex != -1 && ((PopupBinding)popup.getBinding()).itemContainer.getChildCount() >= popup.selectedIndex) {
          View view;
          if ((view = ((PopupBinding)popup.getBinding()).itemContainer.getChildAt(popup.selectedIndex)) != null && (imageView1 = view.findViewById(4134)) != null) {
            ViewPropertyAnimator alpha1;
            if ((alpha1 = imageView1.animate()) != null) {
              ViewPropertyAnimator duration;
              if ((duration = alpha1.setDuration(200L)) != null) {
                ViewPropertyAnimator viewPropertyAnimator1 = duration.alpha(0.0F);
                if (viewPropertyAnimator1 != null)
                  viewPropertyAnimator1.start(); 
              } 
            } 
          } 
          popup.displayedItem(popup.selectedIndex).setChecked(false);
        } 
        (content).setChecked(!content.isChecked());
        if ((imageView1 = itemLayout.findViewById(4134)) != null && (imageView = imageView1) != null) {
          ViewPropertyAnimator viewPropertyAnimator1;
          if ((viewPropertyAnimator1 = imageView.animate()) != null) {
            ViewPropertyAnimator duration;
            if ((duration = viewPropertyAnimator1.setDuration(200L)) != null) {
              boolean bool = content.isChecked();
              if ((alpha = duration.alpha(bool ? 1.0F : 0.0F)) != null)
                alpha.start(); 
            } 
          } 
        } 
        popup.selectedIndex = index;
      } 
    } else if (content.getPopupProperty() == PopupProperty.SingleCheckFillStyle) {
      TextView textView;
      // There is no same-row guard here: re-tapping the checked row first resets it as the
      // previous row, then the toggle turns its flag back on, so it stays checked. Example:
      // selectedIndex 2, tap row 2, flag goes true, false, true.
      if (popup.selectedIndex != -1 && ((PopupBinding)popup.getBinding()).itemContainer.getChildCount() >= popup.selectedIndex) {
        View childView;
        if ((childView = ((PopupBinding)popup.getBinding()).itemContainer.getChildAt(popup.selectedIndex)) != null && (textView = childView.findViewById(4132)) != null) {
          ViewUtilsKt.changeTextAnimated(textView, textView.getText().toString(), textView.getTextColors().getDefaultColor(), -1, true, 200L, false);
        }
        if (childView != null)
          ViewUtilKt.animateBackgroundColor(childView, -15724528, 200L); 
        popup.displayedItem(popup.selectedIndex).setChecked(false);
      } 
      content.setChecked(!content.isChecked());
      if ((textView = itemLayout.findViewById(4132)) != null)
        ViewUtilsKt.changeTextAnimated(textView, textView.getText().toString(), textView.getTextColors().getDefaultColor(), content.isChecked() ? -16777216 : -1, true, 200L, false); 
      // The background always animates to the fill colour, even when the toggle leaves the item
      // unchecked; only the title colour follows the flag.
      ViewUtilKt.animateBackgroundColor(itemLayout, -2434341, 200L);
      popup.selectedIndex = index;
    } else if (content.getPopupProperty() == PopupProperty.MultiCheck) {
      ImageView imageView;
      // MultiCheck rows toggle independently and never touch selectedIndex.
      content.setChecked(!content.isChecked());
      if ((imageView = itemLayout.findViewById(4134)) != null) {
        ViewPropertyAnimator alpha1;
        if ((alpha1 = imageView.animate()) != null) {
          ViewPropertyAnimator duration;
          if ((duration = alpha1.setDuration(200L)) != null) {
            boolean bool = content.isChecked();
            ViewPropertyAnimator viewPropertyAnimator = duration.alpha(bool ? 1.0F : 0.0F);
            if (viewPropertyAnimator != null)
              viewPropertyAnimator.start(); 
          } 
        } 
      } 
    } 
  }
  
  /**
   * Runs the item's callback with the tapped view; only reached for rows that have a callback.
   */
  private static final void invokeClickAction(DynamicFunctionData content, View it) {
    Intrinsics.checkNotNullParameter(content, "$content");
    Function1 clickEvent = content.getClickEvent();
    Intrinsics.checkNotNull(it);
    clickEvent.invoke(it);
  }
  
  private static final void dismissPopup(DynamicFunctionPopup popup) {
    Intrinsics.checkNotNullParameter(popup, "this$0");
    popup.dismiss();
  }
  
  protected @Override PopupBinding inflateBinding() {
    PopupBinding popupBinding = PopupBinding.inflate(LayoutInflater.from(getContext()), null, false);
    Intrinsics.checkNotNullExpressionValue(popupBinding, "inflate(...)");
    return popupBinding;
  }
  
  /**
   * Maps a displayed position back to its item by counting only displayed items, and returns null
   * when the position is past the last one. For [A shown, B hidden, C shown], position 1 returns
   * C.
   */
  private DynamicFunctionData displayedItem(int position) {
    int shown = 0;
    for (DynamicFunctionData item : popupItems) {
      if (item.isDisplayFunction() && shown++ == position) {
        return item;
      }
    }
    return null;
  }

  /**
   * True for SingleCheck, SingleCheckFillStyle and MultiCheck; onItemClick uses it to keep the
   * popup open when such a row is tapped.
   */
  public final boolean isCheckable(DynamicFunctionData data) {
    Intrinsics.checkNotNullParameter(data, "<this>");
    return data.getPopupProperty() == PopupProperty.SingleCheck || data.getPopupProperty() == PopupProperty.SingleCheckFillStyle || data.getPopupProperty() == PopupProperty.MultiCheck;
  }
  
  public @Override boolean equals(Object other) {
    if (other instanceof DynamicFunctionPopup) {
      // Compares only the item count and hashCode, not each item in turn.
      if (popupItems.length == ((DynamicFunctionPopup)other).popupItems.length && hashCode() == other.hashCode()) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  public @Override int hashCode() {
    DynamicFunctionData[] items = this.popupItems;
    int length = items.length;
    // Sums, starting from 32, each item's title, checked and property hashes in a long and
    // truncates to int, so item order does not affect the result and toggling a check changes it.
    // Enum hashCode is identity-based, so the value can differ between processes.
    long result = 32L;
    for (int i = 0; i < length; i++) {
      result += this.popupItems[i].getTitle().hashCode() + Boolean.valueOf(this.popupItems[i].isChecked()).hashCode() + this.popupItems[i].getPopupProperty().hashCode();
    }
    return (int) result;
  }
  
  /** Shows or hides the check mark of a checkable row. */
  public static void updateCheckState(View clickView, boolean checked) {
    Companion.animateCheckMark(clickView, checked);
  }

  /**
   * Same fade as updateCheckState; neither method changes the item's checked flag, so callers must
   * set it to match.
   */
  public static void updateMultiCheck(View clickView, boolean checked) {
    Companion.animateCheckMark(clickView, checked);
  }

  public final void show(View anchor) {
    showAtAnchor(anchor);
  }

  public static final class Companion {
    private Companion() {}
    
    /**
     * Fades the check mark (id 4134) inside clickView to alpha 1 when isAdd is true, or to 0
     * otherwise, over 200 ms; non-ViewGroup views and rows without a mark are left alone.
     */
    public final void animateCheckMark(View clickView, boolean isAdd) {
      Intrinsics.checkNotNullParameter(clickView, "clickView");
      if (clickView instanceof ViewGroup) {
        ImageView imageView;
        ImageView imageView1;
        if ((imageView1 = clickView.findViewById(4134)) != null && (imageView = imageView1) != null) {
          ViewPropertyAnimator viewPropertyAnimator;
          if ((viewPropertyAnimator = imageView.animate()) != null) {
            ViewPropertyAnimator duration;
            if ((duration = viewPropertyAnimator.setDuration(200L)) != null) {
              float f = isAdd ? 1.0F : 0.0F;
              ViewPropertyAnimator viewPropertyAnimator1 = duration.alpha(f);
              if (viewPropertyAnimator1 != null)
                viewPropertyAnimator1.start(); 
            } 
          } 
        } 
      } 
    }
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
  
  /**
   * One row's content: title, optional click callback (null makes the row disabled and dim),
   * PopupProperty, mutable checked flag and whether the row is shown at all.
   */
  public static final class DynamicFunctionData {
    private boolean checked;
    
    private final Function1 clickEvent;
    
    private boolean displayFunction;
    
    private final PopupProperty popupProperty;
    
    private final String title;
    
    /**
     * Plain row: PopupProperty None, unchecked, displayed.
     */
    public DynamicFunctionData(String name, Function1<? super View, ?> clickEvent) {
      this(name, clickEvent, PopupProperty.None, false, true);
    }

    /**
     * Displayed row with the given style and initial checked flag.
     */
    public DynamicFunctionData(String name, Function1<? super View, ?> clickEvent, PopupProperty popupProperty, boolean isCheck) {
      this(name, clickEvent, popupProperty, isCheck, true);
    }

    public DynamicFunctionData(String name, Function1 clickEvent, PopupProperty popupProperty, boolean isCheck, boolean displayFunction) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(popupProperty, "popupProperty");
      this.title = name;
      this.clickEvent = clickEvent;
      this.popupProperty = popupProperty;
      this.checked = isCheck;
      this.displayFunction = displayFunction;
    }
    
    public final Function1 getClickEvent() {
      return this.clickEvent;
    }
    
    public final boolean isDisplayFunction() {
      return this.displayFunction;
    }
    
    public final String getTitle() {
      return this.title;
    }
    
    public final PopupProperty getPopupProperty() {
      return this.popupProperty;
    }
    
    public final boolean isChecked() {
      return this.checked;
    }
    
    public final void setChecked(boolean checked) {
      this.checked = checked;
    }
    
    /**
     * equals and hashCode include the mutable checked flag, so an item's hash changes when a tap
     * toggles it.
     */
    public @Override boolean equals(Object other) {
      if (this == other)
        return true; 
      if (!(other instanceof DynamicFunctionData))
        return false; 
      if (!Intrinsics.areEqual(this.title, ((DynamicFunctionData)other).title))
        return false; 
      if (!Intrinsics.areEqual(this.clickEvent, ((DynamicFunctionData)other).clickEvent))
        return false; 
      if (this.popupProperty != ((DynamicFunctionData)other).popupProperty)
        return false; 
      if (this.checked != ((DynamicFunctionData)other).checked)
        return false; 
      return (this.displayFunction != ((DynamicFunctionData)other).displayFunction) ? false : true;
    }
    
    public @Override int hashCode() {
      int result = this.title.hashCode() * 31 + (this.clickEvent == null ? 0 : this.clickEvent.hashCode());
      result = (result * 31 + this.popupProperty.hashCode()) * 31 + Boolean.valueOf(this.checked).hashCode();
      return result * 31 + Boolean.valueOf(this.displayFunction).hashCode();
    }
    
    public @Override String toString() {
      return "DynamicFunctionData(name=" + this.title + ", clickEvent=" + this.clickEvent + ", popupProperty=" + this.popupProperty + ", isCheck=" + this.checked + ", displayFunction=" + this.displayFunction + ")";
    }
    
    // Applies the default arguments selected by the mask bits
    public DynamicFunctionData(String name, Function1<? super View, ?> clickEvent, PopupProperty popupProperty, boolean isCheck, boolean displayFunction, int mask, DefaultConstructorMarker marker) {
      // Example: mask 0x1C replaces popupProperty, isCheck and displayFunction with None, false
      // and true; bits 1 and 2 are never tested, so name and clickEvent always pass through.
      this(name, clickEvent, (mask & 4) != 0 ? PopupProperty.None : popupProperty, (mask & 8) != 0 ? false : isCheck, (mask & 0x10) != 0 ? true : displayFunction);
    }
  }
  
  /**
   * Declaration order matters because createItemView switches on the ordinal.
   */
  public static enum PopupProperty {
    None,
    HasPrev,
    HasNext,
    SingleCheck,
    SingleCheckFillStyle,
    MultiCheck
  }
  
  // Applies the default arguments selected by the mask bits
  public DynamicFunctionPopup(Context context, boolean focusable, boolean dismissOnSelect, DynamicFunctionData[] initPopupContent, int mask, DefaultConstructorMarker marker) {
    // Bit 2 defaults focusable and bit 4 defaults dismissOnSelect to false; mask 6 gives a popup
    // that is neither focusable nor dismissed on select.
    this(context, (mask & 2) != 0 ? false : focusable, (mask & 4) != 0 ? false : dismissOnSelect, initPopupContent);
  }
}
