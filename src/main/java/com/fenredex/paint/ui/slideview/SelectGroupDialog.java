/*
 * Shows a slide panel listing the stored archive groups of one tag, lets the user pick one, and
 * reports the choice through GroupSelectListener. onLayoutReady styles the panel and makes the
 * header and cancel close it, then calls loadGroups. loadGroups queries ObjectBox, deletes groups
 * that hold no archives and fills an ArchiveFolderAdapter. The confirm button's label follows the
 * adapter's selection. A confirm click opens an InputDialog to name a new group, reports null when
 * the current group is picked, or reports the picked group, and a new group is only put into the
 * list with id 0, not written to the database here.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ui.slide.PaintSlideView;

import com.fenredex.paint.ui.dialog.InputDialog;

import app.common.PofiUtils;
import app.common.ViewsKt;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.database.DatabaseHolder;

import app.ui.binding.FrameListBinding;

import app.ui.adapter.ArchiveFolderAdapter;

import decoration.GridSpacingDecoration;

import com.fenredex.paint.R;
import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.ui.base.BaseActivity;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SelectGroupDialog extends PaintSlideView {
   /**
    * The group the item is in now, or null; confirming it again reports null instead of the group,
    * and its id is handed to the adapter.
    */
   private final GroupArchiveDB archiveFormGroupNow;
   /**
    * Only groups whose tagId equals this value are listed, and groups created here get it too.
    */
   private final long currentTagId;
   /**
    * Set through setListener; while it is null, confirming an existing group has no effect.
    */
   private SelectGroupDialog.GroupSelectListener listener;

   public SelectGroupDialog(BaseActivity baseActivity, GroupArchiveDB archiveFormGroupNow, long currentTagId) {
      super(baseActivity, SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), PofiUtils.isTablet(), true);
      this.archiveFormGroupNow = archiveFormGroupNow;
      this.currentTagId = currentTagId;
   }

   /**
    * Reads the binding's recycler view and confirm button, so it needs the layout inflated;
    * onLayoutReady calls it as its last step.
    */
   private final void loadGroups() {
      DatabaseHolder holder = DatabaseHolder.INSTANCE;
      Box<GroupArchiveDB> groupBox = holder.getStore().boxFor(GroupArchiveDB.class);
      Box<PaintArchiveDB> archiveBox = holder.getStore().boxFor(PaintArchiveDB.class);
      ArrayList<ArchiveFolderAdapter.ArchiveFolderData> folders = new ArrayList<>();
      QueryBuilder<GroupArchiveDB> builder = groupBox.query();
      Query<GroupArchiveDB> query = builder.build();

      // One archive query runs per group: archives point to a group by its id written as a decimal
      // string, matched case-sensitively, so group id 42 matches groupId "42".
      for (GroupArchiveDB group : query.find()) {
         List<PaintArchiveDB> archives = archiveBox.query()
            .equal(PaintArchiveDB_.groupId, String.valueOf(group.getId()), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find();
         // groups that no longer hold any archive are deleted
         if (archives.size() == 0) {
            // This removal comes before the tag check, so empty groups of every tag are deleted,
            // not only those of the current tag.
            groupBox.remove(group);
         } else if (this.currentTagId == group.getTagId()) {
            int count = archives.size();
            // The archive count travels with the group in the folder item.
            folders.add(new ArchiveFolderAdapter.ArchiveFolderData(count, group));
         }
      }

      RecyclerView recyclerView = ((FrameListBinding)this.getBinding()).recyclerView;
      int spacing = ViewUtilsKt.dpToPxInt(10.0F, this.getContext());
      int topSpacing = ViewUtilsKt.dpToPxInt(20.0F, this.getContext());
      Rect rect = new Rect(0, topSpacing, 0, 0);
      // Items get 10 dp spacing, and the Rect adds 20 dp at the top.
      recyclerView.addItemDecoration(new GridSpacingDecoration(0, 0, 0, spacing, rect, null, 39, null));
      RecyclerView listView = ((FrameListBinding)this.getBinding()).recyclerView;
      Context context = this.getContext();
      GroupArchiveDB currentGroup = this.archiveFormGroupNow;
      // The adapter gets the current group's id, or null when the item has no group.
      Long currentGroupId = currentGroup != null ? Long.valueOf(currentGroup.getId()) : null;
      ArchiveFolderAdapter adapter = new ArchiveFolderAdapter(context, currentGroupId);
      adapter.setListener(new ArchiveFolderAdapter.OnFolderSelectedListener() {
         @Override
         public void onSelected(GroupArchiveDB group) {
            if (group == null) {
               TextView confirmNew = ((FrameListBinding)SelectGroupDialog.this.getBinding()).confirmNew;
               ViewUtilsKt.changeTextAnimated(confirmNew, PofiUtils.getLocalizedString(R.string.button_create_new), confirmNew.getTextColors().getDefaultColor(), -1, false, 200L, false);
            } else if (Objects.equals(group, SelectGroupDialog.this.getArchiveFormGroupNow())) {
               TextView confirmNew = ((FrameListBinding)SelectGroupDialog.this.getBinding()).confirmNew;
               ViewUtilsKt.changeTextAnimated(confirmNew, PofiUtils.getLocalizedString(R.string.text_current_group), confirmNew.getTextColors().getDefaultColor(), -1, false, 200L, false);
            } else {
               TextView confirmNew = ((FrameListBinding)SelectGroupDialog.this.getBinding()).confirmNew;
               ViewUtilsKt.changeTextAnimated(confirmNew, PofiUtils.getLocalizedString(R.string.button_move_to), confirmNew.getTextColors().getDefaultColor(), -1, false, 200L, false);
            }
         }
      });
      ArchiveFolderAdapter.ArchiveFolderData[] items = folders.toArray(new ArchiveFolderAdapter.ArchiveFolderData[0]);
      // When no group of the tag has archives, the adapter gets an empty array.
      adapter.setItems(Arrays.copyOf(items, items.length));
      listView.setAdapter(adapter);
      TextView confirmNew = ((FrameListBinding)this.getBinding()).confirmNew;
      // The avoid-shake listener routes confirm clicks to onConfirmClick.
      ViewsKt.setOnAvoidShakeClickListener(confirmNew, view -> onConfirmClick(this, (View) view));
   }

   /**
    * Chooses what confirm does from the adapter's selection at click time and returns Unit to suit
    * the Kotlin listener type; if the adapter is missing or of another type, the click does
    * nothing.
    */
   private static final Unit onConfirmClick(SelectGroupDialog dialog, View it) {
      RecyclerView.Adapter adapter = ((FrameListBinding)dialog.getBinding()).recyclerView.getAdapter();
      if (adapter != null && adapter instanceof ArchiveFolderAdapter) {
         ArchiveFolderAdapter folderAdapter = (ArchiveFolderAdapter)adapter;
         GroupArchiveDB selected = folderAdapter.getSelectedGroup();
         if (selected == null) {
            // nothing selected: ask for the name of a new group
            Context context = dialog.getContext();
            // The name typed into the InputDialog is passed on to createGroup.
            Function1 createCallback = name -> createGroup(adapter, dialog, (String) name);
            InputDialog inputDialog = new InputDialog(context, true, true, createCallback);
            inputDialog.getBinding().title.setText(PofiUtils.getLocalizedString(R.string.button_create_new));
            TextView tips = inputDialog.getBinding().tips;
            // The tip shows the limit 20, the same value that setMaxLength enforces below, so the
            // text and the cap agree.
            String limitText = String.format(PofiUtils.getLocalizedString(R.string.text_create_new_limit), Arrays.copyOf(new Object[]{String.valueOf(20)}, 1));
            tips.setText(limitText);
            inputDialog.getBinding().input.setHint(PofiUtils.getLocalizedString(R.string.text_create_new_default));
            EditText input = inputDialog.getBinding().input;
            ViewUtilKt.setMaxLength(input, 20);
            // Input type 1 is InputType.TYPE_CLASS_TEXT, plain text.
            inputDialog.getBinding().input.setInputType(1);
            inputDialog.show();
         } else if (Objects.equals(dialog.archiveFormGroupNow, selected)) {
            SelectGroupDialog.GroupSelectListener listener = dialog.listener;
            if (listener != null) {
               listener.onSelected(null);
            }
         } else {
            SelectGroupDialog.GroupSelectListener listener = dialog.listener;
            if (listener != null) {
               listener.onSelected(selected);
            }
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Puts a new group with the given name and the current tag into the list and selects it;
    * nothing here stores it in the database.
    */
   private static final boolean createGroup(RecyclerView.Adapter adapter, SelectGroupDialog dialog, String name) {
      ArchiveFolderAdapter folderAdapter = (ArchiveFolderAdapter)adapter;
      // Dropping every item with id 0 first means creating again replaces the earlier unsaved
      // group, so the list holds at most one.
      folderAdapter.removeIf(item -> isUnsavedGroup((ArchiveFolderAdapter.ArchiveFolderData) item));
      ArchiveFolderAdapter.ArchiveFolderData[] newItems = new ArchiveFolderAdapter.ArchiveFolderData[1];
      long tagId = dialog.currentTagId;
      long createTime = System.currentTimeMillis();
      Context context = dialog.getContext();
      long uid = PofiUtils.getCurrentUid(context);
      GroupArchiveDB group = new GroupArchiveDB(0L, name, tagId, createTime, uid, null);
      // Id 0 marks the group as unsaved, and the count is 0 because it holds no archives yet.
      newItems[0] = new ArchiveFolderAdapter.ArchiveFolderData(0, group);
      folderAdapter.addAll(newItems);
      // With this selected, the next confirm click finds a non-null selection and takes one of the
      // listener branches instead of opening the name dialog again.
      folderAdapter.setSelectedGroup(group);
      return true;
   }

   // a group with id 0 has not been stored yet
   private static final boolean isUnsavedGroup(ArchiveFolderAdapter.ArchiveFolderData item) {
      return item.getGroup().getId() == 0L;
   }

   private static final void onLayoutReady$dismissOnHeaderClick(SelectGroupDialog dialog, View view) {
      dialog.onBackPressed();
   }

   private static final Unit onLayoutReady$dismissOnCancelClick(SelectGroupDialog dialog, View it) {
      dialog.onBackPressed();
      return Unit.INSTANCE;
   }

   @Override
   public void onLayoutReady() {
      super.onLayoutReady();
      ((FrameListBinding)this.getBinding()).handle.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), ViewUtilsKt.dpToPxFloat(3.0F, this.getContext())));
      ((FrameListBinding)this.getBinding()).header.setOnClickListener(view -> onLayoutReady$dismissOnHeaderClick(this, view));
      ((FrameListBinding)this.getBinding()).panel.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(20.0F, this.getContext())));
      ((FrameListBinding)this.getBinding()).content.setBackground(getBgDrawable());
      TextView cancel = ((FrameListBinding)this.getBinding()).cancel;
      ViewUtilKt.setRoundedRippleBackground(cancel, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(20.0F, this.getContext()));
      TextView confirmNew = ((FrameListBinding)this.getBinding()).confirmNew;
      ViewUtilKt.setRoundedRippleBackground(confirmNew, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(20.0F, this.getContext()));
      cancel = ((FrameListBinding)this.getBinding()).cancel;
      ViewsKt.setOnAvoidShakeClickListener(cancel, view -> onLayoutReady$dismissOnCancelClick(this, (View) view));
      this.loadGroups();
   }

   public final GroupArchiveDB getArchiveFormGroupNow() {
      return this.archiveFormGroupNow;
   }

   public final long getCurrentTagId() {
      return this.currentTagId;
   }

   public final SelectGroupDialog.GroupSelectListener getListener() {
      return this.listener;
   }

   @Override
   protected FrameListBinding getViewBinding() {
      FrameListBinding binding = FrameListBinding.inflate(LayoutInflater.from(this.getContext()));
      return binding;
   }

   public final void setListener(SelectGroupDialog.GroupSelectListener listener) {
      this.listener = listener;
   }

   /**
    * Called on confirm with the chosen group, or with null when the current group was chosen
    * again; no call is made when the name dialog opens instead.
    */
   public interface GroupSelectListener {
      void onSelected(GroupArchiveDB group);
   }
}
