/*
 * Shows the user's badges in a sliding panel as a three-column grid grouped by month.
 * onLayoutReady wires the close controls and installs the grid and its adapter, then requests the
 * badge list. The response is bucketed by groupByMonth and flattened into month header strings,
 * each followed by that month's badges, before being handed to the adapter. On phones a touch
 * check decides when a vertical drag moves the panel instead of scrolling the list.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.BadgeAdapter;
import app.ui.adapter.BaseAdapter;
import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.RecyclerPageBinding;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import ui.slide.PaintSlideView;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.BadgeData;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MyBadgeListBean;
import com.fenredex.paint.net.data.MyBadgeListData;
import com.fenredex.paint.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class BadgeDialog extends PaintSlideView {
    private final BaseActivity activity;

    /**
     * Decides whether the panel takes over a vertical drag. Nothing is intercepted until the
     * finger has moved at least the touch slop in raw Y from interceptStartY. After that the panel
     * claims the drag unless it is over the list and the list can still scroll that way. Example:
     * with a slop of 8 px, a start of 500 and a raw Y of 510, the finger moved down 10 px, so the
     * panel claims it only if the list is at its top or the touch is outside it.
     */
    private static final boolean handleInterceptTouch(BadgeDialog badgeDialog, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        RecyclerView recyclerView = ((RecyclerPageBinding) badgeDialog.getBinding()).recyclerView;
        // The hit test uses the event's local coordinates, while the slop test uses its raw Y.
        boolean isPointInView = ViewsKt.isPointInView(x, y, recyclerView);
        boolean intercepted = false;
        if (Math.abs(badgeDialog.getInterceptStartY() - motionEvent.getRawY()) >= badgeDialog.getTouchSlop()) {
            if (badgeDialog.getInterceptStartY() < motionEvent.getRawY()) {
                // Leave the drag to the list while it can still scroll that way under the finger
                if (!(badgeDialog.getInterceptStartY() < motionEvent.getRawY())
                        || badgeDialog.getCanScrollVerticalUp() && isPointInView) {
                    return intercepted;
                }
                // Resetting the start to the current raw Y makes later distances count from where
                // the panel took over.
                badgeDialog.setInterceptStartY(motionEvent.getRawY());
                badgeDialog.setHookScroll(true);
            } else {
                // Finger moving up: the list keeps the drag while it has more content below and
                // the touch is inside it.
                if (badgeDialog.getCanScrollVerticalDown() && isPointInView) {
                    return intercepted;
                }
                badgeDialog.setInterceptStartY(motionEvent.getRawY());
                badgeDialog.setHookScroll(true);
            }
            intercepted = true;
        }
        return intercepted;
    }

    /**
     * True while the list can still scroll further down; the Up variant tests the opposite
     * direction.
     */
    private final boolean getCanScrollVerticalDown() {
        return ((RecyclerPageBinding) getBinding()).recyclerView.canScrollVertically(1);
    }

    private final boolean getCanScrollVerticalUp() {
        return ((RecyclerPageBinding) getBinding()).recyclerView.canScrollVertically(-1);
    }

    private static final void onLayoutReady$lambda$1(BadgeDialog badgeDialog, View view) {
        badgeDialog.onBackPressed2();
    }

    private static final Unit onLayoutReady$lambda$2(BadgeDialog badgeDialog, View view) {
        badgeDialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    /**
     * Tablets get the floating slide type and phones the normal one; the height comes from the
     * panel height helper for this activity.
     */
    public BadgeDialog(BaseActivity baseActivity) {
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.NORMAL, PofiUtils.getPanelHeight(baseActivity), true, true);
        this.activity = baseActivity;
    }

    @Override
    public void onLayoutReady() {
        // Tablets take the type's standard styling; phones instead get the drag-interception check
        // and the shared background drawable.
        if (isTablet()) {
            applyTypeStyle();
        } else {
            setInnerViewTouchCheckSlideFunction(event -> handleInterceptTouch(this, (MotionEvent) event));
            ((RecyclerPageBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        }
        // The divider, close area and close icon are each null-checked; a missing one is simply
        // skipped.
        View view = ((RecyclerPageBinding) getBinding()).dividerView;
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View view2 = ((RecyclerPageBinding) getBinding()).frameLayout;
        if (view2 != null) {
            view2.setOnClickListener(clicked -> onLayoutReady$lambda$1(this, clicked));
        }
        ImageView imageView = ((RecyclerPageBinding) getBinding()).imageView;
        if (imageView != null) {
            ViewsKt.setOnAvoidShakeClickListener(imageView, clicked -> onLayoutReady$lambda$2(this, (View) clicked));
        }
        // The adapter is attached straight away and stays empty until the request below succeeds
        // with a non-empty list.
        final BadgeAdapter badgeAdapter = new BadgeAdapter(getBaseActivity(), true);
        RecyclerView recyclerView = ((RecyclerPageBinding) getBinding()).recyclerView;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // SpanLookup gives view type 1 all three columns and every other item a single column.
        gridLayoutManager.setSpanSizeLookup(new SpanLookup(badgeAdapter));
        recyclerView.setLayoutManager(gridLayoutManager);
        ((RecyclerPageBinding) getBinding()).recyclerView.setAdapter(badgeAdapter);
        PaintApi.holder.getInstance().getBadge(0, new ResponseCallback(MyBadgeListBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                // A failed request changes nothing here, so the grid stays as it was.
                super.onFailure(msg);
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                handleResponse((MyBadgeListBean) bean);
            }

            public void handleResponse(MyBadgeListBean response) {
                super.onSuccess(response);
                MyBadgeListData data = response.getData();
                ArrayList list = null;
                Collection collection;
                if (data != null) {
                    collection = data.getList();
                } else {
                    collection = null;
                }
                // A null data object, a null list or an empty list leaves the adapter's items
                // untouched.
                if (collection != null && !collection.isEmpty()) {
                    BadgeDialog badgeDialog = BadgeDialog.this;
                    MyBadgeListData data2 = response.getData();
                    if (data2 != null) {
                        list = data2.getList();
                    }
                    Intrinsics.checkNotNull(list);
                    ArrayList<ArrayList<BadgeData>> groupByMonth = badgeDialog.groupByMonth(list);
                    ArrayList items = new ArrayList();
                    // Each month gets a header row followed by its badges
                    for (ArrayList<BadgeData> group : groupByMonth) {
                        // The header is built from the first badge's time, formatted with a
                        // localized pattern.
                        items.add(StringUtils.formatTime(((BadgeData) CollectionsKt.first(group)).getGetTime(), PofiUtils.getLocalizedString(2131821235)));
                        items.addAll(group);
                    }
                    ((RecyclerPageBinding) BadgeDialog.this.getBinding()).recyclerView.setAdapter(badgeAdapter);
                    BaseAdapter baseAdapter = badgeAdapter;
                    // The mixed list of header strings and BadgeData objects is passed to the
                    // adapter as an array.
                    Object[] array = items.toArray(new Object[0]);
                    baseAdapter.setItems(Arrays.copyOf(array, array.length));
                }
            }
        });
    }

    /**
     * Buckets badges by the yyyy-MM form of getGetTime, read as epoch milliseconds in the default
     * time zone. It returns the buckets newest month first, because the zero-padded key makes the
     * reverse string sort a reverse chronological one. Each bucket is reversed in place, so within
     * a month the badges come out opposite to their input order. Example: input A, B, C, with A
     * and C in one month and B in a later one, gives [[B], [C, A]]. An empty input yields an empty
     * list.
     */
    public final ArrayList<ArrayList<BadgeData>> groupByMonth(ArrayList<BadgeData> dataList) {
        HashMap hashMap = new HashMap();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Iterator<BadgeData> it = dataList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            BadgeData badgeData = (BadgeData) next;
            String month = simpleDateFormat.format(new Date(badgeData.getGetTime()));
            // The first badge of a month creates its bucket; badges with equal times are all kept.
            if (!hashMap.containsKey(month)) {
                hashMap.put(month, new ArrayList());
            }
            Object monthList = hashMap.get(month);
            Intrinsics.checkNotNull(monthList);
            ((ArrayList) monthList).add(badgeData);
        }
        ArrayList<ArrayList<BadgeData>> groups = new ArrayList<>();
        ArrayList months = new ArrayList(hashMap.keySet());
        Comparator comparator = Collections.reverseOrder();
        // Newest month first
        CollectionsKt.sortWith(months, comparator);
        Iterator monthIterator = months.iterator();
        while (monthIterator.hasNext()) {
            Object next = monthIterator.next();
            Object monthList = hashMap.get((String) next);
            Intrinsics.checkNotNull(monthList);
            ArrayList group = (ArrayList) monthList;
            Collections.reverse(group);
            groups.add(group);
        }
        return groups;
    }

    public void onClosed() {
    }

    @Override
    protected RecyclerPageBinding getViewBinding() {
        RecyclerPageBinding inflate = RecyclerPageBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }
}
