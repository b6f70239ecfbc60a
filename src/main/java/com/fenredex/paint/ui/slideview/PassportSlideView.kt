/*
 * The account's passport list arrives from the caller already loaded, so no request is made here.
 * On layout, the entries are filtered down to PassportData and handed to an adapter. The adapter
 * fills each row from the outer activity and opens the dialog for that row on tap.
 */
package com.fenredex.paint.ui.slideview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.isTablet
import app.ui.binding.PassportItemBinding
import app.ui.binding.PassportListBinding
import com.bumptech.glide.Glide
import com.fenredex.paint.net.data.PassportListBean
import com.fenredex.paint.ui.base.BaseActivity
import ui.slide.PaintSlideView

/**
 * The passports of the account (apps linked to it), one row each; a row opens that passport in
 * PassportDialog. Floats on tablets and slides in sideways on phones, like the account info
 * panel that opens it.
 */
class PassportSlideView(
    private val activity: BaseActivity<*>,
    private val passports: PassportListBean
) : PaintSlideView<PassportListBinding>(
    activity,
    if (isTablet()) SlideType.FLOAT else SlideType.ACTIVITY,
    -1,
    true,
    true
) {
    override fun getViewBinding(): PassportListBinding = PassportListBinding.inflate(LayoutInflater.from(context))

    override fun onLayoutReady() {
        super.onLayoutReady()
        applyTypeStyle()
        binding.backButton.setOnClickListener { onBackPressed2() }
        // Entries of other types are dropped, and null data gives an empty list with no rows.
        val items = passports.data?.filterIsInstance<PassportListBean.PassportData>() ?: emptyList()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = PassportAdapter(items)
    }

    private inner class PassportHolder(val item: PassportItemBinding) : RecyclerView.ViewHolder(item.root)

    /**
     * Inner so that rows can reach the outer activity when they open the dialog.
     */
    private inner class PassportAdapter(private val items: List<PassportListBean.PassportData>) :
        RecyclerView.Adapter<PassportHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PassportHolder(PassportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: PassportHolder, position: Int) {
            val data = items[position]
            holder.item.name.text = data.name
            holder.item.slogan.text = data.slogan1
            // Glide scopes the load to the icon view, and into() on a recycled holder replaces
            // that holder's earlier load.
            Glide.with(holder.item.icon).load(data.icon).into(holder.item.icon)
            // Each tap shows a new dialog for the entry captured when the row was bound.
            holder.item.root.setOnClickListener { PassportDialog(activity, data).show() }
        }
    }
}
