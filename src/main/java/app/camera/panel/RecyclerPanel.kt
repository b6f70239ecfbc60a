/*
 * Builds the bottom tool recycler panel. The binding is inflated against the given parent but not
 * attached, so the caller must add panel.root itself. A uniform panel fills the parent's height
 * with a 5-column grid; otherwise items run in a horizontal list. Both layouts get a
 * SpacingDecoration built with the same fillWidth and uniform flags.
 */
package app.camera.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolsBottomRecyclerBinding
import com.fenredex.paint.unity.UnityActivity

abstract class RecyclerPanel {

    companion object {
        /**
         * Declared as an extension on UnityActivity so that the activity can be handed to the
         * decoration as this.
         */
        fun UnityActivity.createBottomRecycler(
            context: Context,
            viewGroup: ViewGroup,
            fillWidth: Boolean = true,
            uniform: Boolean = false
        ): ToolsBottomRecyclerBinding {
            // 实例化控件
            val panel = ToolsBottomRecyclerBinding.inflate(
                LayoutInflater.from(context), viewGroup, false
            )

            if (uniform) {
                // The layout params are present because inflation was given a parent, and only the
                // height is overridden.
                panel.root.layoutParams = panel.root.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                panel.recyclerView.layoutManager = GridLayoutManager(context, 5)
            } else {
                // 设置布局管理器
                panel.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }

            // 设置itemDecoration
            val decorator = SpacingDecoration(fillWidth, this, context, panel, uniform)
            panel.recyclerView.addItemDecoration(decorator)
            return panel
        }
    }
}
