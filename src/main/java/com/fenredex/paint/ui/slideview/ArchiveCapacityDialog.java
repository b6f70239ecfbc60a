/*
 * Shows a sheet that reports how many archives the current user has and offers a card that opens
 * the app's store page. onLayoutReady does all the setup once the layout exists. It styles the
 * handle and background, wires both close views to onBackPressed, picks the store image and counts
 * matching rows in the local database. The count is shown at once. When the user is logged in, a
 * capacity request follows, and CapacityCallback rewrites the same subtitle with the local count
 * plus the number the server returns.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.common.PofiUtils;

import app.ui.binding.DetailCardBinding;

import app.types.LanguageCode;

import app.database.DatabaseHolder;

import app.view.ColorKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.net.data.CloudArchiveCapacityBean;
import com.fenredex.paint.net.data.CloudArchiveCapacityData;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Arrays;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ui.slide.PaintSlideView;

/**
 * Binds the sheet through getViewBinding; the activity is kept for the dp conversion of the info
 * panel radius.
 */
public final class ArchiveCapacityDialog extends PaintSlideView<DetailCardBinding> {
    private final BaseActivity activity;

    public ArchiveCapacityDialog(BaseActivity activity) {
        // Tablets get the FLOAT slide type and phones NORMAL; the height passed in is
        // PofiUtils.getContentHeight for the activity.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    private final void emptyHook() {
    }

    /**
     * The close area and the close button both go through onBackPressed, so either one dismisses
     * the sheet the same way.
     */
    private static final void onLayoutReady$lambda$1(ArchiveCapacityDialog archiveCapacityDialog, View view) {
        Intrinsics.checkNotNullParameter(archiveCapacityDialog, "this$0");
        archiveCapacityDialog.onBackPressed();
    }

    private static final void onLayoutReady$lambda$2(ArchiveCapacityDialog archiveCapacityDialog, View view) {
        Intrinsics.checkNotNullParameter(archiveCapacityDialog, "this$0");
        archiveCapacityDialog.onBackPressed();
    }

