/*
 * Lists the user's cloud memberships in a dialog. Each CloudVipData becomes one plain TextView in
 * binding.list. Its text comes from format_vip_date_and_num, filled with the end date and the
 * count, and the close button dismisses the dialog.
 */
package com.fenredex.paint.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import app.ui.binding.CloudComboDialogBinding
import com.fenredex.paint.R
import com.fenredex.paint.net.data.CloudVipBean
import com.fenredex.ui.widget.AnimatedDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's cloud memberships, one row each with its end date and archive count, in the order
 * given (the cloud panel sorts them largest count first).
 */
class CloudVipListDialog(activity: Activity, vips: List<CloudVipBean.CloudVipData>) :
    AnimatedDialog(activity, com.fenredex.ui.R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: CloudComboDialogBinding = CloudComboDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.title.setText(R.string.passport_cloud_vip)
        // One formatter serves every row. endAt goes straight into Date, so it is read as
        // milliseconds since the epoch.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        for (vip in vips) {
            binding.list.addView(TextView(context).apply {
                text = context.getString(R.string.format_vip_date_and_num)
                    .format(dateFormat.format(Date(vip.endAt)), vip.num.toString())
                // This padding is in raw pixels, not dp.
                setPadding(0, 8, 0, 8)
            })
        }
        binding.closeButton.setText(R.string.cmn_btn_close)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
