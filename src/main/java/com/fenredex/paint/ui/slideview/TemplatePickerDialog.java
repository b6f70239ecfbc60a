/*
 * Shows a bottom sheet with six fixed comic templates in a three-column grid and passes the chosen
 * one to afterSelectedTemplate. The inner adapter holds the selected index, starting at 0, and
 * confirm dismisses the sheet before invoking the callback with templates[selectedIndex]. Custom
 * animators slide the sheet up from one content height below and back down past it.
 * onInterceptTouchEvent and onTouchEvent share hookScroll, interceptStartY, dragStartY, isDragging
 * and touchDownTime, so a downward drag that begins in the list while it is at its top moves the
 * content instead; the release then dismisses the sheet or snaps it back.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.slide.PaintSlideView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenredex.paint.ui.base.BaseActivity;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import decoration.SpacingDecoration;
import app.ui.binding.ComicTemplateBinding;
import app.ui.binding.ComicTemplateItemBinding;

public final class TemplatePickerDialog extends PaintSlideView {
    /**
     * Y where the current drag started, in this view's coordinates; the content's translation is
     * measured from it.
     */
    private float dragStartY;
    /**
     * True from an accepted ACTION_DOWN in onTouchEvent until the matching release.
     */
    private boolean isDragging;

    private final Function1<? super ComicTemplate, Unit> afterSelectedTemplate;
    /**
     * Fixed list; adapter positions index into it directly.
     */
    private final ComicTemplate[] templates;
    /**
     * Time of the last down seen by either touch method; releases within 500 ms of it count as
     * quick.
     */
    private long touchDownTime;
    /**
     * Height in pixels of the band above the content; a down inside it starts no drag.
     */
    private float topMargin;

    public TemplatePickerDialog(BaseActivity baseActivity, Function1<? super ComicTemplate, Unit> afterSelectedTemplate) {
        super(baseActivity, PaintSlideView.SlideType.NORMAL, -1, false);

        this.afterSelectedTemplate = afterSelectedTemplate;
        // Each template pairs a preview image resource with an id from 0 to 5 that matches its
        // array position.
        this.templates = new ComicTemplate[]{new ComicTemplate(2131623955, 0), new ComicTemplate(2131623956, 1), new ComicTemplate(2131623957, 2), new ComicTemplate(2131623958, 3), new ComicTemplate(2131623959, 4), new ComicTemplate(2131623960, 5)};

        Context context = getContext();
        // The margin is 40 dp converted to pixels for this screen.
        setTopMargin(ViewUtilsKt.dpIntToPxFloat(40, context));
    }

    @Override
    public AnimatorSet createHideAnimator() {
        float contentViewHeight = getContentViewHeight();
        int topMargin = (int) getTopMargin();
        Context context = getContext();

        // Moves from rest to beyond the content height plus an offset derived from the top margin,
        // so the sheet ends past its own height.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", 0.0f, contentViewHeight + ViewUtilsKt.dpIntToPxFloat(topMargin, context));

        AnimatorSet animatorSet = new AnimatorSet();
        // Same duration and decelerating curve as createShowAnimator, so opening and closing
        // match.
        animatorSet.setDuration(getSlideDuration());
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.play(ofFloat);
        return animatorSet;
    }

    @Override
    public void onLayoutReady() {
        ((ComicTemplateBinding) getContentBinding()).container.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.15f), ViewUtilsKt.dpToPxFloat(14.0f, getContext())));
        TextView textView = ((ComicTemplateBinding) getContentBinding()).cancel;
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.15f), ViewUtilsKt.dpToPxFloat(20.0f, getContext()));

        ((ComicTemplateBinding) getContentBinding()).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((ComicTemplateBinding) getContentBinding()).recyclerView.addItemDecoration(new SpacingDecoration(3, ViewUtilsKt.dpToPxInt(4.0f, getContext()), ViewUtilsKt.dpToPxInt(4.0f, getContext()), 0, 0, null, null, 120, null));
        // A new adapter per layout pass; its selectedIndex starts at 0, so confirming without a
        // tap picks the first template.
        ComicTemplateAdapter myComicTemplateAdapter = new ComicTemplateAdapter(getContext());

        ((ComicTemplateBinding) getContentBinding()).recyclerView.setAdapter(myComicTemplateAdapter);
        ((ComicTemplateBinding) getContentBinding()).confirm.setOnClickListener(view -> {
            // Dismissal starts before the callback runs; the index is read from the adapter at
            // click time.
            onBackPressed();
            this.afterSelectedTemplate.invoke(templates[myComicTemplateAdapter.getSelectedIndex()]);
        });

        ((ComicTemplateBinding) getContentBinding()).cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    protected AnimatorSet createShowAnimator() {
        // Starts one content height down and slides to rest.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", getContentViewHeight(), 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(getSlideDuration());
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.play(ofFloat);
        return animatorSet;
    }

    public final Function1<? super ComicTemplate, Unit> getAfterSelectedTemplate() {
        return this.afterSelectedTemplate;
    }

    public final ComicTemplate[] getTemplates() {
        return this.templates;
    }

    /**
     * Serves PaintSlideView's margin accessors from the local field set in the constructor.
     */
    @Override
    protected float getTopMargin() {
        return this.topMargin;
    }

    // Takes over downward moves while the template list is scrolled to its top, so the sheet can be dragged away
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean intercept = false;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Once hooked, every later move of the gesture goes to onTouchEvent.
                    if (getHookScroll()) {
                        return true;
                    }
                    // A move below the start point, e.g. raw Y 620 after 600, is taken only when
                    // computeVerticalScrollOffset is 0, meaning the list is at its top; otherwise
                    // false lets the list scroll itself.
                    if (getInterceptStartY() < ev.getRawY()) {
                        if (((ComicTemplateBinding) getContentBinding()).recyclerView.computeVerticalScrollOffset() == 0) {
                            setHookScroll(true);
                            intercept = true;
                        }
                        return intercept;
                    }
                    // Upward or level moves fall back to the default handling.
                    return super.onInterceptTouchEvent(ev);
                }
            } else {
                // Release always clears the hook; only releases within 500 ms of the down consult
                // super, longer ones are not intercepted.
                setHookScroll(false);
                if (System.currentTimeMillis() - touchDownTime < 500L) {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        } else {
            // Records the raw start Y and time but does not intercept, so the list still receives
            // the down.
            setInterceptStartY(ev.getRawY());
            touchDownTime = System.currentTimeMillis();
        }
        // ACTION_CANCEL and other actions are not intercepted.
        return false;
    }

    // Drags the content down; on release it is dismissed when pulled far enough or flung quickly, otherwise it snaps back
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && (isDragging || getHookScroll())) {
            // When the drag was handed over by interception there was no local down, so the
            // recorded intercept start Y becomes the drag origin.
            if (getHookScroll() && !isDragging && dragStartY != getInterceptStartY()) {
                dragStartY = getInterceptStartY();
            }
            // Only downward offsets are applied, so the content cannot be pulled above its rest
            // position.
            if (event.getY() - dragStartY >= 0.0f) {
                ((ComicTemplateBinding) getContentBinding()).getRoot().setTranslationY(event.getY() - dragStartY);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down inside the top margin band is left to the default handling.
            if (event.getY() < getTopMargin()) {
                return super.onTouchEvent(event);
            }
            dragStartY = event.getY();
            isDragging = true;
            touchDownTime = System.currentTimeMillis();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && (isDragging || getHookScroll())) {
            setHookScroll(false);
            isDragging = false;
            // A release within 500 ms of the down also counts as a click.
            if (System.currentTimeMillis() - touchDownTime < 500L) {
                performClick();
            }
            // Thresholds scale with screen height: on a 2000 px screen, 900 px of travel dismisses
            // at any speed, 300 px dismisses only when released within 500 ms, and anything less
            // or slower animates back to 0 over 200 ms; resetDrag runs on each path.
            if (((ComicTemplateBinding) getContentBinding()).getRoot().getTranslationY() > ViewUtilsKt.getScreenHeight() * 0.4) {
                onBackPressed();
                resetDrag();
            } else if (((ComicTemplateBinding) getContentBinding()).getRoot().getTranslationY() > ViewUtilsKt.getScreenHeight() * 0.1
                    && Math.abs(touchDownTime - System.currentTimeMillis()) < 500L) {
                onBackPressed();
                resetDrag();
            } else {
                ObjectAnimator.ofFloat(((ComicTemplateBinding) getContentBinding()).getRoot(), "translationY",
                        ((ComicTemplateBinding) getContentBinding()).getRoot().getTranslationY(), 0.0f).setDuration(200L)
                        .start();
                resetDrag();
            }
            return false;
        }
        // A release that was not part of a drag only clears the hook and is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setHookScroll(false);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    protected ComicTemplateBinding getViewBinding() {
        ComicTemplateBinding inflate = ComicTemplateBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    /**
     * Immutable pair of a preview image resource and a template id, compared by value.
     */
    public static final class ComicTemplate {
        private final int templatePreviewImage;
        private final int templateId;

        public ComicTemplate(int templatePreviewImage, int templateId) {
            this.templatePreviewImage = templatePreviewImage;
            this.templateId = templateId;
        }

        public final int getTemplateId() {
            return this.templateId;
        }

        public final int getTemplatePreviewImage() {
            return this.templatePreviewImage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ComicTemplate)) {
                return false;
            }
            ComicTemplate comicTemplate = (ComicTemplate) obj;
            if (this.templatePreviewImage == comicTemplate.templatePreviewImage && this.templateId == comicTemplate.templateId) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so preview p with id 2 hashes to 31 * p +
            // 2, consistent with equals on the same two fields.
            return (Integer.hashCode(this.templatePreviewImage) * 31) + Integer.hashCode(this.templateId);
        }

        @Override
        public String toString() {
            return "PaintComicTemplate(templatePreviewImage=" + this.templatePreviewImage + ", templateId=" + this.templateId + ')';
        }
    }

    /**
     * Inner class so it can use the sheet's context; each card gets its 12 dp rounded background
     * once, when the holder is created, not on every bind.
     */
    public final class ComicTemplateViewHolder extends RecyclerView.ViewHolder {
        private final ComicTemplateItemBinding binding;

        public ComicTemplateViewHolder(ComicTemplateItemBinding comicTemplateItemBinding) {
            super(comicTemplateItemBinding.getRoot());
            this.binding = comicTemplateItemBinding;
            comicTemplateItemBinding.card.setBackground(ViewUtilKt.createRoundedGradient(-1, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        }

        public final ComicTemplateItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Owns the grid's selection state; selectedIndex changes only through selectItem.
     */
    public final class ComicTemplateAdapter extends RecyclerView.Adapter<ComicTemplateViewHolder> {
        private int selectedIndex;
        private final Context context;

        public ComicTemplateAdapter(Context context) {
            this.context = context;
        }

        /**
         * Wired per bind; hands the bound position to selectItem.
         */
        private void onItemClick(ComicTemplateAdapter adapter, int i, View view) {
            adapter.selectItem(i);
        }

        public final int getSelectedIndex() {
            return this.selectedIndex;
        }

        public void bindTemplate(ComicTemplateViewHolder holder, int i) {
            // Glide loads the preview resource into the item image.
            Glide.with(this.context).load(getTemplates()[i].getTemplatePreviewImage()).into(holder.getBinding().templateImage);
            // Alpha marks selection, 0.8 for the selected card and 0.3 for the rest; because it
            // reads selectedIndex, a rebound card always shows the current choice.
            holder.getBinding().card.setAlpha(this.selectedIndex == i ? 0.8f : 0.3f);
            // The listener captures this bind's position i.
            holder.getBinding().getRoot().setOnClickListener(view -> onItemClick(this, i, view));
        }

        @Override
        public ComicTemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ComicTemplateItemBinding inflate = ComicTemplateItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new ComicTemplateViewHolder(inflate);
        }

        // Fades the previous selection out and the new one in
        public final void selectItem(int i) {
            // Tapping the card that is already selected does nothing.
            if (this.selectedIndex != i) {
                // findViewHolderForAdapterPosition returns null for cards not currently laid out;
                // those are skipped and get the right alpha from bindTemplate when they next bind.
                RecyclerView.ViewHolder viewHolder = ((ComicTemplateBinding) getContentBinding()).recyclerView.findViewHolderForAdapterPosition(this.selectedIndex);
                RecyclerView.ViewHolder viewHolder2 = ((ComicTemplateBinding) getContentBinding()).recyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder != null && (viewHolder instanceof ComicTemplateViewHolder)) {
                    ((ComicTemplateViewHolder) viewHolder).getBinding().card.animate().setDuration(200L).alpha(0.3f).start();
                }

                if (viewHolder2 != null && (viewHolder2 instanceof ComicTemplateViewHolder)) {
                    ((ComicTemplateViewHolder) viewHolder2).getBinding().card.animate().setDuration(200L).alpha(0.8f).start();
                }

                this.selectedIndex = i;
            }
        }

        @Override
        public int getItemCount() {
            // Item count follows the templates array, six entries.
            return getTemplates().length;
        }

        @Override
        public void onBindViewHolder(ComicTemplateViewHolder holder, int i) {
            bindTemplate(holder, i);
        }
    }
}
