/*
 * Sends the filter picked in the tools list to the bridge as a file path plus a strength. A
 * selection change queues setImageFilterPath on the GL thread. A tap on the selected item sets the
 * style-changed flag and passes the same values to setAdjustmentFloat.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import app.ui.adapter.ToolsAdapter as ToolsAddAdapter
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.data.PaintFilterBean
import java.io.File

class FilterSelectionListener(
    private val activity: PaintActivity,
    private val filterDefaultDirFile: File,
    private val paintFilterBeanList: ArrayList<PaintFilterBean>
) : ToolsAddAdapter.ItemActionListenerAdapter() {

    override fun onSelectionChanged(position: Int, selected: Boolean) {
        super.onSelectionChanged(position, selected)

        // Runs for both select and deselect events because the selected flag is never read.
        activity.runOnGlThread {
            // With a default dir /d and uuid abc, the path is /d/filters/abc/filter.json, and
            // position must be a valid index into paintFilterBeanList.
            CocosMessageBridge.setImageFilterPath(
                filterDefaultDirFile.absolutePath + File.separator + "filters" +
                        File.separator + paintFilterBeanList[position].uuid + File.separator + "filter.json",
                paintFilterBeanList[position].strength)
        }
    }

    override fun onSelectedItemTapped(view: View, data: ToolsAddAdapter.ToolsAddData, position: Int) {
        LayerStylePanels.setStyleChanged(true)
        setAdjustmentFloat(
            activity,
            filterDefaultDirFile.absolutePath + File.separator + "filters" +
                    File.separator + paintFilterBeanList[position].uuid + File.separator + "filter.json",
            paintFilterBeanList[position].strength
        )
    }

}
