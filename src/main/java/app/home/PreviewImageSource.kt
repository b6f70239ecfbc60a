/*
 * Gives a preview or transition screen the cover paths of the archive list and maps a path back to
 * the list row that shows it. getItems returns the covers of non-group entries as absolute paths.
 * getPageData and onPageSelected both find the row with findArchiveIndex, which compares file base
 * names. getPageData then measures the on-screen image to end the transition, and onPageSelected
 * scrolls the list to that row.
 */
package app.home

import app.ui.adapter.ArchiveListAdapter
import app.view.getBaseName
import android.widget.ImageView
import com.fenredex.paint.R
import java.io.File

/**
 * Image source that provides list/grid images from the ArchiveListFragment for preview/transition.
 */
internal class PreviewImageSource(
    private val archiveListFragment: ArchiveListFragment,
) : NoOpCallbackBase() {

    override fun getItems(): ArrayList<String> {
        val srcList = archiveListFragment.archiveAdapter?.getItems()
            ?.filterNot { it.isGroup }
            ?.map {
                // A missing cover becomes an empty string; relative covers are made absolute, so
                // every returned path has the same form.
                var cover = it.archiveData?.cover ?: ""
                if (!File(cover).isAbsolute) {
                    cover = File(cover).absolutePath
                }
                cover
            }
            ?: emptyList()
        return ArrayList(srcList)
    }

    override fun getPageData(imagePathKey: String?): TransitionDstViewInfo? {
        // Given an image path string key
        val path = imagePathKey ?: return null
        // The index is an adapter position counted over all items, groups included, which matches
        // what the layout manager expects.
        val index = findArchiveIndex(path)
        if (index == -1) {
            return null
        }

        val layoutManager = archiveListFragment.recyclerView.layoutManager
        // findViewByPosition returns null for rows that are not laid out, so an off-screen target
        // gives no transition info.
        val itemView = layoutManager?.findViewByPosition(index)
        val image = itemView?.findViewById<ImageView>(R.id.img_archive)
        return if (itemView != null && image != null) {
            // The screen position, the view's pixel size and its current drawable together
            // describe where the transition ends.
            val pos = IntArray(2)
            image.getLocationOnScreen(pos)
            val drawable = image.drawable
            val size = intArrayOf(image.width, image.height)
            TransitionDstViewInfo(drawable, pos, size)
        } else null
    }

    override fun onPageSelected(imagePathKey: String) {
        val path = imagePathKey ?: return
        val recyclerView = archiveListFragment.recyclerView
        val index = findArchiveIndex(path)
        if (index != -1) {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * Returns the first item whose cover base name equals the target's; -1 when nothing matches.
     */
    private fun findArchiveIndex(path: String): Int {
        val items = archiveListFragment.archiveAdapter?.getItems() ?: return -1
        // Both the key and each cover are reduced with getBaseName(false), so paths that differ
        // only in directory still match.
        val targetName = path.getBaseName(false)
        return items.indexOfFirst {
            val cover = it.archiveData?.cover ?: return@indexOfFirst false
            val baseName = cover.getBaseName(false)
            baseName == targetName
        }
    }
}
