package com.fenredex.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch whose thumb and track drawables the caller sets. The listener hears only the
 * user's flips, not setChecked.
 */
class Switcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    fun interface OnSwitcherListener {
        fun onSwitch(switcher: Switcher, checked: Boolean)
    }

    private var switcherListener: OnSwitcherListener? = null

    fun setOnSwitcherListener(listener: OnSwitcherListener?) {
        switcherListener = listener
    }

    /** Sets the state, moving the thumb there at once unless animate. */
    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (!animate) jumpDrawablesToCurrentState()
    }

    override fun toggle() {
        super.toggle()
        switcherListener?.onSwitch(this, isChecked)
    }
}
