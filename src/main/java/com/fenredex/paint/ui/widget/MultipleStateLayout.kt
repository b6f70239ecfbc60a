/*
 * Switches a RelativeLayout between its own content and one of four overlay views, for the
 * loading, empty, error and login states. The overlays are inflated once but kept detached.
 * setCurrentState uses tags to find and remove any attached overlay, hides the remaining children
 * and attaches the overlay for the new state. COMPLETE only removes overlays and shows every child
 * again. The setters swap an overlay binding and give it the same tag, since tag lookup is how a
 * later state change finds and detaches it.
 */
package com.fenredex.paint.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.children

import androidx.viewbinding.ViewBinding

import app.view.autoSelfOnceLayout
import app.view.dpToPxFloat
import app.view.removeSelf
import app.view.setStroke

import app.ui.binding.DefaultMultipleEmptyBinding
import app.ui.binding.DefaultMultipleErrorBinding
import app.ui.binding.DefaultMultipleLoadBinding

/**
 * Description this is a multi - state toggle control
 * State planning: initial state, loading state, empty data, load error, and no login
 */
class MultipleStateLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * LOADING, EMPTY, ERROR and LOGIN each attach their matching overlay; COMPLETE attaches
     * nothing.
     */
    enum class LayoutState {
        LOADING,
        COMPLETE,
        EMPTY,
        ERROR,
        LOGIN
    }

    /**
     * Starts as COMPLETE so the layout's own children show until a state change, and a first call
     * with COMPLETE returns early.
     */
    private var currentState = LayoutState.COMPLETE

    private var loadingView: ViewBinding
    private var emptyView: ViewBinding
    private var errorView: ViewBinding
    private var loginView: ViewBinding

    /**
     * Passing false for attachment builds each overlay without adding it; the tags set here are
     * what setCurrentState searches for.
     */
    init {
        loadingView = DefaultMultipleLoadBinding.inflate(LayoutInflater.from(context), this, false).apply {
            root.tag = "MULTIPLE_LOAD"
        }
        emptyView = DefaultMultipleEmptyBinding.inflate(LayoutInflater.from(context), this, false).apply {
            root.tag = "MULTIPLE_EMPTY"
        }
        errorView = DefaultMultipleErrorBinding.inflate(LayoutInflater.from(context), this, false).apply{
            root.tag = "MULTIPLE_ERROR"
            button.setStroke(color = 0xFFFD285A.toInt(), radius = 14f.dpToPxFloat(context))
        }
        // The login overlay reuses the empty-state layout type, yet setDefaultEmptyText never
        // changes it.
        loginView = DefaultMultipleEmptyBinding.inflate(LayoutInflater.from(context), this, false).apply{
            root.tag = "MULTIPLE_LOGIN"
        }
    }

    /**
     * Set the layout status
     */
    fun setCurrentState(state: LayoutState) {
        // Returning on an unchanged state keeps an overlay from being added again while this
        // layout is already its parent.
        if (state == currentState) {
            return
        }
        currentState = state
        when (state) {
            LayoutState.LOADING -> {
                removeView(findViewWithTag("MULTIPLE_ERROR"))
                removeView(findViewWithTag("MULTIPLE_EMPTY"))
                removeView(findViewWithTag("MULTIPLE_LOGIN"))
                // Other overlays were just removed and the new one is added after this loop, so
                // only the layout's own children end up hidden.
                children.forEach { it.visibility = View.GONE }
                addView(loadingView.root)
            }

            LayoutState.EMPTY -> {
                removeView(findViewWithTag("MULTIPLE_ERROR"))
                removeView(findViewWithTag("MULTIPLE_LOAD"))
                removeView(findViewWithTag("MULTIPLE_LOGIN"))
                children.forEach { it.visibility = View.GONE }
                addView(emptyView.root)
            }
            LayoutState.LOGIN -> {
                removeView(findViewWithTag("MULTIPLE_ERROR"))
                removeView(findViewWithTag("MULTIPLE_LOAD"))
                removeView(findViewWithTag("MULTIPLE_EMPTY"))
                children.forEach { it.visibility = View.GONE }
                addView(loginView.root)
            }

            LayoutState.ERROR -> {
                removeView(findViewWithTag("MULTIPLE_LOAD"))
                removeView(findViewWithTag("MULTIPLE_EMPTY"))
                removeView(findViewWithTag("MULTIPLE_LOGIN"))
                children.forEach { it.visibility = View.GONE }
                addView(errorView.root)
            }

            LayoutState.COMPLETE -> {
                removeView(findViewWithTag("MULTIPLE_LOAD"))
                removeView(findViewWithTag("MULTIPLE_EMPTY"))
                removeView(findViewWithTag("MULTIPLE_ERROR"))
                removeView(findViewWithTag("MULTIPLE_LOGIN"))
                // Every remaining child becomes visible, including ones that were hidden before
                // any state change.
                children.forEach { it.visibility = View.VISIBLE }
            }
        }
    }


    fun getCurrentState():LayoutState{
        return currentState
    }

    fun setDefaultLoadingText(text: String) {
        if (loadingView is DefaultMultipleLoadBinding) {
            val progressTextBinding = loadingView as DefaultMultipleLoadBinding
            // An empty string removes the title view instead of showing blank text, and this runs
            // only while the loading binding is still the default type.
            if (text.isEmpty()) {
                progressTextBinding.title.removeSelf()
            } else {
                progressTextBinding.title.text = text
                progressTextBinding.title.autoSelfOnceLayout()
            }
        }
    }

    fun getLoadingView(): ViewBinding {
        return loadingView
    }


    /**
     * The new binding is used on the next change into LOADING; a view already attached stays until
     * a later state change removes it by tag.
     */
    fun setLoadingView(view: ViewBinding) {
        loadingView = view.also {
            it.root.tag = "MULTIPLE_LOAD"
        }
    }

    fun setDefaultEmptyText(baseText: String) {
        // A replaced empty binding of another type leaves the text unchanged.
        if (emptyView is DefaultMultipleEmptyBinding) {
            (emptyView as DefaultMultipleEmptyBinding).messageText.text = baseText
        }
    }

    fun getEmptyView(): ViewBinding {
        return emptyView
    }

    fun setEmptyView(view: ViewBinding) {
        emptyView = view.also {
            it.root.tag = "MULTIPLE_EMPTY"
        }
    }

    fun getErrorView(): ViewBinding {
        return errorView
    }

    fun setErrorView(view: ViewBinding) {
        errorView = view.also { it.root.tag = "MULTIPLE_ERROR" }
    }

    fun getLoginView(): ViewBinding {
        return loginView
    }

    fun setLoginView(view: ViewBinding) {
        loginView = view.also { it.root.tag = "MULTIPLE_LOGIN" }
    }

    companion object
}
