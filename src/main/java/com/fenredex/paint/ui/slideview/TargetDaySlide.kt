/*
 * Shows drawing-target progress day by day, from the daily target's creation day up to today,
 * through a day pager and a week pager that are kept in step. Once the slide is shown, it fetches
 * the daily target and queries per-day totals keyed by local midnight. It then builds one ShowData
 * per day and seven-cell week pages padded with placeholders, and wires both ViewPager2 instances.
 * Swiping the day pager, tapping a week cell or tapping a weekday label all end in selectDay,
 * which highlights the header, moves the week pager, fills tags and fetches that day's records
 * once. EventBus events repaint colors or force a reload of today's totals.
 */
package com.fenredex.paint.ui.slideview

import app.common.fetchDailyTarget
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isTablet
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.ColorsChangedEvent as PaintColorsEvent
import app.camera.event.TargetSavedEvent as RefreshTargetEvent
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.ui.adapter.PenTimeStats
import app.ui.adapter.TargetDayAdapter
import app.ui.adapter.TargetWeekAdapter
import app.ui.binding.ScrollDetailBinding2
import drawable.DividerDrawable
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.DailyTargetBean
import com.fenredex.paint.net.data.TargetDayBean
import com.fenredex.paint.net.data.TargetRecordBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.DrawTimeView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import ui.slide.PaintSlideView

/**
 * positionTime selects the first day shown only when it equals one of the day keys exactly;
 * otherwise today is selected.
 */
