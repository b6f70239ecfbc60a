/*
 * Keeps the rows of a RecyclerView in one list and follows each change to it with the matching
 * notify call, so only the affected rows update where a range can be worked out. Subclasses supply
 * only createBinding. onCreateViewHolder wraps its result in a DetailViewHolder, and getItem reads
 * a holder's item back by its current binding adapter position. The list returned by getItems is
 * the live list, so changing it directly skips the notify calls these methods make.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Backing list: getItemCount reports its size, and each method below changes it before it
     * sends a notify call.
     */
    private final ArrayList<T> items;

    public abstract VB createBinding(ViewGroup parent, int viewType);

    public BaseAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
    }

    public final ArrayList<T> getItems() {
        return this.items;
    }

    public final void addAll(T... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int itemCount = getItemCount();
        // The count read before the append is where the new rows start: with 3 items and 2 added,
        // rows 3 and 4 are reported as inserted.
        CollectionsKt.addAll(this.items, data);
        notifyItemRangeInserted(itemCount, data.length);
    }

    public final void insertAt(int startPosition, T... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        int itemCount = getItemCount();
        // startPosition must lie between 0 and the current size, as ArrayList.addAll requires; the
        // new rows then take startPosition onward.
        this.items.addAll(startPosition, ArraysKt.asList(data));
        notifyItemRangeInserted(startPosition, data.length);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void replaceAll(boolean modifyView, T... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Old size minus new size: positive means rows left the tail, negative means rows were
        // added. With 5 old and 3 new it is 2, so rows 3 and 4 are removed; with 2 old and 5 new
        // it is -3, so 3 rows are inserted from position 2.
        int itemCount = getItemCount() - data.length;
        this.items.clear();
        CollectionsKt.addAll(this.items, data);
        if (modifyView) {
            if (itemCount > 0) {
                notifyItemRangeRemoved(data.length, itemCount);
            } else if (itemCount < 0) {
                notifyItemRangeInserted(data.length + itemCount, -itemCount);
            }
            int length = data.length;
            if (length > 0) {
                // Rows from 0 to the new length are reported as changed so they rebind to the new
                // data.
                notifyItemRangeChanged(0, length);
                return;
            }
            return;
        }
        // With modifyView false, only notifyDataSetChanged() runs after the swap.
        notifyDataSetChanged();
    }

    public T getItem(DetailViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the holder's binding adapter position at call time, so the item looked up is the
        // one at the holder's current position.
        return this.items.get(holder.getBindingAdapterPosition());
    }

    public T getItemAt(int position) {
        // Returns null instead of throwing when position is outside the list.
        return CollectionsKt.getOrNull(this.items, position);
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DetailViewHolder(createBinding(parent, viewType));
    }

    public final void removeAt(int position) {
        // Positions at or past the end are ignored.
        if (position < getItemCount()) {
            this.items.remove(position);
            notifyItemRangeRemoved(position, 1);
        }
    }

    public final void remove(DetailViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        removeAt(holder.getBindingAdapterPosition());
    }

    // Past 30 matches the whole list is refreshed instead of single removals
    public final void removeMatching(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (list.isEmpty() || this.items.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The check runs before each element, so once 30 indices are recorded, any further
            // element, matched or not, switches to the bulk path.
            if (arrayList.size() >= 30) {
                // removeAll drops every item equal to an element of list, while the indexed path
                // below drops only the first equal item for each element.
                Collection collectionD0 = CollectionsKt.convertToListIfNotCollection(list);
                this.items.removeAll(collectionD0);
                notifyDataSetChanged();
                return;
            }
            // Linear search for the first item equal to this element: a match gives its index, no
            // match gives -1.
            Iterator it2 = this.items.iterator();
            int i = 0;
            while (true) {
                if (it2.hasNext()) {
                    if (Intrinsics.areEqual(it2.next(), next)) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    i = -1;
                    break;
                }
            }
            // Equal elements in list map to the same index and are recorded once, so no row is
            // removed twice.
            if (i != -1 && !arrayList.contains(Integer.valueOf(i))) {
                arrayList.add(Integer.valueOf(i));
            }
        }
        // Descending order keeps the indices still waiting valid: removing index 7 before index 2
        // leaves index 2 pointing at the same item.
        CollectionsKt.sortDescending(arrayList);
        // Each recorded index drops exactly one row, from the highest index down.
        Iterator it3 = arrayList.iterator();
        Intrinsics.checkNotNullExpressionValue(it3, "iterator(...)");
        while (it3.hasNext()) {
            Object next2 = it3.next();
            Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
            int index = ((Number) next2).intValue();
            this.items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public final void removeIf(Function1<? super T, Boolean> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // After a removal the index stays, so the following item is not skipped
        int i = 0;
        while (i < this.items.size()) {
            if (block.invoke(this.items.get(i))) {
                removeAt(i);
            } else {
                i++;
            }
        }
    }

    public void setItems(T... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        replaceAll(true, Arrays.copyOf(data, data.length));
    }
}
