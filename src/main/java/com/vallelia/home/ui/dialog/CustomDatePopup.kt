/*
 * Shows a bottom popup for choosing a date range, with one wheel shared by a start button and an
 * end button. startSelected decides which end a wheel pick changes. A pick on one end pulls the
 * other end along if they would cross, so start stays on or before end. Save reports both ends in
 * epoch seconds and an inclusive day count through the save listener, then closes the popup. The
 * views are bound once from init, so the start and end given to the constructor are shown right
 * away.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.RadioButton
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.vallelia.home.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.TranslationConfig
import razerdp.util.animation.AnimationHelper
import unnamed.ClickListener
import unnamed.LogUtils
import unnamed.ToastUtils
import unnamed.onClick

/**
 * start and end are epoch milliseconds.
 */
class CustomDatePopup(context: Context, start: Long, end: Long) :
    BasePopupWindow(context) {
    /**
     * Start of the range in epoch milliseconds. After a wheel pick it holds that day at 00:00:00
     * local time.
     */
    private var startDate = start
    private var endDate = end
    /**
     * True while the wheel edits the start and false while it edits the end. Tapping the two date
     * buttons flips it.
     */
    private var startSelected = true

    /**
     * Formats in the device's default time zone, the same zone the shared Calendar uses to turn
     * picks into milliseconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var saveClickListener: ClickListener<Bundle>? = null

    fun setSaveClickListener(listener: ClickListener<Bundle>) { saveClickListener = listener }

    init {
        setShowAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        )
        setDismissAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
        )
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        setUpContentView()
    }

    private fun initView() {
        val calendar = Calendar.getInstance()

        val checkBoxStartDate = findViewById<RadioButton>(R.id.cb_start_date)
        val checkBoxEndDate = findViewById<RadioButton>(R.id.cb_end_date)

        val dateWheelLayout = findViewById<DateWheelLayout>(R.id.date_picker)

        // The wheel allows dates from 1 January 2022 up to today, and today is read before
        // calendar is moved to the start date. The same calendar is reused for every later
        // conversion.
        dateWheelLayout.setRange(DateEntity.target(2022, 1, 1), DateEntity.target(calendar))
        calendar.time = Date(startDate)
        dateWheelLayout.setDefaultValue(DateEntity.target(calendar))
        dateWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        dateWheelLayout.setDateLabel(context.getString(R.string.year), context.getString(R.string.month), context.getString(R.string.day));
        dateWheelLayout.setOnDateSelectedListener { year, month, day ->
            if (startSelected) {
                // month - 1 converts the picker's month to Calendar's zero-based month, and the
                // time of day is set to 00:00:00.
                calendar.set(year, month - 1, day, 0, 0, 0)
                startDate = calendar.timeInMillis
                checkBoxStartDate.text = dateFormat.format(startDate)
                // A start picked after the end drags the end to it, and the else branch does the
                // mirror image. For example, moving the start to 5 March while the end is 3 March
                // sets the end to 5 March.
                if (startDate > endDate) {
                    endDate = startDate
                    checkBoxEndDate.text = dateFormat.format(startDate)
                }
            } else {
                calendar.set(year, month - 1, day, 0, 0, 0)
                endDate = calendar.timeInMillis
                checkBoxEndDate.text = dateFormat.format(endDate)
                if (startDate > endDate) {
                    startDate = endDate
                    checkBoxStartDate.text = dateFormat.format(endDate)
                }
            }
        }

        checkBoxStartDate.text = dateFormat.format(startDate)
        checkBoxEndDate.text = dateFormat.format(endDate)
        // Tapping a date button unchecks the other button, moves the wheel to that button's date
        // and makes later picks edit that end.
        checkBoxStartDate.onClick {
            checkBoxEndDate.isChecked = false
            calendar.time = Date(startDate)
            dateWheelLayout?.setDefaultValue(DateEntity.target(calendar))

            startSelected = true
        }

        checkBoxEndDate.onClick {
            checkBoxStartDate.isChecked = false

            calendar.time = Date(endDate)
            dateWheelLayout?.setDefaultValue(DateEntity.target(calendar))

            startSelected = false
        }

        val dialogCancelClick = findViewById<Button>(R.id.dialog_cancel_click)
        val dialogSaveClick = findViewById<Button>(R.id.dialog_save_click)

        dialogCancelClick.onClick {
            this@CustomDatePopup.dismiss()
        }

        dialogSaveClick.onClick {
            // Blocks a save where start is after end, a case the wheel handler otherwise prevents.
            if (startDate > endDate) {
                ToastUtils.showShort(R.string.start_time_tip)
                return@onClick
            }

            if (saveClickListener != null) {
                // The count is inclusive and uses whole local days since the epoch. Both ends on the
                // same day give 1; the 1st to the 3rd gives 3.
                val rangeDay = localDayNumber(endDate) - localDayNumber(startDate) + 1
                LogUtils.i("mStartDate:" + startDate + " ,mEndDate: $endDate , rangeDay: $rangeDay")
                val bundle = Bundle()
                // Timestamps are sent in whole seconds by integer division, so 1700000000999 ms
                // becomes 1700000000.
                bundle.putLong("startTimeStamp", startDate / 1000)
                bundle.putLong("endTimeStamp", endDate / 1000)
                bundle.putInt("rangeDay", rangeDay.toInt())
                saveClickListener?.onClick(bundle)
            }
            // The popup closes after any save that passes the check, whether or not a listener was
            // set.
            this@CustomDatePopup.dismiss()
        }
    }

    /**
     * Called once from init, so each view listener is attached a single time for the life of the
     * popup.
     */
    private fun setUpContentView() {
        setContentView(R.layout.popup_date_layout)
        initView()
    }


}

/** The number of whole local days since the epoch at millis, as the date popups count a range. */
internal fun localDayNumber(millis: Long): Long =
    TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis))
