/*
 * Shows a user guide topic, fetched by its id, in a slide panel. onLayoutReady sets the
 * background, the dismiss taps, the list's layout manager and the empty view. onShown then
 * requests the topic from PaintApi. On success it fills a UserGuideAdapter with the topic's title,
 * subtitle, images and child items, or switches the state layout to empty; on error it shows the
 * message as a toast. A share button opens a LinkShareDialog with the topic's title and URL.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.UserGuideTopicBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.MultipleStateLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.ViewsKt;

import app.ui.adapter.UserGuideAdapter;

import app.ui.binding.TwoTextBinding;
import app.ui.binding.UserGuideBinding;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ui.slide.PaintSlideView;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class UserGuideTopicDialog extends PaintSlideView {
   private final BaseActivity activity;
   private final String topicId;

   public UserGuideTopicDialog(BaseActivity activity, String id) {
      // Tablets use the equal-margin slide type and phones the activity-like type.
      super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL_EQUAL_MARGIN : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
      this.activity = activity;
      this.topicId = id;
   }

   private static final void onLayoutReady$dismissOnHeaderClick(UserGuideTopicDialog dialog, View view) {
      dialog.onBackPressed();
   }

   private static final void onLayoutReady$dismissOnCloseClick(UserGuideTopicDialog dialog, View view) {
      dialog.onBackPressed();
   }

   @Override
   public void onLayoutReady() {
      // On a tablet only the root gets the background drawable; otherwise applyTypeStyle styles
      // the panel.
      if (isTablet()) {
         ((UserGuideBinding)this.getBinding()).getRoot().setBackground(getBgDrawable());
      } else {
         this.applyTypeStyle();
      }

      // the handle and header only exist in some layouts
      View handle = ((UserGuideBinding)this.getBinding()).handle;
      if (handle != null) {
         handle.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), ViewUtilsKt.dpToPxFloat(3.0F, this.getContext())));
      }

      View header = ((UserGuideBinding)this.getBinding()).header;
      if (header != null) {
         header.setOnClickListener(view -> onLayoutReady$dismissOnHeaderClick(this, view));
      }

      ((UserGuideBinding)this.getBinding()).close.setOnClickListener(view -> onLayoutReady$dismissOnCloseClick(this, view));
      ((UserGuideBinding)this.getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      ((UserGuideBinding)this.getBinding()).stateLayout.setEmptyView(TwoTextBinding.inflate(LayoutInflater.from(this.activity), ((UserGuideBinding)this.getBinding()).stateLayout, false));
   }

   @Override
   public void onShown() {
      super.onShown();
      // The request starts once the panel is shown and uses the topic id passed to the
      // constructor.
      PaintApi.Companion.getInstance().getGuideTopicInfo(this.topicId, new ResponseCallback<UserGuideTopicBean>(UserGuideTopicBean.class, false, 2, null) {

         // Opens a share dialog with the topic title, a localized URL label followed by a
         // full-width colon, and the URL.
         private static final Unit shareTopic(UserGuideTopicDialog dialog, UserGuideTopicBean response, View it) {
            LinkShareDialog shareDialog = new LinkShareDialog(dialog.activity, response.getData().getTitle(), PofiUtils.getLocalizedString(R.string.button_url) + "：", response.getData().getUrl(), 0xFF252525, true);
            shareDialog.show();
            return Unit.INSTANCE;
         }

         @Override
         public void onError(String msg) {
            // After the base handling, the message appears as a toast, and the list and state
            // layout stay as they were.
            super.onError(msg);
            ToastHelper.Companion.getInstance().showText(msg);
         }

         @Override
         public void onSuccess(UserGuideTopicBean response) {
            this.showTopic(response);
         }

         public void showTopic(UserGuideTopicBean response) {
            // The base onSuccess runs before any view is filled.
            super.onSuccess(response);
            // A null data block or an empty item list shows the empty view set up in
            // onLayoutReady. getSonList() itself must not be null here.
            if (response.getData() != null && !response.getData().getSonList().isEmpty()) {
               RecyclerView recyclerView = ((UserGuideBinding)UserGuideTopicDialog.this.getBinding()).recyclerView;
               Context context = UserGuideTopicDialog.this.getContext();
               String title = response.getData().getTitle();
               String subtitle = response.getData().getSubTitle();
               String image = response.getData().getImage();
               String headerImage = response.getData().getImageDark();
               // The topic's normal image is used for the header when it has no dark image.
               if (headerImage == null) {
                  headerImage = response.getData().getImage();
               }

               UserGuideAdapter adapter = new UserGuideAdapter(context, title, subtitle, image, headerImage);
               // toMutableList builds a new list, so the placeholder is inserted without touching
               // the response's own list.
               List items = CollectionsKt.toMutableList((Collection) response.getData().getSonList());
               // leading placeholder entry
               items.add(0, null);

               // Because the null sits at index 0, a topic with 3 child items gives a 4-element
               // array whose first slot is null.
               UserGuideTopicBean.UserGuideTopicSonData[] itemArray = (UserGuideTopicBean.UserGuideTopicSonData[]) items.toArray(new UserGuideTopicBean.UserGuideTopicSonData[0]);
               adapter.setItems(Arrays.copyOf(itemArray, itemArray.length));
               adapter.setShowFooter(true);
               recyclerView.setAdapter(adapter);
               ImageView ivShare = ((UserGuideBinding)UserGuideTopicDialog.this.getBinding()).ivShare;
               // The button is visible only when urlState is nonzero, but the click listener below
               // is attached in both cases.
               ViewUtilsKt.toggleVisibilityGone(ivShare, response.getData().getUrlState() != 0, 0L);
               ivShare = ((UserGuideBinding)UserGuideTopicDialog.this.getBinding()).ivShare;
               // The listener captures this response, so sharing uses the title and URL of the
               // topic on screen.
               ViewsKt.setOnAvoidShakeClickListener(ivShare, view -> shareTopic(UserGuideTopicDialog.this, response, (View) view));
            } else {
               ((UserGuideBinding)UserGuideTopicDialog.this.getBinding()).stateLayout.setCurrentState(MultipleStateLayout.LayoutState.EMPTY);
            }
         }
      });
   }

   @Override
   protected UserGuideBinding getViewBinding() {
      UserGuideBinding binding = UserGuideBinding.inflate(LayoutInflater.from(this.getContext()));
      return binding;
   }
}
