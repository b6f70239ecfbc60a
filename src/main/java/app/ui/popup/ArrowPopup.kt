package app.ui.popup

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import app.view.StatusBarHelper
import app.view.dpToPxInt
import app.view.getRealScreenSize
import app.view.maxInt
import app.view.minInt
import com.fenredex.ui.R
import java.lang.ref.WeakReference

/**
 * A popup window with an arrow indicator, designed to stick to an anchor view.
 * It automatically adjusts its position (top, bottom, left, right) to stay within
 * screen bounds, and aims to point the arrow directly at the anchor view's center.
 * @param singleton If true, the popup is tracked per attach view, and showing it again
 * on the same view dismisses it instead. Defaults to true, but can be disabled for specific use cases.
 * @param preferVertical If true, the popup will prefer to be positioned vertically (top/bottom)
 * and only flip to horizontal (left/right) if vertical placement is not possible.
 * If false (default), it will prefer horizontal placement.
 */
abstract class ArrowPopup(
    val context: Context,
    private val preferVertical: Boolean = false,
    private val singleton: Boolean = true,
) : PopupWindow(context) {

    /**
     * inflateBinding() runs from this class's init, before any subclass property is initialized,
     * so implementations should rely only on the constructor's context.
     */
    val binding: ViewBinding by lazy { inflateBinding() }

    private val margin = 6f.dpToPxInt(context)
    protected var popupHeight = 0
    protected var popupWidth: Int = 0

    private var weakReference: WeakReference<View>? = null

    /**
     * Subclasses must implement this to provide their specific view binding.
     * E.g., `TestPopupLayoutBinding.inflate(LayoutInflater.from(context))`
     */
    protected abstract fun inflateBinding(): ViewBinding

    init {
        contentView = binding.root
        animationStyle = R.style.fade_animation

        // Only the height comes from measurement. The width is fixed at 136dp whatever the content
        // measures.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupHeight = binding.root.measuredHeight
        popupWidth = 136f.dpToPxInt(context)
        // Posted so it runs after the content has been laid out and has real dimensions.
        contentView.post {
            onPopupLayout()
        }

        isOutsideTouchable = true
        setOnDismissListener(null)
    }


    /**
     * Called after the popup's content view is laid out, allowing subclasses to
     * perform any necessary initialization that depends on the view's dimensions.
     */
    abstract fun onPopupLayout()

    /**
     * Attempts to position the popup horizontally (left or right) relative to the target rectangle.
     * The arrow will attempt to point to the center of the target rectangle.
     *
     * @param targetRect The rectangle around which the popup is anchored.
     * @param screenWH The current screen width and height.
     * @param isLast If this is the last attempt, force showing it.
     * @return True if the popup was successfully shown, false otherwise.
     */
    private fun checkHorizontalPopupShow(
        anchor: View,
        targetRect: Rect,
        screenWH: IntArray,
        isLast: Boolean = false,
    ): Boolean {
        // Give up on horizontal placement when:
        // 1. The target is too far right for the popup to fit on its right side.
        // 2. AND The target is too far left for the popup to fit on its left side.
        if (targetRect.right + popupWidth + margin >= screenWH[0] && targetRect.left - popupWidth - margin <= 0 && !isLast) {
            return false // Neither side has room for the popup
        }

        // Calculate a starting Y for the popup, attempting to align it with the target's center.
        var startY = targetRect.top - (popupHeight - targetRect.height()) / 2
        // Default to right side.
        var startX = targetRect.right + margin
        var direction = true

        // If the target sits in the right half and there is room on its left, or if placement is flipped.
        if (targetRect.right + margin > screenWH[0] / 2 && popupWidth < targetRect.left || flipped) {
            // Place to the left of the target.
            startX = targetRect.left - margin - popupWidth
            direction = false
        }

        // Shift the arrow when the popup would run past the vertical screen bounds.
        if (startY > screenWH[1] - popupHeight) {
            // If it goes off the bottom, move the arrow accordingly.
            dynamicChangeArrowHorizontal(direction, startY - (screenWH[1] - popupHeight))
        } else if (startY < 0) {
            // If it goes off the top, move the arrow accordingly.
            dynamicChangeArrowHorizontal(direction, startY)
        } else {
            // If it's already fully visible vertically, keep the arrow centered.
            dynamicChangeArrowHorizontal(direction)
        }

        if (isShowing) {
            update(startX, startY, popupWidth, popupHeight)
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, startX, startY)
        }
        return true
    }

    /**
     * Attempts to position the popup vertically (top or bottom) relative to the target rectangle.
     * The arrow will attempt to point to the center of the target rectangle.
     *
     * @param targetRect The rectangle around which the popup is anchored.
     * @param screenWH The current screen width and height.
     * @param isLast If this is the last attempt, force showing it.
     * @return True if the popup was successfully shown, false otherwise.
     */
    private fun checkVerticalPopupShow(
        anchor: View,
        targetRect: Rect,
        screenWH: IntArray,
        isLast: Boolean = false,
    ): Boolean {
        // Give up on vertical placement when:
        // 1. The target is too far down for the popup to fit below it.
        // 2. AND The target is too far up for the popup to fit above it.
        if (targetRect.bottom + popupHeight + margin >= screenWH[1] && targetRect.top - popupHeight - margin <= 0 && !isLast) {
            return false // Not suitable for vertical placement
        }

        // Calculate a starting X for the popup, attempting to align it with the target's center.
        val startX = targetRect.left + (targetRect.width() - popupWidth) / 2
        // Default to bottom.
        var startY = targetRect.bottom + margin
        var direction = true // Assume popup is below for now

        // If the target sits in the lower half of the screen, or if placement is flipped.
        if (targetRect.bottom + margin > screenWH[1] / 2 || flipped) {
            // Place above the target.
            startY = targetRect.top - margin - popupHeight
            direction = false
        }

        // Shift the arrow when the popup would run past the horizontal screen bounds.
        if (startX > screenWH[0] - popupWidth) {
            // If it goes off the right, move the arrow accordingly.
            dynamicChangeArrowVertical(direction, startX - (screenWH[0] - popupWidth))
        } else if (startX < 0) {
            // If it goes off the left, move the arrow accordingly.
            dynamicChangeArrowVertical(direction, startX)
        } else {
            // If it's already fully visible horizontally, keep the arrow centered.
            dynamicChangeArrowVertical(direction)
        }

        if (isShowing) {
            // X is clamped to [0, screen width], while the arrow offset above was computed from
            // the unclamped startX.
            update(
                maxInt(0, minInt(screenWH[0], startX)),
                startY,
                popupWidth,
                popupHeight,
                true // Force the update even if the position looks unchanged
            )
        } else {
            showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                maxInt(0, minInt(screenWH[0], startX)),
                startY
            )
        }
        return true
    }

    /**
     * Positions the arrow indicator for a popup placed beside the target (left or right).
     *
     * @param isOnLeft True if the popup is displayed to the right of the anchor, false if to the left.
     * @param horizontalOffset Amount the popup overflows the vertical screen bounds; shifts the arrow.
     */
    private fun dynamicChangeArrowHorizontal(
        isOnLeft: Boolean,
        horizontalOffset: Int = 0,
    ) {
        // The arrow shift is limited to the popup height minus 64dp, and never below 0. For
        // example, a popup 400px tall at density 2 gives 400 - 128 = 272.
        val maxConstraint = maxInt(popupHeight - 64f.dpToPxInt(context), 0)
        binding.root.findViewWithTag<ImageView>("indicator")?.apply indicator@{
            setImageResource(R.mipmap.triangle_left)

            // This return leaves the whole function, because the apply lambda is inlined. Without
            // a ConstraintLayout root the arrow is left untouched.
            if (binding.root !is ConstraintLayout) return
            this.rotation = if (isOnLeft) 0f else 180f
            val constraintSet = ConstraintSet().apply {
                clone(binding.root as ConstraintLayout)
                // ConstraintSet side constants: 6 is START, 7 is END, 3 is TOP, 4 is BOTTOM, and 0
                // as the target id is PARENT_ID. All four sides are cleared so no earlier
                // placement's constraints remain.
                clear(this@indicator.id, 6)
                clear(this@indicator.id, 7)
                clear(this@indicator.id, 3)
                clear(this@indicator.id, 4)
                // The offset is doubled and clamped to plus or minus maxConstraint. For example,
                // with maxConstraint 272 an overflow of 200 gives 400, which is capped at 272.
                val colBiasRate = maxInt(-maxConstraint, minInt(maxConstraint, horizontalOffset * 2))
                connect(this@indicator.id, 3, 0, 3, colBiasRate)
                connect(this@indicator.id, 4, 0, 4)
                if (isOnLeft) {
                    connect(this@indicator.id, 6, 0, 6)
                    this@indicator.rotation = 0f
                } else {
                    connect(this@indicator.id, 7, 0, 7)
                    this@indicator.rotation = 180f
                }
            }
            constraintSet.applyTo(binding.root as ConstraintLayout)

            val params = layoutParams
            params.apply {
                width = 8f.dpToPxInt(this@indicator.context)
                // A height of 0 is match-constraint, so the 8dp-wide arrow stretches between its
                // top and bottom constraints.
                height = 0
            }
            layoutParams = params
        }
    }

    /**
     * When upDown is true the popup sits below the target and the arrow is pinned to the top edge.
     * Otherwise it sits above, with the arrow pinned to the bottom and rotated 180°.
     */
    private fun dynamicChangeArrowVertical(upDown: Boolean, verticalOffset: Int = 0) {

        val maxConstraint = maxInt(popupWidth - 64f.dpToPxInt(context), 0)
        (binding.root.findViewWithTag<View>("indicator"))?.apply indicator@{

            if (binding.root !is ConstraintLayout) return
            this.rotation = if (upDown) 0f else 180f
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root as ConstraintLayout)
            constraintSet.clear(this.id, 6)
            constraintSet.clear(this.id, 7)
            constraintSet.clear(this.id, 3)
            constraintSet.clear(this.id, 4)

            val rowBiasRate = minInt(
                maxConstraint,
                maxInt(-maxConstraint, verticalOffset * 2)
            )
            constraintSet.connect(this.id, 6, 0, 6, rowBiasRate)
            constraintSet.connect(this.id, 7, 0, 7)

            if (upDown) {
                constraintSet.connect(this.id, 3, 0, 3)
            } else {
                constraintSet.connect(this.id, 4, 0, 4)
            }
            constraintSet.applyTo(binding.root as ConstraintLayout)

            val params = layoutParams
            params.apply {
                // A width of 0 is match-constraint, so the 8dp-tall arrow spans between its start
                // and end constraints.
                height = 8f.dpToPxInt(this@indicator.context)
                width = 0
            }

            layoutParams = params
        }
    }

    private var flipped = false

    override fun setOnDismissListener(listener: OnDismissListener?) {
        if (singleton) {
            // In singleton mode the caller's listener is wrapped so that every dismissal also
            // clears this popup's registry entry. The init call with null installs this wrapper
            // even when no listener is set.
            super.setOnDismissListener {
                // Unregister this popup from its attach view shortly after dismissal
                weakReference?.get()?.let { attachView ->
                    attachView.postDelayed({
                        // remove(key, value) drops the entry only while it still maps to this
                        // popup, so another popup registered on the view since then stays. Until
                        // the delay runs, a showAtRect on the same view still finds this popup and
                        // dismisses instead of showing.
                        PopupRegistry.getRegistry().remove(attachView, this)
                    }, 300)
                }
                listener?.onDismiss()
            }
        } else {
            super.setOnDismissListener(listener)
        }
    }


    /**
     * Shows the popup next to the given target rectangle.
     * @param attachView The view to which the popup will be anchored.
     * @param attachTargetRect The on-screen bounds the popup points at.
     */
    fun showAtRect(attachView: View, attachTargetRect: Rect) {

        // For singleton mode, manage the registry
        if (singleton) {
            // Held weakly so the dismiss listener can reach the view without keeping it alive.
            weakReference = WeakReference(attachView)

            // If this popup is already registered for this attach view, dismiss it and stop
            PopupRegistry.getRegistry()[attachView]?.let { activePopup ->
                if (activePopup == this) {
                    (activePopup as ArrowPopup).dismiss()
                    PopupRegistry.getRegistry().remove(attachView)
                    return
                }
            }

            // Add this popup to the map for the current attach view
            PopupRegistry.getRegistry()[attachView] = this
        }

        // --- Screen dimensions (accounting for status bar) ---
        val screenWH = getRealScreenSize(context)
        // The status bar is subtracted so the fit checks use the same window-relative Y range as
        // the shifted rect.
        screenWH[1] -= StatusBarHelper.getStatusBarHeight()// Adjust height to account for status bar


        // Output array for coordinates
        // Calculate the root view's position on the screen
        val nums = IntArray(2)
        // The rect is shifted by the root view's on-screen Y, turning screen coordinates into
        // window coordinates. The caller's Rect is modified in place.
        val targetContentView = attachView.rootView
        targetContentView.getLocationOnScreen(nums)

        // Adjust top and bottom coordinates based on absolute screen position
        attachTargetRect.set(
            attachTargetRect.left,
            attachTargetRect.top - nums[1],
            attachTargetRect.right,
            attachTargetRect.bottom - nums[1],
        )


        // --- Logic for attempting to show the popup in different orientations ---
        if (isShowing) {

            if (preferVertical) {
                // If already showing and preferring vertical, attempt to update its position
                if (!checkVerticalPopupShow(
                        attachView,
                        attachTargetRect,
                        screenWH
                    )
                ) {
                    checkHorizontalPopupShow(
                        attachView,
                        attachTargetRect,
                        screenWH
                    )
                }
            } else {
                // If already showing and preferring horizontal, attempt to update its position
                if (!checkHorizontalPopupShow(
                        attachView,
                        attachTargetRect,
                        screenWH
                    )
                ) {
                    checkVerticalPopupShow(
                        attachView,
                        attachTargetRect,
                        screenWH
                    )
                }
            }

            return
        }

        height = popupHeight
        width = popupWidth
        update()
        // An empty BitmapDrawable draws nothing but gives the window a non-null background.
        val colorDrawable = BitmapDrawable()
        setBackgroundDrawable(colorDrawable)

        // Initial display logic based on preference
        if (preferVertical) {
            // Try to show vertically first; if it doesn't fit, fall back to horizontal.
            if (!checkVerticalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH
                ) && !checkHorizontalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH
                )
            ) {
                // Shown regardless of fit once both orientations have been rejected.
                checkVerticalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH,
                    isLast = true
                ) // Force show vertically as last resort
            }
        } else {
            // Try to show horizontally first; if it doesn't fit, fall back to vertical.
            if (!checkHorizontalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH
                ) && !checkVerticalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH
                )
            ) {
                checkHorizontalPopupShow(
                    attachView,
                    attachTargetRect,
                    screenWH,
                    isLast = true
                ) // Force show horizontally as last resort
            }
        }
        update()
    }

    fun showAtAnchor(anchorView: View) {
        height = popupHeight
        width = popupWidth
        update()
        val colorDrawable = BitmapDrawable()
        setBackgroundDrawable(colorDrawable)

        val location = IntArray(2)
        val anchorRect = Rect()
        // Uses measured size, so an anchor not yet measured gives a zero-size rect at its
        // location.
        anchorView.getLocationOnScreen(location)
        anchorRect.set(
            location[0],
            location[1],
            location[0] + anchorView.measuredWidth,
            location[1] + anchorView.measuredHeight
        )

        // Show the popup around the anchor view's on-screen bounds
        showAtRect(anchorView, anchorRect)
    }

    companion object
}
