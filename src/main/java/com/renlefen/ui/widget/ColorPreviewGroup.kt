/*
 * Hosts a lazily created ColorPreviewView over its other children and moves it beside a target
 * rectangle. initColorPreview must run first to add the preview with its size. After that,
 * enablePreview lets layoutPreview show the preview, scale it to 1 and place it. hide scales a
 * shown preview back to 0 and then makes it gone with empty bounds. previewScale and scaleAnimator
 * are shared by these calls, so a new scale animation replaces a running one.
 */
package com.renlefen.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.children
import anim.AnimationCurves
import app.view.animateGone
import app.view.animateVisible
import app.view.halfInt

class ColorPreviewGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context,attrs: AttributeSet?) : this(context, attrs, 0)

    private var previewWidth = 0
    private var previewHeight = 0
    private var previewShown = false
    /**
     * True once initColorPreview has added the preview as a child.
     */
    var alreadyInit = false
        private set
    /**
     * Reading colorPreviewView creates the view on first access, and hide may do that before
     * initColorPreview.
     */
    private val colorPreviewLazy = lazy {
        ColorPreviewView(context)
    }
    /**
     * Target of the most recently started scale animation.
     */
    private var previewScale = 0f
    private var scaleAnimator: ValueAnimator? = null
    val colorPreviewView by colorPreviewLazy

    fun hide() {
        // Clearing previewShown keeps layoutPreview from showing the preview again. Before init
        // the view is simply made gone with zero bounds; after init with a target of 0, nothing
        // else happens.
        previewShown = false
//        预览隐藏需初始化完成且预览为展示状态
        if (previewScale == 0f || !alreadyInit) {
            if (!alreadyInit) {
                colorPreviewView.animateGone()
                colorPreviewView.layout(0, 0, 0, 0)
            }
        } else {
//            缩放至0
            animatePreviewScale(0f) {
                colorPreviewView.animateGone()
                colorPreviewView.layout(0, 0, 0, 0)
            }
        }
    }

    fun initColorPreview(width: Int, height: Int) {
        // The sizes are kept for layoutPreview's offsets, and the preview is hidden before its
        // layout params are added or replaced.
        previewWidth = width
        previewHeight = height
//        隐藏后定位
        hide()
        if (!alreadyInit) {
//            初始化则添加到视图
            addView(
                colorPreviewView, generateLayoutParams(
                    LayoutParams(
                        width, height
                    )
                )
            )
            alreadyInit = true
        } else {
            colorPreviewView.layoutParams = generateLayoutParams(
                LayoutParams(
                    width, height
                )
            )
        }
    }

    fun animatePreviewScale(scale: Float, onEnd: (() -> Unit)? = null) {
        // On Android, cancel() also delivers onAnimationEnd, so a replaced animation skips its
        // onEnd once cancelled. Starting from the current scaleX lets an interrupted animation continue
        // without a jump.
        scaleAnimator?.cancel()
        // Starting from the current scaleX lets an interrupted animation continue without a jump.
        val va =
            ValueAnimator.ofFloat(
                colorPreviewView.scaleX,
                scale
            )
        va.addUpdateListener {
            colorPreviewView.scaleX = it.animatedValue as Float
            colorPreviewView.scaleY = it.animatedValue as Float
        }
        va.addListener(object : Animator.AnimatorListener {
            // The flag belongs to each animation, so a cancelled one never runs its onEnd, while
            // the animation that replaced it still can.
            private var cancelled = false
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator = null
                if (!cancelled) {
                    onEnd?.invoke()
                }
            }
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                scaleAnimator = null
            }
            // Recording the target at start lets layoutPreview and hide compare against it while
            // the animation is still running.
            override fun onAnimationStart(animation: Animator) {
//                动画开始-0
                previewScale = scale
                scaleAnimator = va
            }
        })
        va.duration = 200
        va.interpolator = AnimationCurves.getInterpolator()
        va.start()
    }

    fun enablePreview() {
        previewShown = true
    }

    //    预览定位
    fun layoutPreview(rect: Rect, margin: Int, leftColor: Int, rightColor: Int) {
//            初始化未完成
        if (indexOfChild(colorPreviewView) == -1) {
            // layoutPreview only logs until initColorPreview has added the preview, and shows
            // nothing until enablePreview has set previewShown.
            Log.w("ColorPreviewGroup", "You must call initColorPreview first!")
        } else if (previewShown) {
//            添加完毕则显示隐藏动画
            colorPreviewView.animateVisible()
            colorPreviewView.leftColor = leftColor
            colorPreviewView.rightColor = rightColor
            // A grow animation starts only when the last target was not 1, so repeated calls do
            // not restart it.
            if (previewScale != 1f) {
//                加载动画-1
                animatePreviewScale(1f)
            }
            // All positions are offset by the group padding. toLeft puts the preview margin px
            // right of rect, toRight puts it left, toTop below and toBottom above. For toBottom
            // with rect.top 200, margin 0 and previewHeight 40, the preview spans y 160..200.
            when (colorPreviewView.previewDirection) {
                ColorPreviewView.PreviewDirection.toLeft -> colorPreviewView.layout(
                    paddingLeft + rect.right + margin,
                    paddingTop + rect.centerY() - halfInt(previewHeight),
                    paddingLeft + rect.right + margin + previewWidth,
                    paddingTop + rect.centerY() + halfInt(previewHeight)
                )
                ColorPreviewView.PreviewDirection.toRight -> colorPreviewView.layout(
                    paddingLeft + rect.left - margin - previewWidth,
                    paddingTop + rect.centerY() - halfInt(previewHeight),
                    paddingLeft + rect.left - margin,
                    paddingTop + rect.centerY() + halfInt(previewHeight)
                )
                ColorPreviewView.PreviewDirection.toTop -> colorPreviewView.layout(
                    paddingLeft + rect.centerX() - halfInt(previewWidth),
                    paddingTop + rect.bottom + margin,
                    paddingLeft + rect.centerX() + halfInt(previewWidth),
                    paddingTop + rect.bottom + margin + previewHeight
                )
                ColorPreviewView.PreviewDirection.toBottom -> colorPreviewView.layout(
                    paddingLeft + rect.centerX() - halfInt(previewWidth),
                    paddingTop + rect.top - margin - previewHeight,
                    paddingLeft + rect.centerX() + halfInt(previewWidth),
                    paddingTop + rect.top - margin
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
//            重置容器布局
        children.forEach {
            // The preview is skipped, so its bounds come only from layoutPreview and hide; every
            // other child gets the padding offset and the group's measured size.
            if (it !is ColorPreviewView) {
                it.layout(
                    paddingLeft,
                    paddingTop,
                    paddingLeft + measuredWidth,
                    paddingTop + measuredHeight
                )
            }
        }
    }


    init {
        // Children are not clipped to their own bounds when they draw.
        clipChildren = false
    }
}
