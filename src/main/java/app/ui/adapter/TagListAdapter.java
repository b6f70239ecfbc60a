/*
 * Lists a user's tags followed by one extra "add tag" cell, in a mode fixed at construction. In
 * EDIT_TAG a tap renames a tag and its remove icon deletes it after confirmation; in SELECT_TAG a
 * tap selects one tag. Edits change the local list and notify RecyclerView, while a TagListener
 * persists them: createTag answers through a callback that inserts the tag and posts an
 * ArchiveTagEvent, and canDeleteTag gates removal. Selection changes rebind only the old and new
 * rows with selectPayload, which updateTagSelection animates; full binds go through bindTagItem.
 * Default tags get no rename dialog and no remove action.
 */
package app.ui.adapter;

import app.camera.event.ArchiveTagEvent;
import app.camera.event.TagArchiveAction;
import app.common.PofiUtils;
import app.common.ViewsKt;
import com.fenredex.paint.ui.dialog.AccentConfirmDialog;
import app.ui.binding.IconLabelBinding;
import com.fenredex.paint.ui.dialog.InputDialog;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.database.TagArchiveDB;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class TagListAdapter extends BaseAdapter<TagArchiveDB, IconLabelBinding> {

    /**
     * Set once in the constructor. It decides what a tap does, which colors a row uses and whether
     * the remove icon shows.
     */
    private final TagDisplayMode displayMode;
    /**
     * Payload sent with notifyItemChanged for selection changes; updateTagSelection acts only on
     * payloads equal to this boxed 1 and ignores all others.
     */
    private final int selectPayload = 1;
    /**
     * May stay null. In that case a rename still changes the list locally, a new tag is never
     * created and no tag is ever deleted.
     */
    private TagListener listener;

    /**
     * Null until selectTag runs; rows are matched to it with equals, not identity.
     */
    private TagArchiveDB selectedTag;

    public TagListAdapter(Context context, TagDisplayMode tagDisplayMode) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tagDisplayMode, "tagDisplayMode");
        this.displayMode = tagDisplayMode;
    }

    /**
     * Add-cell click: opens create mode with a null tag at position getItemCount(), which counts
     * the add cell. With 3 tags that is 4, which is later clamped to insert index 3, the end of
     * the tag list.
     */
    private static final Unit onAddTagClick(TagListAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        showRenameDialog$default(this$0, null, this$0.getItemCount(), 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Remove-icon click. The icon's listener is attached in both modes, so this mode check is what
     * keeps SELECT_TAG from deleting.
     */
    private static final Unit onRemoveTagClick(TagListAdapter this$0, TagArchiveDB $data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        TagDisplayMode mode = this$0.displayMode;
        if (mode != TagDisplayMode.EDIT_TAG) {
            return Unit.INSTANCE;
        } else {
            this$0.confirmDeleteTag($data);
            return Unit.INSTANCE;
        }
    }

    /**
     * Tag click: the holder's adapter position is read now rather than at bind time, so a rename
     * targets the row's current index even after earlier inserts or removals have shifted it.
     */
    private static final Unit onTagItemClick(TagListAdapter this$0, TagArchiveDB $data, DetailViewHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter($holder, "$holder");
        Intrinsics.checkNotNullParameter(it, "it");
        TagDisplayMode mode = this$0.displayMode;
        if (mode == TagDisplayMode.EDIT_TAG) {
            this$0.showRenameDialog($data, $holder.getBindingAdapterPosition());
        } else if (mode == TagDisplayMode.SELECT_TAG) {
            this$0.selectTag($data);
        }

        return Unit.INSTANCE;
    }

    // Renames the given tag, or creates a new one at the position when data is null
    private final void showRenameDialog(final TagArchiveDB data, int position) {
        // Default tags return before any dialog is built, so they cannot be renamed.
        if (data != null && data.isDefaultTag()) {
            return;
        }
        // The third argument is true only when renaming. The confirm lambda passes the typed name,
        // the tag (or null) and the position on to onRenameConfirmed.
        InputDialog dialog = new InputDialog(this.getContext(), true, data != null,
                newName -> onRenameConfirmed(data, this, position, (String) newName));
        // Picks one of two localized titles, one for create and one for rename; the confirm button
        // always gets the same label.
        dialog.getBinding().title.setText(PofiUtils.getLocalizedString(data == null ? 2131821037 : 2131821888));
        dialog.getBinding().confirm.setText(dialog.getContext().getString(2131821038));
        TextView inputView = dialog.getBinding().input;
        String hint = "";
        String text;
        // Prefills the input with the current name, or leaves it empty when creating or when the
        // tag has no name.
        if (data == null || (text = data.getName()) == null) {
            text = "";
        }
        inputView.setText(text);
        TextView hintView = dialog.getBinding().input;
        if (data != null) {
            String currentName = data.getName();
            if (currentName != null) {
                hint = currentName;
            }
        }
        // The hint repeats the current name; when that is blank, as in create mode, it falls back
        // to a localized placeholder.
        hintView.setHint(StringsKt.isBlank(hint) ? PofiUtils.getLocalizedString(2131821323) : hint);
        dialog.show();
    }

    // Uses a null tag when bit 0 of mask is set
    static void showRenameDialog$default(TagListAdapter adapter, TagArchiveDB data, int position, int mask, Object marker) {
        adapter.showRenameDialog((mask & 1) != 0 ? null : data, position);
    }

    /**
     * Blank input is replaced by a localized default name before either path runs. Returns false
     * only when creating with no listener set; otherwise it returns true.
     */
    private static final boolean onRenameConfirmed(TagArchiveDB data, TagListAdapter this$0, int position, String _newName) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(_newName, "_newName");
        if (StringsKt.isBlank(_newName)) {
            _newName = PofiUtils.getLocalizedString(2131822210);
        }

        if (data != null) {
            ((TagArchiveDB) this$0.getItems().get(position)).setName(_newName);
            // A rename writes into the list entry at position and rebinds that row, and only then
            // reports the original tag and the new name to the listener.
            this$0.notifyItemChanged(position);
            TagListener listener = this$0.listener;
            if (listener != null) {
                listener.onTagRenamed(data, _newName);
            }
        } else {
            // Size and insert index are captured now because the listener may call back later. The
            // index is clamped into 0..size, so position 7 with 3 tags gives 3, and -2 gives 0.
            int previousSize = this$0.getItems().size();
            int insertPosition = Math.min(this$0.getItems().size(), ViewUtilsKt.maxInt(0, position));
            TagListener listener = this$0.listener;
            // Without a listener nothing is inserted and the dialog result is false.
            if (listener == null) {
                return false;
            }
            // A separate copy is needed because _newName was reassigned above, and a Java lambda
            // can only capture effectively final locals.
            String newName = _newName;
            // The listener receives the unclamped position; its callback supplies the new tag's id
            // and category.
            listener.createTag(_newName, position,
                    (id, category) -> onTagCreated(newName, position, this$0, insertPosition, previousSize, id, category));
        }

        return true;
    }

    /**
     * Runs when the listener reports the created tag. The record stores the unclamped position,
     * the current user id and the given category; the remaining constructor arguments are fixed
     * values.
     */
    private static final Unit onTagCreated(String $newName, int position, TagListAdapter this$0, int insertPosition, int previousSize, long id, Long category) {
        Intrinsics.checkNotNullParameter($newName, "$newName");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TagArchiveDB data = new TagArchiveDB(id, $newName, position, PofiUtils.getCurrentUid(this$0.getContext()), category, false, 32, null);
        // Inserted at the index clamped at confirm time, which keeps it ahead of the add cell.
        this$0.getItems().add(insertPosition, data);
        // SELECT_TAG posts the CREATE_NEW_NOT_REFRESH_TAG action and edit mode posts CREATE_NEW;
        // both carry the new record.
        if (this$0.displayMode == TagListAdapter.TagDisplayMode.SELECT_TAG) {
            EventBus.getDefault().post(new ArchiveTagEvent(data, TagArchiveAction.CREATE_NEW_NOT_REFRESH_TAG));
        } else {
            EventBus.getDefault().post(new ArchiveTagEvent(data, TagArchiveAction.CREATE_NEW));
        }

        this$0.notifyItemInserted(insertPosition);
        // When the list held exactly one tag before the insert, row 0 is rebound as well.
        if (previousSize == 1) {
            this$0.notifyItemChanged(0);
        }

        // Selection comes after the insert so that selectTag can find the new tag's index and
        // rebind it as selected.
        if (this$0.displayMode == TagListAdapter.TagDisplayMode.SELECT_TAG) {
            this$0.selectTag(data);
        }

        return Unit.INSTANCE;
    }

    /**
     * The confirm dialog is shown only while more than one tag is listed, so the last remaining
     * tag can never be deleted.
     */
    private final void confirmDeleteTag(final TagArchiveDB data) {
        if (this.getItems().size() > 1) {
            AccentConfirmDialog dialog = new AccentConfirmDialog(this.getContext(), true, -53200,
                    () -> {
                        // The index is looked up again when the user confirms, using equals; -1
                        // means the tag is no longer listed, and then nothing happens.
                        Iterator iterator = TagListAdapter.this.getItems().iterator();
                        int i = 0;
                        while (true) {
                            if (iterator.hasNext()) {
                                if (Intrinsics.areEqual((TagArchiveDB) iterator.next(), data)) {
                                    break;
                                }
                                i++;
                            } else {
                                i = -1;
                                break;
                            }
                        }
                        if (i != -1) {
                            TagListener listener = TagListAdapter.this.listener;
                            // Removal needs the listener to answer true. A missing listener yields
                            // null, which is not TRUE, so the tag stays.
                            if (Intrinsics.areEqual(listener != null ? listener.canDeleteTag(data) : null, Boolean.TRUE)) {
                                // remove(Object) drops the first equal entry, which is the same
                                // one the index search found, so the notified row index matches.
                                TagListAdapter.this.getItems().remove(data);
                                TagListAdapter.this.notifyItemRemoved(i);
                            }

                        }
                        return Unit.INSTANCE;
                    }
            );
            // Localized heading and body for the delete prompt.
            dialog.getBinding().textOne.setText(PofiUtils.getLocalizedString(2131822275));
            dialog.getBinding().textTwo.setText(PofiUtils.getLocalizedString(2131822274));
            TextView confirm = dialog.getBinding().textFour;
            Intrinsics.checkNotNullExpressionValue(confirm, "confirm");
            // The confirm button gets a rounded ripple background with a 16dp radius.
            ViewUtilKt.setRoundedRippleBackground(confirm, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -184272, ViewUtilsKt.dpToPxFloat(16.0f, dialog.getContext()));
            dialog.show();
        }
    }


    /**
     * The last tag passed to selectTag in SELECT_TAG mode, or null.
     */
    public final TagArchiveDB getSelectedTag() {
        return this.selectedTag;
    }

    /** The setter name the tag sheet calls: selects the tag as a tap does. */
    public final void setSelectedTag(TagArchiveDB tag) {
        // In EDIT_TAG this does nothing, and the selection stays as it was.
        selectTag(tag);
    }

    @Override
    public IconLabelBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IconLabelBinding binding = IconLabelBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Full bind. Every branch sets the visibility of the add icon, name and remove icon and
     * installs click listeners, because a recycled holder can move between the add cell and a tag
     * row.
     */
    public void bindTagItem(final DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((IconLabelBinding)holder.getBinding()).dividerView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.55f), ViewUtilsKt.dpToPxFloat(2.0f, this.getContext())));
        View viewPoint = ((IconLabelBinding)holder.getBinding()).dividerView;
        Intrinsics.checkNotNullExpressionValue(viewPoint, "viewPoint");
        // The divider's visibility is toggled on whether the holder sits at adapter position 0.
        ViewUtilsKt.toggleVisibilityGone(viewPoint, holder.getBindingAdapterPosition() == 0, 0L);

        // The last item is the "add tag" entry
        if (position == this.getItemCount() - 1) {
            // The add cell is at index getItemCount() - 1, which equals the list size and has no
            // backing tag, so getItem is not called on this branch.
            ConstraintLayout root = ((IconLabelBinding)holder.getBinding()).getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewUtilKt.setRoundedRippleBackground(root, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-16777216, 0.5f), ViewUtilsKt.dpToPxFloat(12.0f, this.getContext()));
            ImageView add = ((IconLabelBinding)holder.getBinding()).add;
            Intrinsics.checkNotNullExpressionValue(add, "add");
            // The add cell shows only the add icon; the name and remove icon are hidden.
            ViewUtilsKt.animateVisible(add, 0L, null, false, null);
            TextView name = ((IconLabelBinding)holder.getBinding()).name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            ViewUtilsKt.animateGone(name, 0L, false, null);
            ImageView removeTag = ((IconLabelBinding)holder.getBinding()).removeTag;
            Intrinsics.checkNotNullExpressionValue(removeTag, "removeTag");
            ViewUtilsKt.animateGone(removeTag, 0L, false, null);
            ConstraintLayout root2 = ((IconLabelBinding)holder.getBinding()).getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            ViewsKt.setOnAvoidShakeClickListener(root2, it -> onAddTagClick(this, (View) it));
        } else {
            TagArchiveDB data = (TagArchiveDB)this.getItem(holder);
            // As ARGB ints, -16777216 is opaque black and -1 is opaque white. In EDIT_TAG a
            // default tag gets white text on a 10% white fill, and any other tag gets black text
            // on a 50% white fill.
            if (this.displayMode == TagListAdapter.TagDisplayMode.EDIT_TAG) {
                ((IconLabelBinding)holder.getBinding()).name.setTextColor(data.isDefaultTag() ? -1 : -16777216);
                ConstraintLayout root3 = ((IconLabelBinding)holder.getBinding()).getRoot();
                root3.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, data.isDefaultTag() ? 0.1f : 0.5f), ViewUtilsKt.dpToPxFloat(12.0f, this.getContext())));
            } else if (this.displayMode == TagListAdapter.TagDisplayMode.SELECT_TAG) {
                // In SELECT_TAG the selected row gets a 50% white fill and black text, and the
                // rest get a 50% black fill and half-transparent white text. updateTagSelection
                // animates toward these same colors.
                if (Intrinsics.areEqual(this.selectedTag, data)) {
                    ConstraintLayout root4 = ((IconLabelBinding)holder.getBinding()).getRoot();
                    root4.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(12.0f, this.getContext())));
                    ((IconLabelBinding)holder.getBinding()).name.setTextColor(-16777216);
                } else {
                    ConstraintLayout root5 = ((IconLabelBinding)holder.getBinding()).getRoot();
                    root5.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.5f), ViewUtilsKt.dpToPxFloat(12.0f, this.getContext())));
                    ((IconLabelBinding)holder.getBinding()).name.setTextColor(ColorKt.withAlpha(-1, 0.5f));
                }
            }

            ImageView add = ((IconLabelBinding)holder.getBinding()).add;
            Intrinsics.checkNotNullExpressionValue(add, "add");
            ViewUtilsKt.animateGone(add, 0L, false, null);
            TextView name = ((IconLabelBinding)holder.getBinding()).name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            ViewUtilsKt.animateVisible(name, 0L, null, false, null);
            // Default tags hide the remove icon and clear its click listener, which a recycled
            // holder may still carry from another tag.
            if (data.isDefaultTag()) {
                ImageView removeTag = ((IconLabelBinding)holder.getBinding()).removeTag;
                Intrinsics.checkNotNullExpressionValue(removeTag, "removeTag");
                ViewUtilsKt.animateGone(removeTag, 0L, false, null);
                ((IconLabelBinding)holder.getBinding()).removeTag.setOnClickListener(null);
            } else {
                ImageView removeTag2 = ((IconLabelBinding)holder.getBinding()).removeTag;
                Intrinsics.checkNotNullExpressionValue(removeTag2, "removeTag");
                // Other tags show the remove icon only in EDIT_TAG, even though its listener is
                // attached in both modes.
                ViewUtilsKt.toggleVisibilityGone(removeTag2, this.displayMode == TagListAdapter.TagDisplayMode.EDIT_TAG, 0L);
                ImageView removeTag3 = ((IconLabelBinding)holder.getBinding()).removeTag;
                Intrinsics.checkNotNullExpressionValue(removeTag3, "removeTag");
                ViewsKt.setOnAvoidShakeClickListener(removeTag3, it -> onRemoveTagClick(this, data, (View) it));
            }

            ((IconLabelBinding)holder.getBinding()).name.setText(data.isDefaultTag() ? PofiUtils.getLocalizedString(2131821067) : data.getName());
            // Default tags display a localized label instead of their stored name. The row click
            // captures the holder so the position is read at click time.
            ConstraintLayout root6 = ((IconLabelBinding)holder.getBinding()).getRoot();
            Intrinsics.checkNotNullExpressionValue(root6, "getRoot(...)");
            ViewsKt.setOnAvoidShakeClickListener(root6, it -> onTagItemClick(this, data, holder, (View) it));
        }

    }

    /**
     * Payload bind. An empty payload list goes to the superclass for a full rebind. Otherwise only
     * payloads equal to selectPayload act, and a non-empty list without one changes nothing.
     */
    public void updateTagSelection(DetailViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            // Within this class, payloads are posted only by selectTag, which targets tag indices,
            // so this is not reached for the add cell.
            TagArchiveDB data = (TagArchiveDB)this.getItem(holder);
            Iterator iterator = payloads.iterator();

            while(true) {
                Object payload;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    payload = iterator.next();
                } while(!Intrinsics.areEqual(payload, this.selectPayload));

                // Each matching payload reruns the 200ms animation from the row's current text
                // color to the selected or unselected colors. RecyclerView may merge several
                // payloads into one list.
                if (this.displayMode == TagListAdapter.TagDisplayMode.SELECT_TAG) {
                    if (Intrinsics.areEqual(this.selectedTag, data)) {
                        ConstraintLayout root = ((IconLabelBinding)holder.getBinding()).getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        ViewUtilKt.animateBackgroundColor(root, ColorKt.withAlpha(-1, 0.5f), 200L);
                        TextView name = ((IconLabelBinding)holder.getBinding()).name;
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        ViewUtilsKt.changeTextAnimated(name, name.getText().toString(), name.getTextColors().getDefaultColor(), -16777216, true, 200L, false);
                    } else {
                        ConstraintLayout root = ((IconLabelBinding)holder.getBinding()).getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        ViewUtilKt.animateBackgroundColor(root, ColorKt.withAlpha(-16777216, 0.5f), 200L);
                        TextView name = ((IconLabelBinding)holder.getBinding()).name;
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        ViewUtilsKt.changeTextAnimated(name, name.getText().toString(), name.getTextColors().getDefaultColor(), ColorKt.withAlpha(-1, 0.5f), true, 200L, false);
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add cell: 3 tags give 4 rows, with the add cell at index 3.
        return super.getItemCount() + 1;
    }

    /**
     * Only SELECT_TAG reacts. The old selection's index is found before selectedTag is replaced,
     * and then both the old and new rows are rebound with selectPayload. Matching uses equals, so
     * passing the tag that is already selected rebinds that row twice.
     */
    public final void selectTag(TagArchiveDB tag) {
        if (this.displayMode == TagListAdapter.TagDisplayMode.SELECT_TAG) {
            Iterator iterator = getItems().iterator();
            int i = 0;
            while (true) {
                if (iterator.hasNext()) {
                    if (Intrinsics.areEqual((TagArchiveDB) iterator.next(), this.selectedTag)) {
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }
            // Assigned before either notify so that both rebinds read the new selection.
            this.selectedTag = tag;
            if (i != -1) {
                this.notifyItemChanged(i, this.selectPayload);
            }

            iterator = getItems().iterator();
            i = 0;
            while (true) {
                if (iterator.hasNext()) {
                    if (Intrinsics.areEqual((TagArchiveDB) iterator.next(), tag)) {
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }

            if (i != -1) {
                this.notifyItemChanged(i, this.selectPayload);
            }
        }
    }

    /**
     * Replaces the listener; null is accepted and disables creating and deleting.
     */
    public final void setListener(TagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((DetailViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((DetailViewHolder) holder, position, (List<Object>) payloads);
    }

    public void onBindViewHolder(DetailViewHolder holder, int position) {
        bindTagItem(holder, position);
    }

    public void onBindViewHolder(DetailViewHolder holder, int position, List<Object> payloads) {
        updateTagSelection(holder, position, payloads);
    }

    /**
     * Persistence hooks the adapter calls; the adapter updates its own list and rows itself.
     */
    public interface TagListener {
        /**
         * @param newName name of the tag to create
         * @param position position the tag is created at
         * @param callback receives the id and category of the created tag
         */
        void createTag(String newName, int position, Function2<Long, Long, Unit> callback);

        /**
         * @param tag the tag to delete
         * @return whether the tag may be deleted
         */
        boolean canDeleteTag(TagArchiveDB tag);

        /**
         * Called after the renamed row has been updated and rebound.
         */
        void onTagRenamed(TagArchiveDB tag, String newName);
    }

    /**
     * EDIT_TAG: taps rename, and non-default tags show a remove icon. SELECT_TAG: taps select, and
     * the selected row is highlighted.
     */
    public enum TagDisplayMode {
        EDIT_TAG,
        SELECT_TAG;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