class TargetDaySlide(
    val activity: BaseActivity<*>,
    val positionTime: Long? = null
) : PaintSlideView<ScrollDetailBinding2>(
    activity,
    PaintSlideView.SlideType.ACTIVITY,
    -1,
    true,
    true
) {

    /**
     * The base class holds the binding untyped, so every access goes through this cast.
     */
    private val scrollBinding get() = binding as ScrollDetailBinding2


    /* ---------- Data ---------- */

    data class ShowData(
        val year: Int,
        val month: Int,
        val day: Int,
        val dayOfWeek: Int,
        val timestamp: Long,
        var isToday: Boolean = false,
        var targetDayData: TargetDayBean.TargetDayData? = null,
        var targetRecordData: ArrayList<TargetRecordBean.TargetRecordData>? = null
    )

    /**
     * Set just before selectDay moves the week pager itself, so the week pager's onPageSelected
     * does not move the day pager back; that callback clears it again after any one selection.
     */
    private var suppressPageUpdate = false
    /**
     * Column of the selected day, 1 for Monday to 7 for Sunday; 0 until the first selectDay, and
     * the week pager callback does nothing while it is 0.
     */
    private var selectedDayOfWeek = 0
    /**
     * Creation time of the daily target; buildDays starts the day list at its local midnight.
     */
    private var targetTime: Long = 0
    /**
     * One entry per day, oldest first; buildDays marks only the last entry as today.
     */
    private var dayList = arrayListOf<ShowData>()
    /**
     * Each page holds exactly seven cells, Monday first; cells outside the day range are
     * placeholders whose fields are all -1.
     */
    private val weekPages = arrayListOf<ArrayList<ShowData>>()
    /**
     * Keyed by local midnight with milliseconds cut to zero, the same key buildDays stores as
     * ShowData.timestamp, so lookups only match when both sides truncate the same way.
     */
    private val dayTargetMap = HashMap<Long, TargetDayBean.TargetDayData>()
    /**
     * Day pager indices whose records were fetched successfully, even when the result was empty;
     * used to skip repeat queries.
     */
    private val fetchedRecords = HashSet<Int>()


    /* ================= lifecycle ================= */

    override fun onLayoutReady() {
        applyTypeStyle()
        scrollBinding.apply {
            ivBack.setOnAvoidShakeClickListener { onBackClick(it) }
            tvChangeTarget.setRoundedRippleBackground(
                backgroundColor = Color.WHITE.withAlpha(0.1f),
                radius = 12f.dpToPxFloat(context)
            )
            tvChangeTarget.setOnAvoidShakeClickListener { onTargetSettingClick(it) }
            ivCalendar.setOnAvoidShakeClickListener { onDetailClick(it) }
            // Paired with the unregister in resetTranslateY. EventBus rejects a second
            // registration of the same subscriber, so this must not run twice without that call in
            // between.
            EventBus.getDefault().register(this@TargetDaySlide)
        }
    }


    /* ================= entry ================= */

    override fun onShown() {
        // Closes any open calendar popup and every other TargetDaySlide in the stack, so only this
        // instance stays open.
        baseActivity.slideViewStack.forEach { slide ->
            if (slide is TargetCalendarPopup || (slide is TargetDaySlide && slide != this@TargetDaySlide)) {
                (slide as PaintSlideView<*>).onBackPressed2()
            }
        }
        // The calendar is built only after this answer arrives, so dayList stays empty until then.
        fetchDailyTarget { data ->
            onDailyTargetLoaded(data)
        }
    }

    override fun getViewBinding(): ScrollDetailBinding2 =
        ScrollDetailBinding2.inflate(LayoutInflater.from(context))

    override fun resetTranslateY() {
        super.resetTranslateY()
        EventBus.getDefault().unregister(this)
    }


    /* ================= data loading ================= */

    private fun onDailyTargetLoaded(data: DailyTargetBean.DailyTargetData?) {
        // Without a target nothing is built, and onDetailClick then returns early because dayList
        // is empty.
        if (data == null) return

        targetTime = data.createTime

        loadTargetDays(targetTime) {
            populateCalendar()
        }
    }

    private fun loadTargetDays(
        time: Long,
        force: Boolean = false,
        onLoaded: () -> Unit
    ) {
        // The query window starts one day before the given time and ends now; a refresh passes the
        // current time, so it covers yesterday and today.
        PaintApi.holder.getInstance().queryGoalDay(
            time - TimeUnit.DAYS.toMillis(1),
            System.currentTimeMillis(),
            object : ResponseCallback<TargetDayBean>(TargetDayBean::class.java) {
                override fun onError(msg: String) {
                    super.onError(msg)
                }

                override fun onSuccess(response: TargetDayBean) {
                    super.onSuccess(response)
                    val calendar = Calendar.getInstance()
                    // In force mode only the day containing time is rebuilt: its old sum is
                    // dropped, and the loop below re-adds only the items on that day.
                    if (force) {
                        // Day keys are the local midnight, truncated to whole seconds
                        calendar.timeInMillis = time
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        // Calendar.getInstance keeps the current milliseconds after the hour,
                        // minute and second fields are reset, so they are cut here; for example
                        // 00:00:00.437 becomes 00:00:00.000.
                        calendar.timeInMillis = calendar.timeInMillis / 1000 * 1000
                        dayTargetMap.remove(calendar.timeInMillis)
                    }
                    val days = response.data
                    if (!days.isNullOrEmpty()) {
                        val dayCalendar = Calendar.getInstance()
                        for (item in days) {
                            dayCalendar.timeInMillis = item.createTime
                            dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                            dayCalendar.set(Calendar.MINUTE, 0)
                            dayCalendar.set(Calendar.SECOND, 0)
                            dayCalendar.timeInMillis = dayCalendar.timeInMillis / 1000 * 1000
                            // During a forced reload, items on other days are skipped, so the
                            // totals already stored for those days are not added to a second time.
                            if (force && dayCalendar.timeInMillis != calendar.timeInMillis) continue
                            if (dayTargetMap[dayCalendar.timeInMillis] == null) {
                                // The first item of a day is stored as it is; later items on that
                                // day are added into this same bean, which changes it in place.
                                dayTargetMap[dayCalendar.timeInMillis] = item
                                continue
                            }
                            // Several entries on the same day are summed up
                            val existing = dayTargetMap[dayCalendar.timeInMillis]
                            if (existing != null) {
                                existing.targetMin = existing.targetMin + item.targetMin
                                existing.strokes = existing.strokes + item.strokes
                                existing.typeMin = existing.typeMin + item.typeMin
                            }
                        }
                    }
                    if (force) {
                        // The last entry of dayList is today. Nothing is set while dayList is
                        // not built.
                        dayList.lastOrNull()?.targetDayData = dayTargetMap[calendar.timeInMillis]
                    }
                    // Runs only on success; on error onLoaded is never called, so the calendar or
                    // today's refresh simply does not happen.
                    onLoaded()
                }
            }
        )
    }


    /* ================= calendar building ================= */

    private fun buildDays(time: Long): ArrayList<ShowData> {
        // Builds days from the local midnight of time up to and including today. The end is today
        // at noon, so today's midnight is within range and tomorrow's is not; a creation time
        // three days ago gives four entries.
        val list = arrayListOf<ShowData>()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.timeInMillis = calendar.timeInMillis / 1000 * 1000
        val end = Calendar.getInstance()
        end.set(Calendar.HOUR_OF_DAY, 12)
        val endTime = end.timeInMillis
        while (calendar.timeInMillis <= endTime) {
            log("calendar : " + calendar.timeInMillis)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Monday is 1, Sunday is 7
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // DAY_OF_WEEK counts Sunday as 1, so Sunday becomes 0 after the subtraction and is
            // mapped to 7 here.
            list.add(
                ShowData(
                    year,
                    month,
                    day,
                    if (dayOfWeek == 0) 7 else dayOfWeek,
                    calendar.timeInMillis,
                    targetDayData = dayTargetMap[calendar.timeInMillis]
                )
            )
            // Adding a calendar day instead of a fixed 24 hours keeps each key at local midnight
            // when a daylight-saving change falls in the range.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        list.last().isToday = true
        return list
    }

    /**
     * Builds the header labels, week pages and both pagers, then selects the first day once the
     * pagers are set up.
     */
    private fun populateCalendar() {
        dayList = buildDays(targetTime)
        val spacing =
            (if (isTablet()) 62f else 34f).dpToPxFloat(context)
        scrollBinding.topLayout.dividerDrawable =
            DividerDrawable(spacing)

        // Seven labels, one per weekday column; selectDay and onTopLabelClicked treat a label's
        // child index as dayOfWeek minus 1.
        listOf(
            R.string.function_calibrating,
            R.string.showing_today_tips,
            R.string.clean_check_config_tips,
            R.string.normal,
            R.string.log_detail,
            R.string.upload_file_message,
            R.string.page_size_tips
        ).forEach { addTopLabel(context.getString(it)) }

        // Splits days into Monday-to-Sunday pages. If the range starts on a Wednesday and ends on
        // the following Tuesday, the first page is two placeholders plus Wednesday to Sunday, and
        // the second is Monday, Tuesday and five placeholders.
        val pages = arrayListOf<ArrayList<ShowData>>()
        var page = arrayListOf<ShowData>()
        dayList.forEachIndexed { index, day ->
            if (index == 0) {
                if (day.dayOfWeek > 1) {
                    for (skip in 1 until day.dayOfWeek) {
                        page.add(ShowData(-1, -1, -1, -1, -1))
                    }
                }
                page.add(day)
            } else {
                page.add(day)
            }

            // A Sunday closes the page; only the last day can leave a page short, so only that
            // page is padded.
            if (day.dayOfWeek == 7) {
                pages.add(page)
                page = ArrayList()
            } else if (index == dayList.size - 1) {
                if (page.size < 7) {
                    for (fill in page.size until 7) {
                        page.add(ShowData(-1, -1, -1, -1, -1))
                    }
                }
                pages.add(page)
            }
        }

        weekPages.addAll(pages)

        val weekAdapter = TargetWeekAdapter(context) { day ->
            scrollToDay(day)
        }
        weekAdapter.setItems(*weekPages.toTypedArray())
        scrollBinding.secondPager.adapter = weekAdapter
        // Opens on the last week, the one that contains today.
        scrollBinding.secondPager.setCurrentItem(weekPages.size - 1, false)
        scrollBinding.secondPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // When the user swipes to another week, the day pager follows to the same weekday in
            // that week. If that cell is a placeholder, it follows to the week's last real day
            // instead, for example Sunday while the current week has only reached Tuesday.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (selectedDayOfWeek == 0) return
                if (!suppressPageUpdate) {
                    val week = weekPages[position]
                    if (week[selectedDayOfWeek - 1].year != -1) {
                        scrollBinding.firstPager.setCurrentItem(
                            dayList.indexOfFirst {
                                it.timestamp == week[selectedDayOfWeek - 1].timestamp
                            }
                        )
                    } else {
                        val lastInfo = week.findLast { it.year != -1 }
                        if (lastInfo != null) {
                            scrollBinding.firstPager.setCurrentItem(
                                dayList.indexOfFirst { it.timestamp == lastInfo.timestamp }
                            )
                        }
                    }
                }
                suppressPageUpdate = false
            }
        })

        val dayAdapter = TargetDayAdapter(context)
        dayAdapter.setItems(*dayList.toTypedArray())
        scrollBinding.firstPager.adapter = dayAdapter
        // Opens on today without animation, before the page listener below is attached.
        scrollBinding.firstPager.setCurrentItem(dayList.size - 1, false)
        updateLayoutForOrientation()

        // The day pager's listener is attached 100 ms later on the main thread; the first day is
        // then selected explicitly below rather than through that listener.
        MainScope().launch {
            delay(100)
            var targetIndex = dayList.size - 1
            scrollBinding.firstPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                private var needUpdate = false
                // selectDay runs only once scrolling has settled after a page change, so a fling
                // across several pages triggers a single selection and record query.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    log("onPageScrollStateChanged state " + state + " needUpdate " + needUpdate)
                    if (state == ViewPager2.SCROLL_STATE_IDLE && needUpdate) {
                        needUpdate = false
                        selectDay(
                            dayList[scrollBinding.firstPager.currentItem],
                            false
                        )
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    log("onPageSelected needUpdate " + needUpdate)
                    needUpdate = true
                }
            })
            // indexOfFirst returns -1 when positionTime matches no day key, and that case falls
            // back to today below.
            if (positionTime != null) {
                targetIndex =
                    dayList.indexOfFirst { it.timestamp == positionTime }
            }
            // When the pager already shows the target page, setCurrentItem would not fire
            // onPageSelected, so selectDay is called directly. Otherwise the page change reaches
            // selectDay through the listener once scrolling is idle.
            if (targetIndex == dayList.size - 1 || targetIndex == -1) {
                selectDay(dayList.last(), false)
            } else {
                scrollBinding.firstPager.setCurrentItem(targetIndex)
            }
        }
    }

    /**
     * Moving the day pager leads to selectDay through its listener; the week cell's timestamp is
     * matched against the day list.
     */
    private fun scrollToDay(day: ShowData) {
        val index = dayList.indexOfFirst { it.timestamp == day.timestamp }
        scrollBinding.firstPager.setCurrentItem(index)
    }


    private fun onTargetSettingClick(it: View) {
        TargetPagerDialog(activity).show2()
    }

    private fun onDetailClick(it: View) {
        if (dayList.isEmpty()) return
        // Passes the shared map itself together with the target's creation time.
        TargetCalendarPopup(
            activity,
            targetTime,
            dayTargetMap
        ).show2()
    }

    private fun onTodayRefresh() {
        // Only redraws when today is on screen; immediate skips the record query.
        if (scrollBinding.firstPager.currentItem == dayList.size - 1) {
            selectDay(dayList.last(), true)
        }
    }

    /**
     * Loads the draw records of the day pager's current page. Each page is queried until one
     * request succeeds, and afterwards its cached records are shown again without a request.
     */
    private fun getTodayTargetRecordData() {
        val page = scrollBinding.firstPager.currentItem
        // The page index is captured now; updateBottomPage ignores the result if the user has
        // since moved to another page.
        val updateUi = { updateBottomPage(page) }
        if (fetchedRecords.contains(page)) {
            if (!dayList[page].targetRecordData.isNullOrEmpty()) {
                updateUi()
            }
            return
        }

        // The window runs from that day's midnight key to 24 hours later.
        PaintApi.holder.getInstance().getGoalDrawQuery(
            dayList[page].timestamp,
            dayList[page].timestamp + TimeUnit.DAYS.toMillis(1),
            object : ResponseCallback<TargetRecordBean>(TargetRecordBean::class.java) {
                override fun onError(msg: String) {
                    super.onError(msg)
                }

                override fun onSuccess(response: TargetRecordBean) {
                    super.onSuccess(response)
                    // Only success marks the page as fetched, so after an error the next selection
                    // of the same day queries again.
                    fetchedRecords.add(page)
                    val records = response.data
                    if (records.isNullOrEmpty()) {
                        return
                    }
                    dayList[page].targetRecordData = arrayListOf<TargetRecordBean.TargetRecordData>().apply {
                        addAll(records)
                    }
                    updateUi()
                }
            }
        )
    }

    /**
     * Progress, tags and records come from the day pager's current item, not from day, so callers
     * pass the day at that index.
     */
    private fun selectDay(
        day: ShowData,
        immediate: Boolean
    ) {
        val binding = scrollBinding
        val topLayout = binding.topLayout
        for (i in 0 until topLayout.childCount) {
            val child = topLayout.getChildAt(i)
            // The header child whose index matches the day's column is highlighted, in opaque blue
            // for today and translucent white for any other day; every other label is cleared.
            if (i + 1 == day.dayOfWeek) {
                child.animateBackgroundColor(
                    if (day.isToday) 0xFF0878B8.toInt()
                    else Color.WHITE.withAlpha(0.35f)
                )
            } else {
                child.animateBackgroundColor(Color.TRANSPARENT)
            }
        }

        selectedDayOfWeek = day.dayOfWeek
        // The date pattern comes from a localized string, and a suffix is added when the day is
        // today.
        binding.descriptionText.text = SimpleDateFormat(
            getLocalizedString(R.string.page_latest_update),
            Locale.getDefault()
        ).format(day.timestamp) + if (day.isToday) context.getString(R.string.today_info) else ""

        // Finds the first week page containing the day; placeholders never match because their
        // timestamp is -1 and day keys are real times.
        var weekIndex = -1
        weekPages.forEachIndexed { index, week ->
            if (weekIndex == -1 && week.find { it.timestamp == day.timestamp } != null) {
                weekIndex = index
            }
        }
        if (weekIndex != -1 && weekIndex != binding.secondPager.currentItem) {
            // Prevents the week pager's callback from moving the day pager in response to this
            // programmatic scroll.
            suppressPageUpdate = true
            binding.secondPager.setCurrentItem(weekIndex, true)
        }

        val adapter = binding.firstPager.adapter as TargetDayAdapter
        adapter.updateProgress(binding.firstPager.currentItem)
        val targetDayData = dayList[binding.firstPager.currentItem].targetDayData
        TargetDayTags.fillTargetDayTags(targetDayData, binding.flexboxLayout, dpToPxInt(383f, context))
        // immediate redraws only the progress and tags, leaving the cached records and any request
        // untouched.
        if (immediate) return

        getTodayTargetRecordData()
    }

    /**
     * Shows a day's time bars only if that page is still the current one, and marks it selected in
     * the day adapter.
     */
    private fun updateBottomPage(page: Int) {
        val binding = scrollBinding
        if (binding.firstPager.currentItem == page) {
            val adapter = binding.firstPager.adapter as TargetDayAdapter
            adapter.toggleSelected(page)
            val item = dayList[page]
            PenTimeStats.fillTimeBars(
                item,
                binding.flexboxLayout,
                baseActivity.isLandscape()
            )
        }
    }


    /* ================= header labels ================= */

    private fun addTopLabel(text: String) {
        // A 24 dp label whose rounded background starts transparent; selectDay animates its color.
        val tag = TextView(context).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt().withAlpha(0.55f))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            background = createRoundedGradient(
                Color.TRANSPARENT,
                12f.dpToPxFloat(context)
            )
            setOnAvoidShakeClickListener { onTopLabelClicked(this, it) }
        }

        scrollBinding.topLayout.addView(
            tag,
            ViewGroup.LayoutParams(
                24f.dpToPxInt(context),
                24f.dpToPxInt(context)
            )
        )
    }

    private fun onTopLabelClicked(
        tv: TextView,
        view: View
    ) {
        // The label's position is the column inside the week page now shown; placeholder cells are
        // ignored.
        val index = scrollBinding.topLayout.indexOfChild(tv)
        scrollBinding.secondPager.apply {
            val page = weekPages[currentItem]
            page.getOrNull(index)?.let { day ->
                if (day.year != -1)
                    scrollBinding.firstPager.setCurrentItem(
                        dayList.indexOfFirst { it.timestamp == day.timestamp }
                    )
            }
        }
    }


    /* ================= utilities ================= */

    private fun updateLayoutForOrientation() {
        // Only tablets change layout: landscape shows the side scroll panel and the change-target
        // button and reserves 431 dp at the end through the guideline, while portrait hides both
        // and releases that space. Phones keep their layout as it is.
        val binding = scrollBinding
        if (isTablet()) {
            if (baseActivity.isLandscape()) {
                binding.nestedScrollView.animateVisible()
                binding.tvChangeTarget.animateVisible()
                binding.guideline.setGuidelineEnd(431f.dpToPxInt(context))
            } else {
                binding.nestedScrollView.animateGone()
                binding.tvChangeTarget.animateGone()
                binding.guideline.setGuidelineEnd(0)
            }
            (binding.firstPager.adapter as TargetDayAdapter).refreshTargets()
        }
    }


    /* ================= settings / events ================= */

    @Subscribe
    fun linkedResponseEvent(event: PaintColorsEvent) {
        // The adapter casts are nullable because the event can arrive before populateCalendar has
        // set the adapters.
        val binding = scrollBinding
        (binding.secondPager.adapter as TargetWeekAdapter?)?.setColors(event.colors)
        (binding.firstPager.adapter as TargetDayAdapter?)?.updateColors(event.colors)

        // Colors come in pairs per tag: entry 2i colors the title and starts the time bar's
        // gradient, and entry 2i+1 ends it. The list therefore needs at least twice as many
        // entries as there are tags.
        val colors = event.colors.map { Color.parseColor(it) }
        val flexboxLayout = binding.flexboxLayout
        for (index in 0 until flexboxLayout.childCount) {
            val child = flexboxLayout.getChildAt(index)
            child.findViewById<TextView>(R.id.tv_title).setTextColor(colors[index * 2])
            child.findViewById<DrawTimeView>(R.id.tt_draw_time).backgroundColors =
                intArrayOf(colors[index * 2], colors[index * 2 + 1])
        }
    }

    /**
     * Re-applies the tablet layout whenever the orientation changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    private fun onBackClick(view: View) {
        onBackPressed2()
    }

    @Subscribe
    fun refreshTargetDataEvent(event: RefreshTargetEvent) {
        // A saved target reloads only today's totals by forcing the current time, then redraws
        // today if it is on screen.
        loadTargetDays(
            System.currentTimeMillis(),
            force = true,
        ) {
            onTodayRefresh()
        }
    }

}
