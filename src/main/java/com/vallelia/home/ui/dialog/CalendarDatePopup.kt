/*
 * Shows a bottom sheet with year and month wheels, starting at day 1 of the given month, and hands
 * the picked date to confirmClickListener before closing. The popup is built and wired in init, so
 * it is ready as soon as it is constructed. Cancel closes it without calling the listener.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import unnamed.ViewVisibilityUtils
import java.util.Calendar

class CalendarDatePopup(
    context: Context,
    defaultValue: CalendarDay,
) : BasePopupWindow(context) {
    /**
     * Receives the chosen date when confirm is tapped; while it is null, confirm only closes the
     * popup.
     */
    var confirmClickListener: ClickListener<CalendarDay>? = null

    init {
        setContentView(R.layout.view_date_wheel_picker)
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
        setPriority(Priority.HIGH)
        setBlurBackgroundEnable(true)

        // Runs after setContentView so that findViewById can find the wheel and the buttons.
        initView(defaultValue)
    }

    private fun initView(calendarDay: CalendarDay) {
        val wheelLayout = findViewById<DateWheelLayout>(R.id.dateWheelLayout)
        val calendar = Calendar.getInstance()

        val wheelMinDate = DateEntity.target(2022, 1, 1)
        // Calendar.MONTH counts from 0, hence the +1: in March it gives 3, so the last choice is
        // the 31st of the current month.
        val wheelMaxDate = DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 31)
        // Day is fixed to 1, so the starting position depends only on the default year and month.
        val initDate = DateEntity.target(calendarDay.year, calendarDay.month, 1)

        wheelLayout.setRange(wheelMinDate, wheelMaxDate, initDate)
        // Only year and month wheels are shown, which is why the day label is empty.
        wheelLayout.setDateMode(DateMode.YEAR_MONTH)
        wheelLayout.setDateLabel(context.getString(R.string.date_year_label), context.getString(R.string.date_month_label), "")

        val tvCancel = findViewById<TextView>(R.id.btn_cancel)
        val tvConfirm = findViewById<TextView>(R.id.btn_confirm)

        ViewVisibilityUtils.onClick(tvCancel) {
            this.dismiss()
        }
        ViewVisibilityUtils.onClick(tvConfirm) {
            val year: Int = wheelLayout.getSelectedYear()
            val month: Int = wheelLayout.getSelectedMonth()
            val day: Int = wheelLayout.getSelectedDay()
            // The listener runs before dismiss, while the wheel still holds the selection.
            confirmClickListener?.onClick(CalendarDay.from(year, month, day))
            this.dismiss()
        }
    }
}
