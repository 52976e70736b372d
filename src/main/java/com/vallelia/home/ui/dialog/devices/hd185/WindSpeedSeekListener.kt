/*
 * Keeps the wind-speed label in step with the seek bar. Each progress change is cut to a multiple
 * of 5 and written back to the bar, then shown as progress plus 40 percent, with the label's
 * horizontal bias set to progress out of 60.
 */
package com.vallelia.home.ui.dialog.devices.hd185

import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class WindSpeedSeekListener(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val textView: TextView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        var progress = progress
        // snap the progress to a multiple of 5
        progress = (Math.round((progress / 5).toDouble()) * 5).toInt()
        seekBar?.progress = progress
        val value = progress + 40
        val windSpeed = progress / 60f
        layoutParams.horizontalBias = windSpeed
        textView.layoutParams = layoutParams
        textView.text = value.toString() + "%"
        textView.requestLayout()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
