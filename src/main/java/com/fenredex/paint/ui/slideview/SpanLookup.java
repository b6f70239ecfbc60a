package com.fenredex.paint.ui.slideview;

import app.ui.adapter.BadgeAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Spans must fit the grid's span count of 3 set in BadgeDialog, so change both together.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    final BadgeAdapter $adapter;

    SpanLookup(BadgeAdapter badgeAdapter) {
        this.$adapter = badgeAdapter;
    }

    // Header rows span the whole row, badges take one column
    @Override
    public int getSpanSize(int position) {
        return this.$adapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
