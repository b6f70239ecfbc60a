package app.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.ui.adapter.ArchiveListAdapter
import app.ui.adapter.ArchiveListAdapter.ArchiveData
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay

class ScrollLoadListener(val layoutManager: LayoutManager, val adapter: RecyclerView.Adapter<*>,
                         val owner: ArchiveListFragment, private val bigCategoryId: Long?,
                         private val smallCategoryId: Long?, private val list: ArrayList<ArchiveData>,
                         private val context: Context) : OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (layoutManager !is GridLayoutManager)
            return
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Loading starts once the last visible position reaches a third of the item count; with 30
        // items, that is position 10. Every later scroll event calls again.
        if (lastPosition >= adapter.itemCount / 3) {
            owner.fillGridItemsFrom(layoutManager, bigCategoryId, smallCategoryId, list, context, adapter)
        }
    }
}

class RemoveItemsAnimationListener(private val indexes: List<Int>, private val adapter: Adapter<*>,
                                   private val resetScroll: Boolean, private val owner: ArchiveListFragment,
                                   private val position: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Indexes at or after the given position are shifted by one
        indexes.sortedDescending().forEach {
            (adapter as ArchiveListAdapter).notifyItemRemoved(if (it < position) it else it + 1)
        }
        // Items are removed with the same shifted indexes used for the notifications above, so the
        // two stay in step.
        indexes.sortedDescending().forEach {
            (adapter as ArchiveListAdapter).items.removeAt(if (it < position) it else it + 1)
        }
        (adapter as ArchiveListAdapter).scrollToPendingId(if (resetScroll) null else owner.binding.recyclerView)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/**
 * On Android, cancelling an Animator calls onAnimationEnd after onAnimationCancel, so the action
 * runs on cancel as well.
 */
class EndActionListener(private val action: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        action?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

class ComparatorByOffset : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        // Orders by createTime, oldest first; compareValues puts a null value before any non-null
        // one.
        return compareValues(o1.createTime, o2.createTime)
    }
}

class ComparatorByOffsetDesc : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        // Arguments are swapped, so this orders by createTime, newest first.
        return compareValues(o2.createTime, o1.createTime)
    }
}

class ComparatorByHeight : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        // Orders by name ascending; a null name sorts first.
        return compareValues(o1.name, o2.name)
    }
}

class ComparatorByHeightDesc : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        return compareValues(o2.name, o1.name)
    }
}

class ComparatorByWidth : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        // Orders by remoteId ascending; a null remoteId sorts first.
        return compareValues(o1.remoteId, o2.remoteId)
    }
}

class ComparatorByWidthDesc : Comparator<ArchiveData> {
    override fun compare(o1: ArchiveData, o2: ArchiveData): Int {
        return compareValues(o2.remoteId, o1.remoteId)
    }
}

private suspend fun animateItems(id: LongRef, lg: LayoutManager, pos: Int, owner: ArchiveListFragment,
                                 aniViews: ArrayList<View>, indexes: List<Int>, hasLoc: ObjectRef<Point?>,
                                 animator: ValueAnimator) {
    // Waits id.element milliseconds before looking up views, so layout can settle first.
    delay(id.element)
    val posView = (lg as GridLayoutManager).findViewByPosition(pos)
    // Without a laid-out view at pos there is no anchor point, so the whole list is reloaded
    // instead of animating.
    if (posView != null) {
        // Indexes at or after the given position are shifted by one
        aniViews.addAll(indexes.map {
            lg.findViewByPosition(if (it < pos) it else it + 1)
        }.filterNotNull())
        // The anchor is set before start so the animator reads the bottom-right corner of the pos
        // view.
        hasLoc.element = Point(posView.right, posView.bottom)
        animator.start()
    } else
        owner.reloadArchivesFrom()
}
