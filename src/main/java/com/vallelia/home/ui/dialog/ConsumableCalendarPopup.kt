/*
 * Lets the user pick a start and an end date on a month calendar capped at today, then returns
 * them as a Bundle of second timestamps and an inclusive day count. Two radio buttons set the
 * shared startSelected flag, which decides whether a tapped day goes to startDate or endDate.
 * Tapping a button also moves the calendar to the date shown in that button's text. Tapping the
 * calendar title opens CalendarDatePopup to jump to another month, with a mask shown over this
 * popup until that one closes. Save refuses any range whose start is not strictly before its end.
 */
package com.vallelia.home.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import unnamed.LogUtils
import razerdp.util.animation.AnimationHelper
import unnamed.ToastUtils
import razerdp.util.animation.TranslationConfig
import unnamed.ViewVisibilityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ConsumableCalendarPopup(context: Context, startTimeMillis: Long, endTimeMillis: Long) : BasePopupWindow(context) {
    /**
     * Gets a Bundle with startTimeStamp and endTimeStamp in seconds, plus rangeDay.
     */
    var saveClickListener: ClickListener<Bundle>? = null
    private var calendarView: MaterialCalendarView? = null
    /**
     * Epoch milliseconds. These start as the constructor values, and a tapped day replaces them
     * with that local day at 00:00:00.
     */
    private var startDate = startTimeMillis
    private var endDate = endTimeMillis
    /**
     * True while the start button is active; the radio click handlers flip it.
     */
    private var startSelected = true
    private var dateFormat: SimpleDateFormat? = null

    init {
        setShowAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
        )
        setDismissAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
        )
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        // Formats the dates written by calendar taps; the initial button texts use a separate
        // formatter with the same pattern.
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        setUpContentView()
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun initView() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val rbStartDate = findViewById<RadioButton>(R.id.rb_start_date)
        val rbEndDate = findViewById<RadioButton>(R.id.rb_end_date)
        val calendarView = findViewById<MaterialCalendarView>(R.id.materialCalendarView)

        calendar.time = Date()
        val maxDate = CalendarDay.from(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // No day after today can be chosen.
        calendarView.state().edit().setMaximumDate(maxDate).commit()

        calendarView.setOnTitleClickListener {
            showCalendarDatePopup(calendarView.currentDate)
        }
        // The single calendar instance is shared by all these callbacks, and each one sets it
        // fully before reading it. CalendarDay months start at 1, so the month is reduced by 1 for
        // Calendar.
        calendarView.setOnDateChangedListener { widget, date, selected ->
            calendar.set(date.year, date.month - 1, date.day, 0, 0, 0)

            if (startSelected) {
                startDate = calendar.timeInMillis
                rbStartDate.text = dateFormat?.format(startDate)
            } else {
                endDate = calendar.timeInMillis
                rbEndDate.text = dateFormat?.format(endDate)
            }
        }

        this.calendarView = calendarView

        val startDt = Date(startDate)
        val endDt = Date(endDate)

        // The calendar opens on the start date's month with that day highlighted.
        calendar.time = startDt
        val startDay = CalendarDay.from(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
        calendarView.setCurrentDate(startDay)
        calendarView.setSelectedDate(startDay)

        val df = SimpleDateFormat()
        df.applyPattern("yyyy-MM-dd")
        // The radio handlers parse these texts back into dates, so they must keep the yyyy-MM-dd
        // form.
        rbStartDate.text = df.format(startDt)
        rbEndDate.text = df.format(endDt)

        // Shows the current start date on the calendar, then sends later taps to startDate.
        ViewVisibilityUtils.onClick(rbStartDate) {
            rbEndDate.isChecked = false
            val date = df.parse(rbStartDate.text.toString())
            if (date != null) {
                calendar.time = date
                val day = CalendarDay.from(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                calendarView.setCurrentDate(day)
                calendarView.setSelectedDate(day)
            }
            startSelected = true
        }
        // Same as the start handler, but for the end date.
        ViewVisibilityUtils.onClick(rbEndDate) {
            rbStartDate.isChecked = false
            val date = df.parse(rbEndDate.text.toString())
            if (date != null) {
                calendar.time = date
                val day = CalendarDay.from(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                calendarView.setCurrentDate(day)
                calendarView.setSelectedDate(day)
            }
            startSelected = false
        }

        val btnCancel = findViewById<Button>(R.id.btn_cancel_record)
        val btnSave = findViewById<Button>(R.id.btn_commit_record)

        ViewVisibilityUtils.onClick(btnCancel) {
            this.dismiss()
        }
        ViewVisibilityUtils.onClick(btnSave) {
            // For example, equal timestamps show the too-close message and leave the popup open.
            if (startDate > endDate) {
                ToastUtils.showShort(R.string.date_rang_invalid)
                return@onClick
            }
            if (startDate == endDate) {
                ToastUtils.showShort(R.string.date_rang_too_close)
                return@onClick
            }

            // With no listener set, save only closes the popup.
            saveClickListener?.let {
                // Inclusive count of local day numbers. For example, in UTC start 86_400_000 and end
                // 259_200_000 give 3 - 1 + 1 = 3.
                val rangeDay = localDayNumber(endDate) - localDayNumber(startDate) + 1L
                LogUtils.i("mStartDate:$startDate ,mEndDate: $endDate , rangeDay: $rangeDay")
                val bundle = Bundle().apply {
                    // Integer division truncates to whole seconds.
                    putLong("startTimeStamp", startDate / 1000)
                    putLong("endTimeStamp", endDate / 1000)
                    putInt("rangeDay", rangeDay.toInt())
                }
                it.onClick(bundle)
            }
            this.dismiss()
        }
    }

    private fun setUpContentView() {
        setContentView(R.layout.view_consumable_bottom_popup)
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun showCalendarDatePopup(calendarDay: CalendarDay) {
        val bgMask = findViewById<FrameLayout>(R.id.flMaskLayout)
        // The mask stays visible until MaskDismissListener hides it when the child popup closes.
        ViewVisibilityUtils.visible(bgMask)

        val activity: Activity = context
        val calendarDatePopup = CalendarDatePopup(activity, calendarDay)
        // Only changes which month is shown; the selection, startDate and endDate stay as they
        // are.
        calendarDatePopup.confirmClickListener = ClickListener {
            calendarView?.currentDate = it
        }
        calendarDatePopup.setOnDismissListener(MaskDismissListener(bgMask))
        calendarDatePopup.showPopupWindow()
    }
}
