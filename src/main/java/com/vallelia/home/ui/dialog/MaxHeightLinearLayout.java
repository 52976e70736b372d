/*
 * Caps a RecyclerView's measured height by replacing the height spec passed into
 * LinearLayoutManager's measurement with an AT_MOST limit derived from maxHeight.
 */
package com.vallelia.home.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.DensityUtils;

/**
 * 扩展LinearLayoutManager，设置自定义高度
 */
public class MaxHeightLinearLayout extends LinearLayoutManager {

    public int maxHeight;
    public Context context;

    public MaxHeightLinearLayout(Context context, int maxHeight) {
        super(context);
        this.context = context;
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {

        // The incoming hSpec is discarded. AT_MOST lets the list shrink below the cap when its
        // children are shorter, and maxHeight goes through DensityUtils.dip2px with the stored
        // context.
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(this.context,
                                this.maxHeight), View.MeasureSpec.AT_MOST);
        super.setMeasuredDimension(childrenBounds, wSpec, newHeightSpec);
    }
}
