/*
 * Binds DeviceEntity rows into a multi-type list, where type 0 rows use the item_device_card
 * layout and type 1 rows use the item_device_room_head layout. For a card, convert sets the room
 * label, the visibility of six status icons, a device icon chosen by category, and an online or
 * offline colour scheme; any other type only gets its room inner name. Rows with a positive link
 * id combine two sets of status fields, while other rows read only the first set. selectedRoomId
 * is read during binding, so setSelectRoom redraws every row after changing it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.devices.DeviceEntity;

import java.util.List;

/**
 * device list adapter
 */
public class DeviceAdapter extends BaseMultiItemQuickAdapter<DeviceEntity, BaseViewHolder> {
  /**
   * Cards whose room id equals this value hide their room label; it starts at 0 and is compared
   * with each card's room id during binding.
   */
  public int selectedRoomId = 0;

  public DeviceAdapter(List<DeviceEntity> data) {
    super(data);

    addItemType(0, R.layout.item_device_card);
    addItemType(1, R.layout.item_device_room_head);
  }

  /**
   * Empties the adapter's data list in place, then asks for a full redraw because every row is
   * gone.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void clear() {
    getData().clear();
    this.notifyDataSetChanged();
  }

  /**
   * A full redraw is needed because every card's room label visibility depends on this id.
   */
  public void setSelectRoom(int roomId) {
    this.selectedRoomId = roomId;
    this.notifyDataSetChanged();
  }

