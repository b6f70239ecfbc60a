/*
 * Opens a message sheet that fetches messages and notices from PaintApi, stores them in the
 * ObjectBox database, and lists the stored records for the signed-in user. onLayoutReady builds
 * the empty-state view, attaches the lazily created adapter and a spacing decoration, then calls
 * loadMessages. The success callback writes the response into the MessageData box and reads the
 * whole box back, so the list comes from local storage and not from the response alone. That
 * result decides between the empty state and the complete state.
 */
package com.fenredex.paint.ui.slideview;

import app.ui.adapter.MessageAdapter;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.common.ToastHelper;

import app.view.ViewUtilsKt;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.ui.binding.EmptyMessageBinding;
import app.ui.binding.MessageLayoutBinding;
import decoration.GridSpacingDecoration;

import app.database.DatabaseHolder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.MessageData;
import com.fenredex.paint.net.data.MessageData_;
import com.fenredex.paint.net.data.MessageListBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.MultipleStateLayout;

import io.objectbox.Box;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MessageListSheet extends PaintSlideView<MessageLayoutBinding> {
    private final BaseActivity activity;
    /**
     * Created on the first getAdapter call in onLayoutReady; the success callback later fills this
     * same instance.
     */
    private final Lazy<MessageAdapter> adapterHolder;
    private int page = 1;

    public MessageListSheet(BaseActivity baseActivity) {
        // Tablets get the floating style and other devices the activity style, with -1 passed as
        // the height.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        this.activity = baseActivity;
        this.adapterHolder = LazyKt.lazy(() -> MessageListSheet.createAdapter(this));
    }

    @Override
    protected MessageLayoutBinding getViewBinding() {
        return MessageLayoutBinding.inflate(LayoutInflater.from(getContext()));
    }

    private final MessageAdapter getAdapter() {
        return this.adapterHolder.getValue();
    }

    private static final MessageAdapter createAdapter(MessageListSheet messageListSheet) {
        return new MessageAdapter(messageListSheet.activity);
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();
        getBinding().imageView.setOnClickListener(view -> MessageListSheet.onCloseClicked(this, view));
        MultipleStateLayout stateLayout = getBinding().stateLayout;
        // Inflated against the state layout without being attached, so it is not added here;
        // setEmptyView passes it to MultipleStateLayout.
        EmptyMessageBinding emptyBinding = EmptyMessageBinding.inflate(LayoutInflater.from(this.activity), getBinding().stateLayout, false);
        emptyBinding.getRoot().setGravity(17);
        View iv = emptyBinding.icon;
        int padding = ViewUtilsKt.dpToPxInt(10.0f, getContext());
        iv.setPadding(padding, padding, padding, padding);
        emptyBinding.icon.setImageResource(2131624023);
        emptyBinding.titleText.setText(PofiUtils.getLocalizedString(2131821640));
        emptyBinding.subtitleText.setText(PofiUtils.getLocalizedString(2131821639));
        stateLayout.setEmptyView(emptyBinding);
        getBinding().recyclerView.setAdapter(getAdapter());
        RecyclerView recyclerView = getBinding().recyclerView;
        // The two rects add a 20 dp top inset on tablets (none on phones) and a 20 dp bottom inset
        // on all devices.
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(0, 0, 0, 0,
                new Rect(0, (int) ViewUtilsKt.dpToPxFloat(isTablet() ? 20.0f : 0.0f, this.activity), 0, 0),
                new Rect(0, 0, 0, ViewUtilsKt.dpToPxInt(20.0f, getContext())), 15, null);
        recyclerView.addItemDecoration(gridSpacingDecoration);
        // Runs last, because the callback relies on the adapter and empty view set up above.
        loadMessages();
    }

    private static final void onCloseClicked(MessageListSheet messageListSheet, View view) {
        messageListSheet.onBackPressed();
    }

    private final void loadMessages() {
        PaintApi.holder.getInstance().getMessages(new ResponseCallback<MessageListBean>(MessageListBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                // On failure the message is shown as a toast and the layout state is left
                // unchanged.
                super.onFailure(msg);
                ToastHelper.Companion.getInstance().showText(msg);
            }

            @Override
            public void onSuccess(MessageListBean response) {
                super.onSuccess(response);
                // Messages and notices go into the same MessageData box; either one may be null,
                // and a null one is skipped.
                Box<MessageData> box = DatabaseHolder.INSTANCE.getStore().boxFor(MessageData.class);
                if (response.getData() != null) {
                    if (response.getData().getMessages() != null) {
                        box.put(response.getData().getMessages());
                    }
                    if (response.getData().getNotices() != null) {
                        box.put(response.getData().getNotices());
                    }
                }
                // Show only the stored messages that belong to the signed-in user
                List<MessageData> list = box.query()
                        .filter(data -> Objects.equals(data.getTuid(),
                                String.valueOf(((Number) SettingsKt.get(PofiApplication.Companion.getContext(), "uid", Long.valueOf(0L))).longValue())))
                        .order(MessageData_.time).build().find();
                // The filter compares each tuid with the uid setting as a string. It reads the
                // setting for every record and falls back to 0 when it is unset. An empty result
                // shows the empty state and leaves the adapter's previous list untouched.
                if (list.isEmpty()) {
                    MessageListSheet.this.getBinding().stateLayout.setCurrentState(MultipleStateLayout.LayoutState.EMPTY);
                } else {
                    MessageListSheet.this.getBinding().stateLayout.setCurrentState(MultipleStateLayout.LayoutState.COMPLETE);
                    // The list is in ascending MessageData_.time order, since ObjectBox's order
                    // sorts ascending by default.
                    MessageListSheet.this.getAdapter().setMessages(list);
                }
            }
        });
    }
}
