package com.fenredex.paint.ui.paint

import android.view.View
import android.widget.ImageView
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref.BooleanRef
import app.ui.binding.ColorPickerBinding
import app.ui.binding.SeekbarSelectorBinding
import app.ui.binding.UnityPropsBinding
import app.ui.binding.UnityPropsBinding2
import app.ui.binding.UnitySettingsBinding

object LayerStylePanels {

    /**
     * 图层属性面板附加监听器
     *
     * 该类实现了[View.OnAttachStateChangeListener]接口，用于处理图层属性面板的附加和分离事件。
     * 附加到窗口时构建图层编辑工具栏，执行初始化并恢复标签页选中状态；分离时重置图层样式。
     */
    class TabAttachListener(
        private val activity: PaintActivity,
        private val initData: () -> Unit,
        private val binding: SeekbarSelectorBinding,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        /**
         * isOpen is read inside the build callback, so a value set after this listener was created
         * still picks the tab: 1 when open, 0 otherwise.
         */
        override fun onViewAttachedToWindow(v: View) {
            activity.buildLayerEditToolbar {
                initData()
                binding.propsFrame.setTabSelectedIndex(if (isOpen.element) 1 else 0)
            }
        }

        /**
         * Unlike the other attach listeners, this one resets layer styles on every detach.
         */
        override fun onViewDetachedFromWindow(v: View) {
            activity.resetLayerStyles()
        }
    }

    /**
     * Same attach flow as TabAttachListener, plus a preview of the second props layout's value
     * view.
     */
    class PropsTabAttachListener(
        private val activity: PaintActivity,
        private val binding: UnityPropsBinding,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            activity.buildLayerEditToolbar {
                initData()
                binding.propsLayout.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                // The preview is shown right away on attach and again after initData has run in
                // the toolbar callback.
                showPreview(binding.propsLayoutSecond.propsValueView as ImageView)
            }
            showPreview(binding.propsLayoutSecond.propsValueView as ImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // When isStyleChanged() is true the edited styles are kept; only an unchanged panel is
            // reset.
            if (!isStyleChanged()) activity.resetLayerStyles()
        }
    }

    /**
     * Same pattern as PropsTabAttachListener, with propsSecond selecting the tab and propsFirst
     * holding the preview.
     */
    class ColorPropsAttachListener(
        private val activity: PaintActivity,
        private val binding: UnitySettingsBinding,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            activity.buildLayerEditToolbar {
                initData()
                binding.propsSecond.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                showPreview(binding.propsFirst.propsValueView as ImageView)
            }
            showPreview(binding.propsFirst.propsValueView as ImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (!isStyleChanged()) activity.resetLayerStyles()
        }
    }

    /**
     * Same pattern as ColorPropsAttachListener, on UnityPropsBinding2.
     */
    class TextPropsAttachListener(
        private val activity: PaintActivity,
        private val binding: UnityPropsBinding2,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            activity.buildLayerEditToolbar {
                initData()
                binding.propsSecond.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                showPreview(binding.propsFirst.propsValueView as ImageView)
            }
            showPreview(binding.propsFirst.propsValueView as ImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (!isStyleChanged()) activity.resetLayerStyles()
        }
    }

    class PickerLayoutListener(
        private val style: StyleFillData,
        private val binding: ColorPickerBinding,
        private val initData: () -> Unit,
        private val color: FloatArray
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so the body runs only on the first layout change.
            view.removeOnLayoutChangeListener(this)
            // A fromColor of 0 counts as unset. Otherwise the gradient is seeded from it and
            // initData is skipped.
            if (style.fromColor != 0) {
                binding.gradientAdjust.setColor(style.fromColor, true)
            } else {
                initData()
            }
            // Both branches end by pushing the same color array to the picker board and the
            // ribbon.
            binding.pickerBoard.setPickerColor(color)
            binding.ribbon.setCurrentColor(color)
        }
    }


    class SwipeControlListener(
        private val isOpen: BooleanRef,
        private val activity: PaintActivity,
        private val isOpen2: BooleanRef,
        private val binding: UnityPropsBinding2
    ) : SwipeControlEditText.SwipeListener {

        /**
         * Status changes are ignored; only swipe movement updates the shadow.
         */
        override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {
        }

        override fun onSwipe(touchX: Float, isDragging: Boolean) {
            // This runs on every swipe event, so the shadow is reapplied throughout a drag. touchX
            // and isDragging are not used.
            onShadowChanged(isOpen, activity, isOpen2, binding)
        }
    }
}
