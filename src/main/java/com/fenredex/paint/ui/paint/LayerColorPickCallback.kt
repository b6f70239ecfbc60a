/*
 * Colour picker callback that applies a picked colour to one background-type layer in two places.
 * On the UI thread it updates the layer's entry in the list adapter. It then posts to the GL
 * thread, which sends the colour's RGB channels to the engine.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import colorpicker.BaseColorPickCallback
import com.selratec.tools.bridge.CocosMessageBridge
import com.renlefen.data.LayerTranslationData
import com.renlefen.data.LayerType
import com.renlefen.adapter.ToolLayerAdapter as LayerListAdapter

class LayerColorPickCallback internal constructor(
    private val data: LayerTranslationData,
    private val activity: PaintActivity,
    private val `this-apply`: LayerListAdapter,
    private val adapter: LayerListAdapter,
    initialColor: Int,
) : BaseColorPickCallback(initialColor) {

    /**
     * Reports the layer's current backgroundColor, not the initialColor that was passed to the
     * base class.
     */
    override fun getInitialColor(): Int = data.backgroundColor

    override fun onColorChanged(color: Int, isFinal: Boolean) {
        super.onColorChanged(color, isFinal)
        // isFinal is passed through unchanged, so the engine sees both intermediate and final
        // picks.
        activity.runOnUiThread { updateLayerColor(`this-apply`, data, activity, color, adapter, isFinal) }
    }

    private companion object {
        private fun updateLayerColor(
            `this-apply`: LayerListAdapter,
            data: LayerTranslationData,
            activity: PaintActivity,
            color: Int,
            adapter: LayerListAdapter,
            isFinal: Boolean,
        ) {
            // The entry found by data.id is changed on `this-apply`, while refreshLayers is called
            // on adapter.
            `this-apply`.updateLayer(data.id) { setLayerColorAndRefresh(color, adapter, it) }
            // The GL post is made only after the list entry has been updated on the UI thread.
            activity.runOnGlThread { sendLayerColorToEngine(data, color, isFinal) }
        }

        private fun setLayerColorAndRefresh(
            color: Int,
            adapter: LayerListAdapter,
            it: LayerTranslationData,
        ) {
            it.backgroundColor = color
            adapter.refreshLayers()
        }

        private fun sendLayerColorToEngine(
            data: LayerTranslationData,
            color: Int,
            isFinal: Boolean,
        ) {
            // Only Background and ComicBackground layers reach the engine, and any other type is
            // left unchanged there. Alpha is dropped: 0x80FF8000 is sent as red 255, green 128,
            // blue 0.
            if (data.type === LayerType.Background) {
                CocosMessageBridge.setBackgroundLayerColor(Color.red(color), Color.green(color), Color.blue(color), isFinal)
            } else if (data.type === LayerType.ComicBackground) {
                CocosMessageBridge.setComicLayerColor(data.id.toLong(), Color.red(color), Color.green(color), Color.blue(color), isFinal)
            }
        }
    }
}
