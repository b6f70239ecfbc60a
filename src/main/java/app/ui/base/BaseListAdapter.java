package app.ui.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.Function;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the tool and menu lists: their context, their items, and one selected row. Moving the
 * selection redraws the old and the new row with the selection payload.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Object> itemList = new ArrayList<>();
    private boolean selectable;
    private Function1<Integer, ?> selectionListener;
    private int selectedPosition = -1;
    private final int selectionPayload = 100;
    private RecyclerView recyclerView;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<Object> getItemList() {
        return itemList;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** The add-object lists' name for setSelectable. */
    public void setSelectionEnabled(boolean selectable) {
        setSelectable(selectable);
    }

    public Function1<Integer, ?> getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(Function1<Integer, ?> listener) {
        this.selectionListener = listener;
    }

    public int getSelectionPayload() {
        return selectionPayload;
    }

    public int getSelectedPayload() {
        return selectionPayload;
    }

    public int getPayloadMarker() {
        return selectionPayload;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old != -1) notifyItemChanged(old, selectionPayload);
        if (position != -1 && position != old) notifyItemChanged(position, selectionPayload);
        if (position != -1 && selectionListener != null) selectionListener.invoke(position);
    }

    private boolean clickScaleMode;

    /** With it on, a row shrinks a little while it is pressed. */
    public void switchClickScaleMode(boolean on) {
        clickScaleMode = on;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.setOnTouchListener(clickScaleMode ? BaseListAdapter::pressScale : null);
    }

    private static boolean pressScale(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
        }
        // The touch goes on to the row's click listener.
        return false;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /** Whether the selected row is shown as selected. */
    public void setVisible(boolean visible) {
        setSelectable(visible);
    }

    /** Redraws every row after items were added to or removed from the list. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** The list this adapter is attached to, or null. */
    public RecyclerView getView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * One row of a bottom menu: an icon (resource id or URL), a title, and what a tap runs; a row
     * with a fallback action shows dimmed and a tap runs the fallback instead.
     */
    public static class BottomMenuItem {
        private final Object iconUrl;
        private final String title;
        private final Function1<? super View, kotlin.Unit> fallbackAction;
        private final Function1<? super View, kotlin.Unit> action;

        public BottomMenuItem(Object iconUrl, String title, Function1<? super View, kotlin.Unit> fallbackAction, Function1<? super View, kotlin.Unit> action) {
            this.iconUrl = iconUrl;
            this.title = title;
            this.fallbackAction = fallbackAction;
            this.action = action;
        }

        /** Kotlin's default-argument form, as the Java menus call it (bit 2 of mask: no fallback). */
        public BottomMenuItem(Object iconUrl, String title, Function1<? super View, kotlin.Unit> fallbackAction, Function1<? super View, kotlin.Unit> action, int mask, Object marker) {
            this(iconUrl, title, (mask & 4) != 0 ? null : fallbackAction, action);
        }

        public Object getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public Function getFallbackAction() {
            return fallbackAction == null ? null : view -> fallbackAction.invoke((View) view);
        }

        public Function getAction() {
            return action == null ? null : view -> action.invoke((View) view);
        }
    }

    /** A menu row that also shows a tag image. */
    public static class ResourceMenuItem extends BottomMenuItem {
        private final int resId;

        public ResourceMenuItem(int resId, Object iconUrl, String title, Function1<? super View, kotlin.Unit> fallbackAction, Function1<? super View, kotlin.Unit> action) {
            super(iconUrl, title, fallbackAction, action);
            this.resId = resId;
        }

        /** A row without a fallback; a tap hands the row's view to action. */
        public ResourceMenuItem(int resId, Object iconUrl, String title, Function1<? super View, Unit> action) {
            this(resId, iconUrl, title, null, v -> action.invoke((View) v));
        }

        public int getResId() {
            return resId;
        }
    }

    /** The add-object menu's name for a row with a tag image. */
    public static class IconMenuItem extends ResourceMenuItem {
        public IconMenuItem(int resId, Object iconUrl, String title, Function1<? super View, kotlin.Unit> fallbackAction, Function1<? super View, kotlin.Unit> action) {
            super(resId, iconUrl, title, fallbackAction, action);
        }

        /** Kotlin's default-argument form (bit 3 of mask: no fallback). */
        public IconMenuItem(int resId, Object iconUrl, String title, Function1<? super View, kotlin.Unit> fallbackAction, Function1<? super View, kotlin.Unit> action, int mask, Object marker) {
            this(resId, iconUrl, title, (mask & 8) != 0 ? null : fallbackAction, action);
        }
    }
}