  @Override
  public void convert(BaseViewHolder helper, DeviceEntity item) {
    // Any item type other than 0 is bound as a room header.
    if (item.getItemType() == 0) {
      // Example: with selectedRoomId 3, a card in room 3 hides its label, while a card in room 5
      // shows its room name.
      if (selectedRoomId == item.getRoomId()) {
        helper.setVisible(R.id.tv_room, false);
      } else {
        helper.setVisible(R.id.tv_room, true);
        // An empty room name clears the label's text.
        if (!TextUtils.isEmpty(item.getRoomName())) {
          helper.setText(R.id.tv_room, item.getRoomName());
        } else {
          helper.setText(R.id.tv_room, "");
        }
      }

      // setGone(view, true) hides the view. With a link id, the power and remain icons stay hidden
      // only while both of their statuses are non-zero, and the fault and paper icons stay hidden
      // only while both are zero. For example, powerStatus 1 with powerStatus2 0 shows the power
      // icon. Water and filter read only the first status.
      if (item.getLinkId() > 0) {
        helper.setGone(R.id.iv_power_status, item.getPowerStatus() != 0 && item.getPowerStatus2() != 0);
        helper.setGone(R.id.iv_paper_bucket_paper_status, item.getRemainStatus() != 0 && item.getRemainStatus2() != 0);
        helper.setGone(R.id.iv_fault_status, item.getFaultStatus() == 0 && item.getFaultStatus2() == 0);
        helper.setGone(R.id.iv_paper_status, item.getPaperStatus() == 0 && item.getPaperStatus2() == 0);
        helper.setGone(R.id.iv_water_status, item.getWaterStatus() == 0);
        helper.setGone(R.id.iv_filter_status, item.getFilterStatus() == 0);
      } else {
        // Without a link id, each icon follows its first status alone.
        helper.setGone(R.id.iv_power_status, item.getPowerStatus() != 0);
        helper.setGone(R.id.iv_paper_bucket_paper_status, item.getRemainStatus() != 0);
        helper.setGone(R.id.iv_fault_status, item.getFaultStatus() == 0);
        helper.setGone(R.id.iv_paper_status, item.getPaperStatus() == 0);
        helper.setGone(R.id.iv_water_status, item.getWaterStatus() == 0);
        helper.setGone(R.id.iv_filter_status, item.getFilterStatus() == 0);
      }

      // The focus text is shown only when abnormalSize exceeds 3, so a value of 4 shows it and 3
      // hides it.
      helper.setGone(R.id.tv_focus, item.getAbnormalSize() <= 3);
      helper.setText(R.id.tv_device_name, item.getDeviceName());

      // Categories 302 and 303 take their icon from the item's own icon value through
      // DeviceIconHelper. The other listed categories get a fixed image, and any unlisted category
      // falls to the default image.
      switch (item.getDeviceCategoryId()) {
        case 302:
        case 303:
          DeviceIconHelper.setPaperBoxModuleIcon(helper.getView(R.id.ic_device), item.getDeviceIcon());
          break;
        case 501:
        case 504:
          helper.setImageResource(R.id.ic_device, 2131558498);
          break;
        case 510:
          helper.setImageResource(R.id.ic_device, 2131558494);
          break;
        case 1501:
          helper.setImageResource(R.id.ic_device, 2131558456);
          break;
        case 1201:
          helper.setImageResource(R.id.ic_device, 2131558442);
          break;
        case 1202:
          helper.setImageResource(R.id.ic_device, 2131558536);
          break;
        case 403:
        case 404:
        case 405:
          helper.setImageResource(R.id.ic_device, 2131558441);
          break;
        case 406:
          helper.setImageResource(R.id.ic_device, 2131558529);
          break;
        default:
          helper.setImageResource(R.id.ic_device, 2131558457);
      }

      // A linked card counts as online only when both online statuses equal 1; a single status
      // that is not 1 selects the offline scheme.
      if (item.getLinkId() > 0) {
        if (item.getOnlineStatus() == 1 && item.getOnlineStatus2() == 1) {
          helper.setBackgroundResource(R.id.cl_device, 2131230955);
          helper.setTextColor(R.id.tv_focus, getContext().getColor(2131099777));
          helper.setTextColor(R.id.tv_device_name, getContext().getColor(2131099681));
          helper.setTextColor(R.id.tv_room, getContext().getColor(2131099728));
          helper.setImageResource(R.id.iv_power_status, 2131558557);
          helper.setImageResource(R.id.iv_fault_status, 2131558416);
          helper.setImageResource(R.id.iv_paper_status, 2131558464);
          helper.setImageResource(R.id.iv_water_status, 2131558624);
          helper.setImageResource(R.id.iv_filter_status, 2131558562);
          // The paper bucket image is chosen from two category groups. Category 1501 hides the
          // icon even when the remain status above showed it, and categories in neither group
          // leave the image unchanged here.
          if (item.getDeviceCategoryId() == 1201 || item.getDeviceCategoryId() == 501 || item.getDeviceCategoryId() == 504
                  || item.getDeviceCategoryId() == 1202 || item.getDeviceCategoryId() == 510) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558571);
          } else if (item.getDeviceCategoryId() == 403 || item.getDeviceCategoryId() == 404 || item.getDeviceCategoryId() == 405
                  || item.getDeviceCategoryId() == 302 || item.getDeviceCategoryId() == 303 || item.getDeviceCategoryId() == 406) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558617);
          } else if (item.getDeviceCategoryId() == 1501) {
            helper.setGone(R.id.iv_paper_bucket_paper_status, true);
          }

        } else {
          // The offline scheme sets the same views as the online branch, each with its alternate
          // background, colour or image resource.
          helper.setBackgroundResource(R.id.cl_device, 2131230954);
          helper.setTextColor(R.id.tv_focus, getContext().getColor(R.color.white));
          helper.setTextColor(R.id.tv_device_name, getContext().getColor(2131099799));
          helper.setTextColor(R.id.tv_room, getContext().getColor(2131099800));
          helper.setImageResource(R.id.iv_power_status, 2131558558);
          helper.setImageResource(R.id.iv_fault_status, 2131558418);
          helper.setImageResource(R.id.iv_paper_status, 2131558466);
          helper.setImageResource(R.id.iv_water_status, 2131558625);
          helper.setImageResource(R.id.iv_filter_status, 2131558563);
          if (item.getDeviceCategoryId() == 1201 || item.getDeviceCategoryId() == 501 || item.getDeviceCategoryId() == 504
                  || item.getDeviceCategoryId() == 1202 || item.getDeviceCategoryId() == 510) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558581);
          } else if (item.getDeviceCategoryId() == 403 || item.getDeviceCategoryId() == 404 || item.getDeviceCategoryId() == 405
                  || item.getDeviceCategoryId() == 302 || item.getDeviceCategoryId() == 303 || item.getDeviceCategoryId() == 406) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558618);
          } else if (item.getDeviceCategoryId() == 1501) {
            helper.setGone(R.id.iv_paper_bucket_paper_status, true);
          }
        }
      } else {
        // Unlinked cards decide between online and offline from the first online status alone,
        // then apply the same two schemes as linked cards.
        if (item.getOnlineStatus() == 1) {
          helper.setBackgroundResource(R.id.cl_device, 2131230955);
          helper.setTextColor(R.id.tv_focus, getContext().getColor(2131099777));
          helper.setTextColor(R.id.tv_device_name, getContext().getColor(2131099681));
          helper.setTextColor(R.id.tv_room, getContext().getColor(2131099728));
          helper.setImageResource(R.id.iv_power_status, 2131558557);
          helper.setImageResource(R.id.iv_fault_status, 2131558416);
          helper.setImageResource(R.id.iv_paper_status, 2131558464);
          helper.setImageResource(R.id.iv_water_status, 2131558624);
          helper.setImageResource(R.id.iv_filter_status, 2131558562);
          if (item.getDeviceCategoryId() == 1201 || item.getDeviceCategoryId() == 501 || item.getDeviceCategoryId() == 504
                  || item.getDeviceCategoryId() == 1202 || item.getDeviceCategoryId() == 510) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558571);
          } else if (item.getDeviceCategoryId() == 403 || item.getDeviceCategoryId() == 404 || item.getDeviceCategoryId() == 405
                  || item.getDeviceCategoryId() == 302 || item.getDeviceCategoryId() == 303 || item.getDeviceCategoryId() == 406) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558617);
          } else if (item.getDeviceCategoryId() == 1501) {
            helper.setGone(R.id.iv_paper_bucket_paper_status, true);
          }

        } else {
          helper.setBackgroundResource(R.id.cl_device, 2131230954);
          helper.setTextColor(R.id.tv_focus, getContext().getColor(R.color.white));
          helper.setTextColor(R.id.tv_device_name, getContext().getColor(2131099799));
          helper.setTextColor(R.id.tv_room, getContext().getColor(2131099800));
          helper.setImageResource(R.id.iv_power_status, 2131558558);
          helper.setImageResource(R.id.iv_fault_status, 2131558418);
          helper.setImageResource(R.id.iv_paper_status, 2131558466);
          helper.setImageResource(R.id.iv_water_status, 2131558625);
          helper.setImageResource(R.id.iv_filter_status, 2131558563);
          if (item.getDeviceCategoryId() == 1201 || item.getDeviceCategoryId() == 501 || item.getDeviceCategoryId() == 504
                  || item.getDeviceCategoryId() == 1202 || item.getDeviceCategoryId() == 510) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558581);
          } else if (item.getDeviceCategoryId() == 403 || item.getDeviceCategoryId() == 404 || item.getDeviceCategoryId() == 405
                  || item.getDeviceCategoryId() == 302 || item.getDeviceCategoryId() == 303 || item.getDeviceCategoryId() == 406) {
            helper.setImageResource(R.id.iv_paper_bucket_paper_status, 2131558618);
          } else if (item.getDeviceCategoryId() == 1501) {
            helper.setGone(R.id.iv_paper_bucket_paper_status, true);
          }
        }
      }
    } else {
      // Header rows only set the room inner name on the view with this id.
      helper.setText(2131297190, item.getRoomInnerName());
    }
  }
}
