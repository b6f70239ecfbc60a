/*
 * Builds the challenge tab's view in code: a vertical, centred LinearLayout holding two text rows.
 * Tapping a row opens a page on the hosting activity.
 */
package app.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.setOnAvoidShakeClickListener
import app.view.dpToPxInt
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.CourseDialog
import com.fenredex.paint.ui.slideview.TargetPage

/**
 * The challenge tab: one row opens today's goal page (progress, set the daily goal, calendar and
 * records), the other the badges.
 */
class ChallengeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.gravity = Gravity.CENTER
        // A local helper shared by both rows: text is a string resource ID, and open receives the
        // host activity when the row is tapped.
        fun row(text: Int, open: (BaseActivity<*>) -> Unit) {
            val row = TextView(context)
            row.setText(text)
            row.textSize = 20f
            row.gravity = Gravity.CENTER
            // 16 dp is converted to pixels for this display and used on all four sides.
            val padding = dpToPxInt(16f, context)
            row.setPadding(padding, padding, padding, padding)
            // The activity is looked up when the row is tapped, not when the view is built. If the
            // host is not a BaseActivity, or is gone, the tap does nothing.
            row.setOnAvoidShakeClickListener { (activity as? BaseActivity<*>)?.let(open) }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's width and
            // is as tall as its text plus padding.
            list.addView(row, LinearLayout.LayoutParams(-1, -2))
        }
        row(R.string.mv_sport_target) { TargetPage(it).show2() }
        row(R.string.badge_type_one) { CourseDialog(it).show2() }
        return list
    }
}
