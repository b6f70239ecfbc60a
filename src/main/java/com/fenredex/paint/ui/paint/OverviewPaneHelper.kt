/*
 * Builds the page overview panel in the paint screen's idle area, a three-column grid of the
 * archive's pages backed by PageAdapter. The adapter's listener calls back into the activity for
 * three actions: opening a page after a save, removing a page from an interactive comic after
 * confirmation, and duplicating the loaded page of a normal anime through the GL thread. While a
 * drag is in progress, it reorders only the adapter's list. The new order is written into
 * paintArchive once the drag ends. Each expand-view translate calls syncBottomPadding, so the
 * panel's vertical offset follows the expand view.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.ui.adapter.PageAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenredex.paint.R
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.ui.slideview.TemplatePickerDialog
import app.common.setOnAvoidShakeClickListener
import decoration.GridSpacingDecoration
import com.fenredex.paint.ui.dialog.ConfirmDialog
import app.paint.layer.LayerProtoBuilder
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType
import app.view.dpToPxInt
import app.view.vibrateTap
import java.io.File

fun PaintActivity.setupOverview() {
    val activity = this
    // Clears the idle area first, so the panel root added at the end of this function replaces
    // whatever was shown there.
    activity.currIdleFrameLayout.removeAllViews()
    val binding = activity.binding
    // The bitwise OR adds flag 2 and keeps any flags already set.
    binding.expandView.canScrollLevelEnable =
        binding.expandView.canScrollLevelEnable or 2

    val panelBindingLocal = ArchiveTypeLabelFactory.INSTANCE.createLabel(
        activity,
        activity.paintArchive
    )
    // All four spacing values are 2dp converted to pixels for the current display.
    val left = dpToPxInt(2f, activity)
    val top = dpToPxInt(2f, activity)
    val right = dpToPxInt(2f, activity)
    val bottom = dpToPxInt(2f, activity)

    panelBindingLocal.listView.addItemDecoration(
        GridSpacingDecoration(
            left,
            right,
            top,
            bottom
        )
    )
    panelBindingLocal.listView.layoutManager = GridLayoutManager(activity, 3)

    val adapter: PageAdapter = PageAdapter(activity)
    adapter.setListener(object : PageAdapter.Listener {
        override fun checkPage(pageArchiveUUID: String) {
            // Unlocks the canvas, then saves only the canvas, with no hint, sync or thumbnail. The
            // page switch runs from the save callback, so it happens after the current page is
            // stored.
            activity.setCanvasLocked(false)
            activity.save(
                showHint = false,
                sync = false,
                thumbnail = false,
                saveCanvas = true,
                callback = {
                    if (activity.paintArchive?.archiveType != ArchiveType.InteractiveComic) {
                        // Interactive comics stay on the current page; every other type opens the
                        // chosen page.
                        activity.openPaintArchive(pageUUID = pageArchiveUUID)
                    }
                }
            )
        }

        // Asks for confirmation, then removes the page from an interactive comic
        override fun mergePage(pageArchiveUUID: String) {
            val messageFormat = getLocalizedString(R.string.merge_page_message)
            var title: String = ""
            // Picks a page-type label by archive type to fill the placeholder in the merge
            // message; types not listed keep the initial title.
            when (activity.paintArchive?.archiveType) {
                ArchiveType.InteractiveComic -> {
                    title = getLocalizedString(R.string.page_type_interactive_comic)
                }

                ArchiveType.NormalComic -> {
                    title = getLocalizedString(R.string.page_type_comic)
                }

                ArchiveType.InteractiveAnime -> {
                    title = getLocalizedString(R.string.page_type_interactive_anime)
                }

                ArchiveType.NormalAnime -> {
                    title = getLocalizedString(R.string.page_type_anime)
                }

                ArchiveType.Paint2D -> {
                    title = getLocalizedString(R.string.page_type_painting)
                }

                ArchiveType.Unity3D -> {
                    title =
                        getLocalizedString(R.string.page_type_3d)
                }

                else -> {}
            }
            val message: String = String.format(messageFormat, title)
            val buttonTitle: String =
                getLocalizedString(R.string.merge_page_button)
            val sure: String = getLocalizedString(R.string.home_select_done)
            val hint = activity.getString(2131820998)
            val confirmDialog = ConfirmDialog(
                activity,
                {
                    // Only interactive comics are changed when the dialog is confirmed; other
                    // archive types do nothing in this callback.
                    when (activity.paintArchive?.archiveType) {
                        ArchiveType.InteractiveComic -> {
                            // The directory is deleted first. Its return value is not used inside
                            // let, which only rebuilds the archive afterwards. If paintArchive is
                            // null, the builder is null and paintArchive stays null.
                            activity.paintArchive = deleteArchiveDirectory(
                                activity.pcpFile!!, pageArchiveUUID
                            ).let {
                                val builder = activity.paintArchive?.toBuilder()
                                builder?.let { builder ->
                                    val deletedFile =
                                        builder.pageArchivesList.toMutableList().apply {
                                            // removeIf drops every page entry with a matching
                                            // pageUUID. The paint archive list below is filtered
                                            // by the same UUID, so both lists lose the page
                                            // together.
                                            removeIf { it.pageUUID == pageArchiveUUID }
                                        }

                                    builder.clearPageArchives()
                                    builder.addAllPageArchives(deletedFile)

                                    val deletedPaintArchive =
                                        builder.paintArchivesList.toMutableList().apply {
                                            removeIf { it == pageArchiveUUID }
                                        }

                                    builder.clearPaintArchives()
                                    builder.addAllPaintArchives(deletedPaintArchive)

                                    builder.build()
                                }
                            }
                            // Reloads the grid so it shows the archive without the removed page.
                            adapter.reload()
                        }

                        else -> {}
                    }
                },
                message,
                buttonTitle,
                hint,
                sure
            )
            confirmDialog.show()
        }

        override fun exportPage(pageArchiveUUID: String) {
        }

        // Copies the loaded page into a new page inserted right after it
        override fun deletePage(pageArchiveUUID: String) {
            // Only normal anime archives are duplicated; other types ignore this call.
            if (activity.paintArchive?.archiveType == ArchiveType.NormalAnime) {
                activity.runOnGlThread {
                    // Captures the canvas at half the archive size, so 1080x1920 becomes 540x960,
                    // as a PNG named by archiveUUID next to pcpFile. A missing size gives 0 on
                    // that axis.
                    CocosMessageBridge.captureCanvas(
                        ((activity.paintArchive?.archiveSize?.width
                            ?: 0f) / 2).toInt(),
                        ((activity.paintArchive?.archiveSize?.height
                            ?: 0f) / 2).toInt(),
                        true,
                        "${activity.pcpFile?.parent!!}${File.separator}${activity.paintArchive?.archiveUUID}.png"
                    )
                    val folder = File(activity.pcpFile?.parent, activity.loadedUuid)
                    folder.mkdirs()
                    // File(folder, loadedUuid).parent is the folder path itself, so the sketch is
                    // saved into the loaded page's folder, with a trailing separator added.
                    CocosMessageBridge.saveSketchToDocument("${File(folder, activity.loadedUuid).parent}${File.separator}")
                    // One fresh UUID names the new paint archive entry, the new page and the copy
                    // target directory.
                    val uuid = LayerProtoBuilder.companion.newUuid()
                    // The archive edit and the grid reload move back to the UI thread after the GL
                    // work is done.
                    activity.runOnUiThread {
                        activity.paintArchive = activity.paintArchive?.toBuilder()?.let {
                            it.addPaintArchives(uuid)
                            // Finds the loaded page's index, with -1 meaning not found. Example:
                            // with pages A, B, C and B loaded, the index is 1, so the new page
                            // goes in at index 2, giving A, B, new, C. If no page matches, the new
                            // page is appended.
                            var targetIndex = -1
                            for (index in it.pageArchivesList.indices) {
                                val pageArchive = it.pageArchivesList[index]
                                if (pageArchive.pageUUID == activity.loadedUuid) {
                                    targetIndex = index
                                    break
                                }
                            }
                            when (val newPageArchive = PofiCreateArchive.PageArchive.newBuilder().apply {
                                pageUUID = uuid
                            }.build()) {
                                else->{
                                    when (targetIndex) {
                                        -1 -> {
                                            it.addPageArchives(newPageArchive)
                                        }
                                        else -> {
                                            it.addPageArchives(targetIndex + 1, newPageArchive)
                                        }
                                    }
                                }
                            }
                            it.build()
                        }
                        // Copies the loaded page's folder, just written by saveSketchToDocument,
                        // with the new UUID as the target.
                        copyArchiveDirectory(
                            File(activity.pcpFile?.parent, activity.loadedUuid),
                            uuid
                        )
                        adapter.reload()
                    }
                }
            }
        }

        override fun setPageMarkColor(pageArchiveUUID: String, color: Int) {
        }

        override fun getArchive(): PofiCreateArchive? {
            return activity.paintArchive
        }

        override fun getSelectedPageUUID(): String {
            return activity.resolveTargetId()
        }
    })
    val callback = object : ItemTouchHelper.Callback() {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Flags 1, 2, 4 and 8 are ItemTouchHelper's UP, DOWN, LEFT and RIGHT, so cards can be
            // dragged in any grid direction. Swipe flags are 0, so swiping is off.
            return ItemTouchHelper.Callback.makeMovementFlags(4 or 8 or 1 or 2, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves the dragged entry to the target's position in the adapter's list only;
            // paintArchive is left unchanged until the drag ends.
            var temp = adapter.pageArchives[viewHolder.adapterPosition]
            if (viewHolder.adapterPosition < adapter.pageArchives.size) {
                adapter.pageArchives.removeAt(viewHolder.adapterPosition)
                adapter.pageArchives.add(target.adapterPosition, temp)
            }
            adapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            // Gives a tap vibration on each step of the drag.
            vibrateTap(activity)
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // State 0 is ItemTouchHelper's idle state, reached when a drag is released. At that
            // point the adapter's current order replaces the archive's page list.
            if (actionState == 0) {
                activity.paintArchive = activity.paintArchive?.toBuilder()?.let {
                    it.clearPageArchives()
                    it.addAllPageArchives(adapter.pageArchives)
                    it.build()
                }
            }
        }
    }
    val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(callback)

    itemTouchHelper.attachToRecyclerView(panelBindingLocal.listView)
    panelBindingLocal.listView.adapter = adapter

    val addArchiveIcon: AppCompatImageView = panelBindingLocal.play
    // The shake-guarded click shows the overview notice toast.
    addArchiveIcon.setOnAvoidShakeClickListener {
        showNoticeToast(activity, it)
    }

    val deleteArchiveIcon = panelBindingLocal.iconImage
    deleteArchiveIcon.setOnClickListener { onTemplateClick(activity, it) }

    // The play icon is dimmed and disabled right after its listener is set; while it stays
    // disabled, its click does not fire.
    panelBindingLocal.play.alpha = 0.2f
    panelBindingLocal.play.isEnabled = false

    // The template icon is also disabled for Paint2D and Unity3D; onTemplateClick itself acts only
    // on NormalComic archives.
    if (activity.paintArchive?.archiveType == ArchiveType.Paint2D) {
        panelBindingLocal.iconImage.alpha = 0.2f
        panelBindingLocal.iconImage.isEnabled = false
    } else if (activity.paintArchive?.archiveType == ArchiveType.Unity3D) {
        panelBindingLocal.iconImage.alpha = 0.2f
        panelBindingLocal.iconImage.isEnabled = false
    }

    activity.currIdleFrameLayout.addView(panelBindingLocal.root)

    activity.doOnExpandViewTranslate {
        // Runs on each expand-view translate, so the panel's offset tracks the expand view.
        syncBottomPadding(activity, it)
    }
}

private fun showNoticeToast(activity: PaintActivity, view: View) {
    activity.topToastText(getLocalizedString(R.string.overview_notice))
}

private fun onTemplateClick(activity: PaintActivity, view: View) {
    // The template picker opens only for normal comics; clicks for other types are ignored.
    if (activity.paintArchive?.archiveType == ArchiveType.NormalComic) {
        TemplatePickerDialog(activity) { template ->
            applyTemplate(activity, template)
        }.show2()
    }
}

private fun applyTemplate(
    activity: PaintActivity,
    template: TemplatePickerDialog.ComicTemplate
) {
    // Creates the archive from the chosen template, then saves it only if paintArchive is non-null
    // afterwards.
    activity.createPaintArchive(template)
    activity.paintArchive?.let { ArchiveFileUtils.saveArchive(it) }
}

// Keeps the idle panel aligned with the expand view's current offset
private fun syncBottomPadding(activity: PaintActivity, publicTemp: Unit) {
    val binding = activity.binding
    val searchScrollY = binding.expandView.currTranslateY
    val targetMaxScrollY = binding.expandView.dynamicMaxTranslateY
    // Example: a currTranslateY of 800 and a dynamicMaxTranslateY of 500 give 300, so the panel
    // moves down 300px and gets 300px of bottom padding, truncated to Int.
    val remaining = searchScrollY - targetMaxScrollY
    activity.currIdleFrameLayout.translationY = remaining.toFloat()
    activity.currIdleFrameLayout.setPadding(
        0, 0,
        0, activity.currIdleFrameLayout.translationY.toInt()
    )
}
