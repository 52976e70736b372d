/*
 * Holds the views of the consumable statistics screen, taken from one array in a fixed order, plus
 * the view model field that a subclass fills through setViewModel. The constructor casts views[0]
 * to views[15] by position. The array a subclass passes must therefore keep exactly this order: a
 * wrong type at an index fails with ClassCastException, and an array shorter than sixteen fails
 * with ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.main.fragment.consumables.ConsumableStatisticViewModel;

public abstract class ConsumableStatisticBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvSpaceTitle;
    public final TextView tvConsumableDetailDate;
    public final TextView tvSelectDevice;
    public final TextView tvSelectConsumable;
    public final TextView tvSelectDate;
    public final TextView tvDeviceName;
    public final TextView tvDeviceLocation;
    public final TextView tvConsumableCount;
    public final RecyclerView rvConsumableYesterday;
    public final RecyclerView rvConsumableSelectType;
    public final TextView tvDetailNotFound;
    public final TextView textDataTrend;
    public final TextView tvYesterdayNotFound;
    public final TextView textDeviceAnalyse;
    public final View clDeviceAnalyse;
    /**
     * Public and not final; this constructor leaves it null.
     */
    public ConsumableStatisticViewModel viewModel;

    /**
     * localFieldCount is passed on to ViewDataBinding as the number of observable slots the
     * subclass can register.
     */
    protected ConsumableStatisticBinding(Object component, View root, int localFieldCount, Object[] views) {
        super(component, root, localFieldCount);
        refreshLayout = (SmartRefreshLayout) views[0];
        tvSpaceTitle = (TextView) views[1];
        tvConsumableDetailDate = (TextView) views[2];
        tvSelectDevice = (TextView) views[3];
        tvSelectConsumable = (TextView) views[4];
        tvSelectDate = (TextView) views[5];
        tvDeviceName = (TextView) views[6];
        tvDeviceLocation = (TextView) views[7];
        tvConsumableCount = (TextView) views[8];
        rvConsumableYesterday = (RecyclerView) views[9];
        rvConsumableSelectType = (RecyclerView) views[10];
        tvDetailNotFound = (TextView) views[11];
        textDataTrend = (TextView) views[12];
        tvYesterdayNotFound = (TextView) views[13];
        textDeviceAnalyse = (TextView) views[14];
        clDeviceAnalyse = (View) views[15];
    }

    public abstract void setViewModel(ConsumableStatisticViewModel viewModel);
}
