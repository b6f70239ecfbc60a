/*
 * Shows a single line of text that can be toggled between a read-only TextView and an EditText,
 * with both stacked in one FrameLayout. Setting isEdit to true copies each view's text into its
 * hint, shows the editor, and about 50 ms later focuses it, opens the keyboard and, if enabled,
 * adds a full-screen overlay to the activity's decor view. Setting it to false hides the keyboard
 * and copies the edited text back to the label, or the old hint when the field is empty. The IME
 * Done action, loss of focus on the container and a touch on the overlay all reach finishEditing,
 * which removes the overlay by its tag and passes the text to onCompleteAction. setupEditor wires
 * the first two of these paths.
 */
package com.fenredex.ui.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.view.dpToPxFloat
import app.view.focusAndShowKeyboard
import app.view.animateGone
import app.view.hideKeyboard
import app.view.hideKeyboardForWindow
import app.view.isTouchWithinView
import app.view.animateVisible

class EditorTextView : FrameLayout {
    val editText: ParentAwareEditText
    val textView: TextView
    /**
     * Backing field for isEdit; it is written only through that property's setter.
     */
    private var edit = false

    /**
     * Receives the editor's live Editable from finishEditing; while null, finishing only removes
     * the overlay.
     */
    var onCompleteAction: ((Editable) -> Unit)? = null

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        // The editor gets the same attrs and style as the label, so both children start with the
        // same XML styling.
        editText = ParentAwareEditText(ctx, attrs, defStyleAttr).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        textView = TextView(ctx, attrs, defStyleAttr).apply {
            includeFontPadding = false
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        editText.showSoftInputOnFocus = true
        addView(editText)
        // The label is added after the editor, so it is drawn above it; isEdit keeps exactly one
        // of them visible.
        addView(textView)
        // Runs the setter with false so the widget starts in display mode through the same path
        // that later toggles use.
        isEdit = false
    }

    override fun clearFocus() {
        super.clearFocus()
        textView.clearFocus()
        editText.clearFocus()
    }

    /**
     * Applies one styling lambda to both children so they still match when they are swapped.
     */
    fun applyToViews(apply: (TextView) -> Unit) {
        apply(textView)
        apply(editText)
    }

    fun <T> transformTextView(transform: (TextView) -> T): T {
        return transform(textView)
    }

    /**
     * Has to be called before Done or focus loss can end editing; calling it again replaces the
     * callback.
     */
    fun setupEditor(onComplete: ((Editable) -> Unit)?) {
        onCompleteAction = onComplete
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.inputType = 1

        editText.setOnEditorActionListener { view, actionId, event -> onEditorAction(this, view, actionId, event) }

        // The listener is on the container, not the EditText, so only focus changes on this view
        // end editing here.
        setOnFocusChangeListener { view, hasFocus -> onFocusLost(this, view, hasFocus) }
    }

    var isEdit: Boolean
        get() = edit
        set(value) {
            edit = value
            if (value) {
                applyToViews {
                    // Keeps the previous text as a hint, so clearing the field and finishing
                    // restores it. For example, if the label is "Title" and the user deletes
                    // everything, the label shows "Title" again.
                    copyTextToHint(it as TextView)
                }

                editText.animateVisible()
                textView.animateGone()


                // The 50 ms delay lets the editor become visible before it takes focus and the
                // keyboard opens.
                editText.postDelayed({
                    onEditStarted(this)
                }, 50)
            } else {
                // The keyboard is hidden before focus is cleared, while the window token still
                // belongs to the editing session.
                hideKeyboard(context, windowToken)
                editText.clearFocus()

                editText.animateGone()
                textView.animateVisible()

                applyToViews {
                    // Each view gets the editor's text, or the saved hint when the editor is
                    // empty, and then its hint is cleared.
                    syncTextFromEditor(this,it as TextView)
                }
            }
        }

    private fun copyTextToHint(it: TextView) {
        it.hint = it.text
    }

    private fun onEditStarted(editorTextView: EditorTextView) {
        focusAndShowKeyboard(editText)
        // The overlay is only added when outside touches are meant to save and close.
        if (clickOutsideSaveAndClose) {
            editorTextView.addTouchOverlay()
        }
    }

    private fun syncTextFromEditor(editorTextView: EditorTextView, it: TextView) {
        if (editorTextView.editText.text.isEmpty())
            it.text = editorTextView.editText.hint
        else
            it.text = editorTextView.editText.text
        it.hint = ""
    }

    /**
     * When false, no overlay is added, so touches outside the editor do not end editing.
     */
    var clickOutsideSaveAndClose = true;

    // Full-screen overlay that ends editing when the user touches outside the editor
    private fun addTouchOverlay() {
        // The overlay needs an Activity context to reach the decor view; with any other context
        // nothing is added.
        val act: Activity? = context as? Activity
        val window = act?.window
        val decorView = window?.decorView

        if (decorView is ViewGroup) {
            val overlay = View(context).apply {
                // The tag lets finishEditing find and remove the overlay without holding a
                // reference to it.
                tag = "editor_text_complete_view"
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            overlay.setOnTouchListener { view, event ->
                onOverlayTouch(window!!, act, overlay, decorView, view, event)
            }


            // Added as the last child of the decor view, so it sits above the activity content and
            // gets touches first.
            decorView.addView(overlay)
        }
    }

    private fun onOverlayTouch(
        window: Window,
        act: Activity?,
        overlay: View,
        decorView: View?,
        view: View,
        event: MotionEvent
    ): Boolean {
        val currentFocus = window.currentFocus

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                // A touch within 2 dp of the focused view is not consumed, so the editor itself
                // still receives it.
                if (isTouchWithinView(
                        event,
                        currentFocus,
                        2F.dpToPxFloat(context)
                    )
                ) { // si click cerca del editText controla por el otro event
                    return false
                }
            }
            overlay.performClick()
            val focused = window.currentFocus
            // Window focus is the only way this handler finds the widget being edited, which is
            // why ParentAwareEditText exposes its parent.
            if (focused is ParentAwareEditText) {
                focused.parentView?.isEdit = false
                focused.parentView?.finishEditing()
            }
            act!!.hideKeyboardForWindow(window)
            (decorView as ViewGroup).removeView(overlay)
            // Consuming the down event keeps the touch from reaching the views underneath.
            return true
        }
        return false
    }

    private fun onFocusLost(editorTextView: EditorTextView, view: View, hasFocus: Boolean) {
        if (!hasFocus)
            editorTextView.finishEditing()
    }

    private fun onEditorAction(editorTextView: EditorTextView, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editorTextView.finishEditing()
            return true
        }
        return false
    }

    /**
     * Does not change isEdit; the caller or onCompleteAction decides whether to switch back to
     * display mode.
     */
    fun finishEditing() {
        val act: Activity? = context as? Activity
        val window = act?.window
        val decorView = window?.decorView

        if (decorView is ViewGroup) {
            val existing = decorView.findViewWithTag<View>("editor_text_complete_view")
            if (existing != null) {
                decorView.removeView(existing)
            }
        }
        onCompleteAction?.invoke(editText.text)
    }


    /**
     * Reports its enclosing EditorTextView, so the overlay can reach the widget from the window's
     * focused view.
     */
    class ParentAwareEditText : EditText {
        constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
        ) : super(context, attrs, defStyleAttr)

        val parentView: EditorTextView?
            get() = parent as? EditorTextView
    }
}
