/*
 * Keeps a DotIndicatorView's dot count in step with its adapter: on a full data change it passes
 * the adapter's item count, or 0 when DotIndicatorView.getAdapter returns null, to setMaxDotCount.
 */
package com.fenredex.paint.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class DotIndicatorDataObserver extends RecyclerView.AdapterDataObserver {

    DotIndicatorDataObserver(DotIndicatorView indicator) {
        super();
        this.dotIndicator = indicator;
    }

    final DotIndicatorView dotIndicator;

    @Override
    public void onChanged() {
        super.onChanged();
        RecyclerView.Adapter<?> adapter = DotIndicatorView.getAdapter(this.dotIndicator);
        this.dotIndicator.setMaxDotCount(adapter != null ? adapter.getItemCount() : 0);
    }
}
