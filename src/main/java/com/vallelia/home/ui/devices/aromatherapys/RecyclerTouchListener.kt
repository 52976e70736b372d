/*
 * Turns a long-press drag over the schedule grid into painting. While the activity's isPlanItem is
 * set, each day cell the pointer moves over is set to the opposite of the activity's isSelect, and
 * its icon is updated in place. Near the top or bottom edge, the list scrolls by one row height
 * per move event, with scrolling briefly re-enabled on the layout manager for the call. Every
 * event is also passed to the activity's GestureDetector, whose long-press callback starts the
 * drag.
 */
package com.vallelia.home.ui.devices.aromatherapys

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.home.R
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity
import com.vallelia.home.enums.WorkPlanEnum
import unnamed.LogUtils

class RecyclerTouchListener (
    private val detector: GestureDetector,
    private val activity: AromatherapyAdvancedSettingActivity,
    private val layoutManager: ScrollControlLayoutManager
    ) :
        RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        // UP or CANCEL always ends the drag and re-enables scrolling. The rest runs only when a
        // child is under the pointer.
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            activity.isPlanItem = false
            layoutManager.setScrollEnable(true)
        }
        // Nothing in the block below runs when the pointer is between or beyond children.
        val view = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
        var recyclerScreenHeight: Int
        var motionEventY: Float
        var viewHeight: Int
        var scrollMoveTime: Long = 0
        var action: Int
        view?.let {
            viewHeight = it.height
            scrollMoveTime = viewHeight.toLong()
            //算出不可显示的recyclerView高度
            recyclerScreenHeight = recyclerView.height - viewHeight
            val childPosition = recyclerView.getChildAdapterPosition(view)
            if (childPosition != RecyclerView.NO_POSITION) {
                val model = activity.workPlanAdapter!!.data[childPosition] as AromatherapyWorkPlanEntity
                val imageView = view.findViewById<ImageView>(R.id.iv_top)!!
                action = motionEvent.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.i("ACTION_DOWN:$childPosition")
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Only day cells are painted, and only after a long press began on one;
                        // hour cells and plain moves fall through.
                        if (model.itemType == WorkPlanEnum.WORK_PLAN.itemType && activity.isPlanItem) {
                            motionEventY = motionEvent.y
                            LogUtils.i(
                                "onInterceptTouchEvent",
                                "ACTION_MOVE + motionEventY: $motionEventY,screenHeight:$recyclerScreenHeight"
                            )
                            // Sets the state rather than toggling it, so several move events
                            // within one cell leave it in the same state.
                            if (activity.isSelect == 0) {
                                model.isSelect = 1
                                imageView.setImageResource(R.drawable.home_selected)
                            } else if (activity.isSelect == 1) {
                                model.isSelect = 0
                                imageView.setImageResource(R.drawable.home_unselected)
                            }
                            //自动滑动
                            if (motionEventY > recyclerScreenHeight) {
                                //向上滑动
                                LogUtils.i("onInterceptTouchEvent", "ACTION_MOVE scrollBy Down")
                                // RecyclerView drops the vertical distance of smoothScrollBy while
                                // the layout manager reports it cannot scroll vertically, so
                                // scrolling is enabled just for the call.
                                layoutManager.setScrollEnable(true)
                                activity.binding!!.recyclerView.smoothScrollBy(
                                    0,
                                    scrollMoveTime.toInt()
                                )
                                layoutManager.setScrollEnable(false)
                            } else if (motionEventY < viewHeight || viewHeight == 0) {
                                //向下滑动
                                LogUtils.i("onInterceptTouchEvent", "ACTION_MOVE scrollBy Up")
                                layoutManager.setScrollEnable(true)
                                activity.binding!!.recyclerView.smoothScrollBy(
                                    0,
                                    -scrollMoveTime.toInt()
                                )
                                layoutManager.setScrollEnable(false)
                            }
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        activity.isPlanItem = false
                        layoutManager.setScrollEnable(true)
                        LogUtils.i("ACTION_UP:$childPosition")
                    }
                    MotionEvent.ACTION_UP -> {
                        activity.isPlanItem = false
                        layoutManager.setScrollEnable(true)
                        LogUtils.i("ACTION_UP:$childPosition")
                    }
                }
            }
        }
        // Its return value decides whether the RecyclerView intercepts the event from its
        // children.
        return detector.onTouchEvent(motionEvent)
    }
}
