/*
 * Renders a device list with two row kinds: type 0 rows show a device icon and model label, and
 * type 1 rows use a header layout and are left as inflated. For each device row, convert maps the
 * entity's device type to a model string and drawable, writes the model back into the entity, and
 * marks the image selected when the type equals selectDeviceType. Changing selectDeviceType alone
 * redraws nothing; rows show the new value only when bound again.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.DeviceModelEntity;

import java.util.List;

public class DeviceIconAdapter extends BaseMultiItemQuickAdapter<DeviceModelEntity, BaseViewHolder> {

    /**
     * Device type whose icon is drawn selected; the default 0 also matches device type 0.
     */
    public int selectDeviceType = 0;

    public DeviceIconAdapter(List<DeviceModelEntity> data) {
        super(data);
        // Each entity's getItemType picks the layout: 0 for device rows, 1 for headers.
        addItemType(0, R.layout.devices_icon_item_layout);
        addItemType(1,R.layout.devices_head_title_item);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceModelEntity deviceModelEntity) {
        // Header rows need no data, so only type 0 is filled in.
        if (deviceModelEntity.getItemType()==0){
            int type=deviceModelEntity.getDeviceType();
            ImageView imageView=helper.getView(R.id.deviceImage);
            // Selection is set in both branches because a recycled holder keeps the state of the
            // row it last showed.
            if (type==selectDeviceType){
                imageView.setSelected(true);
            }else {
                imageView.setSelected(false);
            }

            // Types not listed in the switch keep the empty model and resource 0, so the title is
            // blank and setImageResource receives 0.
            String model="";
            int iconRes=0;
           // Each device type maps to one model label and drawable, for example type 13 gives
           // PL-151063, and types 4, 5 and 10 give ZM-066, ZM-066S and ZM-066D.
           switch (type){
               case 2:
                   model="PL-151060";
                   iconRes=R.drawable.pl_151060;
                   break;
               case 3:
                   model="PL-151061";
                   iconRes=R.drawable.pl_151061;
                   break;
               case 13:
                   model="PL-151063";
                   iconRes=R.drawable.pl_151063;
                   break;
               case 12:
                   model="PL-151064";
                   iconRes=R.drawable.pl_151064;
                   break;
               case 1:
                   model="PL-151065";
                   iconRes=R.drawable.pl_151065;
                   break;
               case 0:
                   model="PL-151066";
                   iconRes=R.drawable.pl_151066;
                   break;
               case 11:
                   model="PL-151069";
                   iconRes=R.drawable.pl_151069;
                   break;

               case 14:
                   model="ZM-062";
                   iconRes=R.drawable.zm_062;
                   break;
               case 6:
                   model="ZM-060";
                   iconRes=R.drawable.zm_060;
                   break;
               case 7:
                   model="ZM-061";
                   iconRes=R.drawable.zm_061;
                   break;
               case 15:
                   model="ZM-063";
                   iconRes=R.drawable.zm_063;
                   break;
               case 8:
                   model="ZM-065";
                   iconRes=R.drawable.zm_065;
                   break;
               case 10:
                   model="ZM-066D";
                   iconRes=R.drawable.zm_066d;
                   break;
               case 4:
                   model="ZM-066";
                   iconRes=R.drawable.zm_066;
                   break;

               case 5:
                   model="ZM-066S";
                   iconRes=R.drawable.zm_066s;
                   break;
           }
            // The entity's device icon field receives the model label, so after binding it holds
            // the text shown in the row.
            deviceModelEntity.setDeviceIcon(model);
            helper.setText(R.id.titleText,model);
            helper.setImageResource(R.id.deviceImage,iconRes);
        }



    }

    public int getSelectDeviceType() {
        return selectDeviceType;
    }

    public void setSelectDeviceType(int selectDeviceType) {
        // The list must be refreshed, for example with notifyDataSetChanged, for the new selection
        // to appear.
        this.selectDeviceType = selectDeviceType;
    }
}