    // Opens the app's page in the store app.
    private static final void onLayoutReady$lambda$3(ArchiveCapacityDialog archiveCapacityDialog, View view) {
        Intrinsics.checkNotNullParameter(archiveCapacityDialog, "this$0");
        // Any exception from building or starting the view intent, such as no installed app
        // handling the market scheme, is caught and printed instead of escaping the click handler;
        // a null context skips the launch without any message.
        try {
            Uri uri = Uri.parse("market://details?id=" + PofiApplication.Companion.getInstance().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(268435456);
            Context context = archiveCapacityDialog.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // The handle, close area and close button are each checked for null before use; the handle
        // gets a half-alpha rounded fill with a 3 dp radius.
        View dragHandle = getBinding().dragHandle;
        if (dragHandle != null) {
            dragHandle.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View closeArea = getBinding().closeArea;
        if (closeArea != null) {
            closeArea.setOnClickListener(view2 -> onLayoutReady$lambda$1(this, view2));
        }
        View closeButton = getBinding().closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(view3 -> onLayoutReady$lambda$2(this, view3));
        }
        getBinding().getRoot().setBackground(getBgDrawable());
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The second image is used only when the channel name equals the checked literal, ignoring
        // case, and the app language is Chinese or Chinese HK; every other combination, including
        // a matching channel with another language, gets the first image.
        if (!kotlin.text.StringsKt.equals(PofiUtils.getChannelName(context), "huawei", true) || !(Intrinsics.areEqual(PofiApplication.Companion.getLanguageCode(), LanguageCode.CHINESE.getCode()) || Intrinsics.areEqual(PofiApplication.Companion.getLanguageCode(), LanguageCode.CHINESE_HK.getCode()))) {
            getBinding().marketImage.setImageResource(2131623965);
        } else {
            getBinding().marketImage.setImageResource(2131623966);
        }
        CardView cardView = getBinding().rateCard;
        Intrinsics.checkNotNullExpressionValue(cardView, "rateCard");
        ViewScaleKt.setElasticTouch(cardView, 0.9F, 1.1F);
        // Counts the local archives of the current user.
        Box box = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);
        Intrinsics.checkNotNull(box);
        QueryBuilder queryBuilder = box.query();
        Intrinsics.checkNotNullExpressionValue(queryBuilder, "builder");
        Context uidContext = getContext();
        // With no context the user id falls back to -1, which matches only rows stored with that
        // id; rows that already carry a remoteId are excluded from the count.
        queryBuilder.equal(PaintArchiveDB_.userId, uidContext != null ? PofiUtils.getCurrentUid(uidContext) : -1L).and().isNull(PaintArchiveDB_.remoteId);
        Query query = queryBuilder.build();
        Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
        // The query runs once through count() and is closed right after, since it is not reused.
        long archiveCount = query.count();
        query.close();
        TextView centerSubtitle = getBinding().centerSubtitle;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The localized template takes one argument; for example, a count of 3 is shown here first
        // and later replaced by 3 plus the cloud count.
        String countText = String.format(PofiUtils.getLocalizedString(2131821809), Arrays.copyOf(new Object[]{archiveCount}, 1));
        Intrinsics.checkNotNullExpressionValue(countText, "format(...)");
        centerSubtitle.setText(countText);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Logged-out users see only the local count, and no request is made.
        if (PofiUtils.isLoggedIn(context2)) {
            // The callback receives the local count and this sheet, so it can write into this
            // binding when the response arrives.
            PaintApi.holder.getInstance().getCapacity(new CapacityCallback(archiveCount, this, CloudArchiveCapacityBean.class));
        }
        // The info panel gets a 0.1-alpha rounded fill with a 12 dp radius, converted through the
        // activity rather than the view context.
        getBinding().infoPanel.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, this.activity)));
        emptyHook();
        // The click listener is set after elastic touch has been applied to the same card.
        getBinding().rateCard.setOnClickListener(view5 -> onLayoutReady$lambda$3(this, view5));
    }

    @Override
    protected DetailCardBinding getViewBinding() {
        DetailCardBinding inflate = DetailCardBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Carries the local count from onLayoutReady, so the success handler can add the server figure
     * without querying the database again.
     */
    public static final class CapacityCallback extends ResponseCallback<CloudArchiveCapacityBean> {
        final long count;
        final ArchiveCapacityDialog dialog;

        CapacityCallback(long j, ArchiveCapacityDialog archiveCapacityDialog, Class<CloudArchiveCapacityBean> cls) {
            super(cls, false, 2, null);
            this.count = j;
            this.dialog = archiveCapacityDialog;
        }

        // Adds the cloud archives to the local count.
        @Override
        public void onSuccess(CloudArchiveCapacityBean cloudArchiveCapacityBean) {
            Intrinsics.checkNotNullParameter(cloudArchiveCapacityBean, "response");
            super.onSuccess(cloudArchiveCapacityBean);
            long j = this.count;
            CloudArchiveCapacityData data = cloudArchiveCapacityBean.getData();
            // A response without data counts as 0 cloud archives, so the subtitle then shows only
            // the local count again.
            int my = data != null ? data.getMy() : 0;
            TextView centerSubtitle = ((DetailCardBinding) this.dialog.getBinding()).centerSubtitle;
            Intrinsics.checkNotNullExpressionValue(centerSubtitle, "centerSubtitle");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Example: 4 local archives and 6 from getMy give 10; the int from getMy widens to
            // long before it is added.
            String countText = String.format(PofiUtils.getLocalizedString(2131821809), Arrays.copyOf(new Object[]{j + my}, 1));
            Intrinsics.checkNotNullExpressionValue(countText, "format(...)");
            // The old and new colors are both the current default text color, so only the text
            // changes, with 200 passed as the duration.
            ViewUtilsKt.changeTextAnimated(centerSubtitle, countText, centerSubtitle.getTextColors().getDefaultColor(), centerSubtitle.getTextColors().getDefaultColor(), false, 200L, false);
        }
    }
}
