/*
 * Shows a slide-up sheet for picking a target type from a list and a number, then hands both to
 * the onSelect callback. onLayoutReady wires everything once the layout exists: it styles the
 * views, shows the extra group and picks the submit label from needSetTime, fills the value field
 * with targetMin, and loads target types into a three-column grid. Three paths write the same
 * EditText: short taps on the two icons step by 5, holding an icon steps by 30 repeatedly, and
 * typed text is clamped to 5..360 by a TextWatcher. Submit reads the field back through
 * getCurrentTargetMin and reports it with the tapped target.
 */
package com.fenredex.paint.ui.slideview;

import app.ui.adapter.DrawTargetTypeAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;
import app.common.ViewsKt;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.DrawTargetTypeBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.ui.binding.SetDailyTargetCustomTypeSlideViewBinding;

public final class NumberPickerDialog extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * Set by the adapter's selection callback and null until an item is reported; submit invokes
     * onSelect only when it is non-null.
     */
    private DrawTargetTypeBean selectedTarget;
    private final boolean needSetTime;
    /**
     * Receives the selected target and the parsed field value, at most once per submit.
     */
    private final Function2 onSelect;
    /**
     * Adapter position to preselect once the target types arrive.
     */
    private final int selectType;
    /**
     * Only the starting text of the value field; later edits live in the EditText alone.
     */
    private final int targetMin;

    public NumberPickerDialog(BaseActivity activity, boolean needSetTime, int selectType, int targetMin, Function2<DrawTargetTypeBean, Integer, Unit> onSelect) {
        // Sized to the activity's content height as measured by PofiUtils.
        super(activity, SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);

        this.activity = activity;
        this.needSetTime = needSetTime;
        this.selectType = selectType;
        this.targetMin = targetMin;
        this.onSelect = onSelect;
    }

    /**
     * Tapping the loading frame behind the sheet dismisses it like the back key.
     */
    private static void onCancelClick(NumberPickerDialog dialog, View view) {
        dialog.onBackPressed();
    }

    /**
     * Same dismissal as onCancelClick, shaped as a Unit-returning function for
     * setOnAvoidShakeClickListener.
     */
    private static Unit onCancelClickWithResult(NumberPickerDialog dialog, View it) {
        dialog.onBackPressed();
        return Unit.INSTANCE;
    }

    /**
     * Runs when fetchDrawTargetTypes delivers its list: copies it into a typed array for setItems,
     * then asks the adapter to preselect position selectType.
     */
    private static Unit onTargetsSelected(DrawTargetTypeAdapter adapter, NumberPickerDialog dialog, List it) {
        DrawTargetTypeAdapter drawTargetTypeAdapter = adapter;
        Collection collection = it;
        Object[] array = collection.toArray(new DrawTargetTypeBean[0]);
        drawTargetTypeAdapter.setItems((DrawTargetTypeBean[]) Arrays.copyOf((DrawTargetTypeBean[]) array, array.length));
        adapter.selectPosition(dialog.selectType);
        return Unit.INSTANCE;
    }

    /**
     * Dismisses in every case, but reports only if a target was chosen; the number comes from the
     * field, e.g. text "45" gives 45 and unparsable text gives 0.
     */
    private static Unit onSubmitClick(NumberPickerDialog dialog, View it) {
        DrawTargetTypeBean drawTargetTypeBean = dialog.selectedTarget;
        if (drawTargetTypeBean != null) {
            dialog.onSelect.invoke(drawTargetTypeBean, Integer.valueOf(dialog.getCurrentTargetMin()));
        }
        dialog.onBackPressed();
        return Unit.INSTANCE;
    }

    // Repeats while a value button is held: moves the value by a larger step and schedules itself again
    private static void onLongPressStep(Ref.BooleanRef isLongTouch, Ref.IntRef startValue, Ref.BooleanRef isAdd, int step, NumberPickerDialog dialog, int maxValue, int minValue,
            Handler handler, Ref.ObjectRef runnable) {
        // Marks the touch as long so the later ACTION_UP does not add a tap step on top.
        isLongTouch.element = true;
        // startValue accumulates the raw steps; only the displayed text is clamped to
        // minValue..maxValue.
        startValue.element += !isAdd.element ? -step : step;
        ((SetDailyTargetCustomTypeSlideViewBinding) dialog.getBinding()).value.setText(String.valueOf(Math.max(ViewUtilsKt.minInt(startValue.element, maxValue), minValue)));
        // Keeps repeating until ACTION_UP or ACTION_CANCEL removes it, e.g. holding plus from 100
        // shows 130 after 1000 ms and 160 after 2500 ms.
        handler.postDelayed((Runnable) runnable.element, 1500L);
    }

    // A short tap moves the value by one step; holding starts the repeating long-press steps
    private static Unit onValueButtonTouch(Ref.BooleanRef isLongTouch, Ref.LongRef startTime, Ref.IntRef startValue, NumberPickerDialog dialog, Handler handler,
            Ref.ObjectRef runnable, Ref.BooleanRef isAdd, int step, int maxValue, MotionEvent event) {
        Integer action;
        if (event != null) {
            action = event.getAction();
        } else {
            action = null;
        }
        // Null events and actions other than down, up and cancel, such as moves, change nothing.
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            if (action == null || action.intValue() != MotionEvent.ACTION_UP) {
                if (action != null && action.intValue() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks((Runnable) runnable.element);
                }
            } else {
                // Stops any pending or repeating long step before deciding whether this was a tap.
                handler.removeCallbacks((Runnable) runnable.element);
                // A tap counts only if no long step ran and the finger lifted within 250 ms, so a
                // release between 250 and 1000 ms changes nothing; the result is capped at
                // maxValue and floored at step, e.g. 5 minus 5 gives 0, shown as 5, and 358 plus 5
                // shows 360.
                if (!isLongTouch.element && System.currentTimeMillis() - startTime.element < 250L) {
                    ((SetDailyTargetCustomTypeSlideViewBinding) dialog.getBinding()).value
                            .setText(String.valueOf(Math.max(ViewUtilsKt.minInt(startValue.element + (isAdd.element ? step : -step), maxValue), step)));
                }
            }
        } else {
            // Down resets the long flag and snapshots the time and the current field value that
            // both tap and long steps build on.
            isLongTouch.element = false;
            startTime.element = System.currentTimeMillis();
            startValue.element = Integer.parseInt(((SetDailyTargetCustomTypeSlideViewBinding) dialog.getBinding()).value.getText().toString());
            // The first long step waits 1000 ms; later ones use the 1500 ms delay in
            // onLongPressStep.
            handler.postDelayed((Runnable) runnable.element, 1000L);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bound to trailingIcon: sets the direction to subtract before calling the shared handler, and
     * consumes every event so the icon keeps receiving the gesture.
     */
    private static boolean onMinusTouch(Ref.BooleanRef isAdd, Function1 onTouch, View view, MotionEvent event) {
        isAdd.element = false;
        onTouch.invoke(event);
        return true;
    }

    /**
     * Bound to leadingIcon: same as onMinusTouch but sets the direction to add.
     */
    private static boolean onPlusTouch(Ref.BooleanRef isAdd, Function1 onTouch, View view, MotionEvent event) {
        isAdd.element = true;
        onTouch.invoke(event);
        return true;
    }

    /**
     * Selection callback from DrawTargetTypeAdapter; keeps the last reported bean for submit.
     */
    private static Unit setSelectedTarget(NumberPickerDialog dialog, DrawTargetTypeBean it) {
        dialog.selectedTarget = it;
        return Unit.INSTANCE;
    }

    /**
     * Parses the field with toIntOrNull, so non-numeric text yields 0 instead of throwing.
     */
    private int getCurrentTargetMin() {
        Integer parseIntOrNull = StringsKt.toIntOrNull(((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).value.getText().toString());
        if (parseIntOrNull != null) {
            return parseIntOrNull.intValue();
        }
        return 0;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).getRoot().setBackground(getBgDrawable());

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).placeholderView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).loadingFrame.setOnClickListener(view -> onCancelClick(this, view));

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).searchLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(16.0f, getContext())));

        TextView textView = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).cancel;
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, this.activity));
        TextView textView2 = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).submit;
        ViewUtilKt.setRoundedRippleBackground(textView2, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(20.0f, this.activity));

        TextView textView4 = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).cancel;
        ViewsKt.setOnAvoidShakeClickListener(textView4, view -> onCancelClickWithResult(this, (View) view));

        TextView textView5 = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).submit;
        ViewsKt.setOnAvoidShakeClickListener(textView5, view -> onSubmitClick(this, (View) view));

        Group group = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).group;
        // The group is shown only when needSetTime is true, and the submit label switches between
        // two localized strings on the same flag.
        ViewUtilsKt.toggleVisibilityGone(group, this.needSetTime, 0L);

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).submit.setText(PofiUtils.getLocalizedString(this.needSetTime ? 2131821221 : 2131820652));

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).value.setText(String.valueOf(this.targetMin));
        // Kotlin Ref holders give the lambdas below shared mutable state, since Java lambdas
        // capture only effectively final locals; one set serves both icons, with isAdd telling
        // them apart.
        Ref.LongRef startTime = new Ref.LongRef();
        Ref.IntRef startValue = new Ref.IntRef();
        Ref.BooleanRef isLongTouch = new Ref.BooleanRef();
        // Main-looper handler, so the delayed long steps update the EditText on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Ref.ObjectRef runnable = new Ref.ObjectRef();
        Ref.BooleanRef isAdd = new Ref.BooleanRef();

        // The runnable sits in an ObjectRef so it can repost itself and be removed by the touch
        // handler; long steps move by 30 within 5..360.
        runnable.element = (Runnable) () -> onLongPressStep(isLongTouch, startValue, isAdd, 30, this, 360, 5, handler, runnable);

        // Short taps move by 5 under the same 360 cap.
        Function1 onTouch = event -> onValueButtonTouch(isLongTouch, startTime, startValue, this, handler, runnable, isAdd, 5, 360, (MotionEvent) event);

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).trailingIcon.setOnTouchListener((view, motionEvent) -> onMinusTouch(isAdd, onTouch, view, motionEvent));

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).leadingIcon.setOnTouchListener((view, motionEvent) -> onPlusTouch(isAdd, onTouch, view, motionEvent));

        EditText editText = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).value;

        // Keeps the typed value within 5..360
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field becomes 5; setText runs this watcher again, which then finds 5
                // in range and stops.
                if (String.valueOf(editable).length() == 0) {
                    ((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.setText(String.valueOf(5));
                    ((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.setSelection(((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.getText().toString().length());
                } else {
                    int parseInt = Integer.parseInt(String.valueOf(editable));
                    // Out-of-range input is clamped at once, e.g. typing 400 shows 360 and a lone
                    // 3 shows 5; the cursor is then moved to the end because setText resets it.
                    if (5 > parseInt || parseInt > 360) {
                        ((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.setText(String.valueOf(Math.max(ViewUtilsKt.minInt(Integer.parseInt(String.valueOf(editable)), 360), 5)));
                        ((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.setSelection(((SetDailyTargetCustomTypeSlideViewBinding) NumberPickerDialog.this.getBinding()).value.getText().toString().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };

        editText.addTextChangedListener(textWatcher);

        ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).listView.setLayoutManager(new GridLayoutManager(this.activity, 3));
        RecyclerView recyclerView = ((SetDailyTargetCustomTypeSlideViewBinding) getBinding()).listView;
        // Taps in the grid reach the dialog through setSelectedTarget.
        DrawTargetTypeAdapter drawTargetTypeAdapter = new DrawTargetTypeAdapter(this.activity, bean -> setSelectedTarget(this, (DrawTargetTypeBean) bean));
        // The fetched list goes to onTargetsSelected, which fills this same adapter.
        PofiUtils.fetchDrawTargetTypes(list -> onTargetsSelected(drawTargetTypeAdapter, this, (List) list));

        recyclerView.setAdapter(drawTargetTypeAdapter);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final boolean getNeedSetTime() {
        return this.needSetTime;
    }

    public final Function2 getOnSelect() {
        return this.onSelect;
    }

    public final int getSelectType() {
        return this.selectType;
    }

    public final int getTargetMin() {
        return this.targetMin;
    }

    @Override
    protected SetDailyTargetCustomTypeSlideViewBinding getViewBinding() {
        // Inflated without a parent view.
        SetDailyTargetCustomTypeSlideViewBinding inflate = SetDailyTargetCustomTypeSlideViewBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }
}
