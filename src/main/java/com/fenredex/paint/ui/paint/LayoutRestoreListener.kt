/*
 * Puts back the RecyclerView adapters that applyStackSwitch took off a resumed panel. It removes
 * itself on the first layout change it receives, then walks the saved view's tree with
 * restoreRecyclerAdapters and the stored map, so the restore happens once.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renlefen.data.BottomBackStackInfo
import java.util.HashMap

class LayoutRestoreListener(
    private val info: BottomBackStackInfo,
    private val adapters: HashMap<View, RecyclerView.Adapter<*>>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        if (info.view is ViewGroup) {
            restoreRecyclerAdapters(adapters, info.view as ViewGroup)
        }
    }

}
