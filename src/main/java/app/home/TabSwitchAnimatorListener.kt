/*
 * Finishes a tab switch once its animation ends. It removes the temporary frame container from the
 * home fragment's root, selects the new tab's position, and posts a refresh-all archive list
 * event. Start, cancel and repeat do nothing; Android also calls onAnimationEnd after a cancel, so
 * that cleanup still runs.
 */
package app.home

import android.animation.Animator
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import com.google.android.material.tabs.TabLayout
import com.fenredex.paint.ui.widget.FrameContainerView
import org.greenrobot.eventbus.EventBus

class TabSwitchAnimatorListener(
    private val frag: HomeFragment,
    private val fc: FrameContainerView,
    private val newTab: TabLayout.Tab
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        frag.binding.root.removeView(fc)
        frag.binding.categoryTabs.selectTab(newTab.position, false)
        EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
