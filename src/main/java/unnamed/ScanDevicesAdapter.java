/*
 * Lists the scanned BleDeviceBean items, showing each one's trimmed name and an icon chosen from
 * that name. The add button is registered as a child click view, so its taps reach the adapter's
 * child click listener, not the row click listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.devices.BleDeviceBean;

import java.util.List;

/**
 * The devices found nearby and not yet bound: icon and number, and an add button (a child click).
 */
public class ScanDevicesAdapter extends BaseQuickAdapter<BleDeviceBean, BaseViewHolder> {

    public ScanDevicesAdapter(List<BleDeviceBean> data) {
        super(R.layout.item_scan_devices, data);
        // Registering the id here is what makes taps on btn_add_device reach the child click
        // listener.
        addChildClickViewIds(R.id.btn_add_device);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, BleDeviceBean item) {
        // A null name becomes an empty string and other names are trimmed, so " Lamp " shows as
        // "Lamp".
        String name = item.getName() == null ? "" : item.getName().trim();
        holder.setText(R.id.tv_device_name, name);
        // The icon is chosen from the same trimmed name, so surrounding spaces do not affect the
        // choice.
        DeviceIconHelper.setDeviceIconType((ImageView) holder.getView(R.id.iv_device_icon), name);
    }
}
