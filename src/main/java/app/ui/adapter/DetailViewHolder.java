/*
 * Wraps one inflated ViewBinding as a RecyclerView row: the binding's root is the item view, and
 * adapters cast getBinding() to their own binding type.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public class DetailViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public DetailViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ViewBinding getBinding() {
        return this.binding;
    }
}
