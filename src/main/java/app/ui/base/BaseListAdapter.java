package app.ui.base;

import android.content.Context;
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

    /** One row of a bottom menu: an icon (resource id or URL), a title, and what a tap runs. */
    public static class BottomMenuItem {
        private final Object iconUrl;
        private final String title;
        private final Function fallbackAction;
        private final Function action;

        public BottomMenuItem(Object iconUrl, String title, Function fallbackAction, Function action) {
            this.iconUrl = iconUrl;
            this.title = title;
            this.fallbackAction = fallbackAction;
            this.action = action;
        }

        public Object getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public Function getFallbackAction() {
            return fallbackAction;
        }

        public Function getAction() {
            return action;
        }
    }

    /** A menu row that also shows a tag image. */
    public static class ResourceMenuItem extends BottomMenuItem {
        private final int resId;

        public ResourceMenuItem(int resId, Object iconUrl, String title, Function fallbackAction, Function action) {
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
}
