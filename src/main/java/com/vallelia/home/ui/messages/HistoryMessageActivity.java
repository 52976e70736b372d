/*
 * Shows a paged list of handled alarm messages for a space picked from a popup, and opens the
 * matching device screen when a message is tapped. initData requests the spaces, builds the popup
 * and wires the list and refresh listeners, while initViewObservable reacts to the view model's
 * events. When the space response arrives it sets selectedSpaceEvent, and that observer calls
 * autoRefresh. onRefresh then clears the list, resets the page to 1 and requests messages for the
 * selected space. The messagesLoadedEvent observer stops the indicators, gives messageList to the
 * adapter and toggles the empty view.
 */
package com.vallelia.home.ui.messages;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.MessageReadEntity;
import com.vallelia.home.ui.devices.aromatherapys.AromatherapyDeviceActivity;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapyActivity;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceActivity;
import com.vallelia.home.ui.devices.inductionpaperbox.InductionPaperBoxDeviceActivity;
import com.vallelia.home.ui.devices.inductionpaperbox.zmpaperbox.ZMInductionPaperBoxDeviceActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md001.SecondPaperBoxModuleActivity;
import com.vallelia.home.ui.devices.paperboxmodule.md002.PaperBoxModule002Activity;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01Activity;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserActivity;
import com.vallelia.home.ui.devices.soapdispenser.sd056.SoapDispenser056Activity;
import com.vallelia.home.ui.dialog.MessageFamilyPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppViewModelFactory;
import unnamed.HistoryMessageBinding;
import unnamed.MessageReadAdapter;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;

public class HistoryMessageActivity extends BaseActivity<HistoryMessageBinding, HistoryMessageViewModel> {

    /**
     * Built in initData; it only gets its rows when spaceListLoadedEvent fires and setHomeList
     * passes it viewModel.spaceList.
     */
    private MessageFamilyPopup messageFamilyPopup;
    private MessageReadAdapter historyMessageAdapter;
    /**
     * Empty list the adapter starts with; onRefresh hands it back to the adapter so old rows
     * disappear while page 1 loads. Nothing in this class adds to it.
     */
    private List<MessageReadEntity> mData;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history_message;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * Builds the adapter and turns a tapped message into a device screen launch, with a bundle of
     * deviceId plus the role and rooms of the message's space.
     */
    private void initRecyclerView() {
        mData = new ArrayList<>();
        historyMessageAdapter = new MessageReadAdapter(mData);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(historyMessageAdapter);

        historyMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row is read from viewModel.messageList, because the
                // messagesLoadedEvent observer makes that list the adapter's data.
                MessageReadEntity messageReadEntity = viewModel.messageList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("deviceId", messageReadEntity.getDeviceId());
                // Finds the message's space by spaceId. If none matches, the bundle carries no
                // roleId or roomList, only deviceId and any type-specific strings added below.
                for (HomeEntity homeEntity : viewModel.spaceList) {
                    if (homeEntity.getSpaceId() == messageReadEntity.getSpaceId()) {
                        bundle.putInt("roleId", homeEntity.getRoleId());
                        bundle.putParcelableArrayList("roomList", (ArrayList<? extends Parcelable>) homeEntity.getRooms());
                        break;
                    }
                }
                // deviceNo is tested by substring in this order, and the first match wins. For
                // example, "PDR16" does not contain "PD016", so it reaches the R16 branch. A
                // deviceNo that matches no branch shows a toast instead of opening a screen.
                if (messageReadEntity.getDeviceNo().contains("AD090")) {
                    startActivity(AromatherapyDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("PD016")) {
                    // PD016, R16 and G16 devices share one screen, and deviceTypeNo tells them apart.
                    bundle.putString("deviceTypeNo", "016");
                    startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("PDR16")) {
                    bundle.putString("deviceTypeNo", "R16");
                    startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("PDG16")) {
                    bundle.putString("deviceTypeNo", "G16");
                    startActivity(InductionPaperBoxDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("MD001")) {
                    // MD001 also passes deviceIcon. The two listed icon values open the second
                    // module screen and any other value opens the first; these MD branches launch
                    // through the view model rather than the activity.
                    String deviceIcon = messageReadEntity.getDeviceIcon();
                    bundle.putString("deviceIcon", deviceIcon);
                    if (deviceIcon.equals("ZM-066D") || deviceIcon.equals("PL-151069")) {
                        viewModel.startActivity(SecondPaperBoxModuleActivity.class, bundle);
                    } else {
                        viewModel.startActivity(PaperBoxModuleActivity.class, bundle);
                    }

                } else if (messageReadEntity.getDeviceNo().contains("MD002")) {
                    String deviceIcon = messageReadEntity.getDeviceIcon();
                    bundle.putString("deviceIcon", deviceIcon);
                    viewModel.startActivity(PaperBoxModule002Activity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("HD185")) {
                    startActivity(HandDryerDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("SD055")) {
                    startActivity(SoapDispenserActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("ZM063")) {
                    startActivity(ZMInductionPaperBoxDeviceActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("ZM090")) {
                    startActivity(ZMAromatherapyActivity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("SD01")) {
                    startActivity(SoapDispenser01Activity.class, bundle);
                } else if (messageReadEntity.getDeviceNo().contains("SD056")) {
                    startActivity(SoapDispenser056Activity.class, bundle);
                } else {
                    ToastUtils.showLong(2131755361);
                }

            }
        });
    }

    @Override
    public void initData() {
        // Order matters: the space request and the popup are set up before the listeners, and the
        // first message load waits for the space response.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        viewModel.setTitleText(getString(2131755595));
        viewModel.requestSpaceListGet(0, 2);
        messageFamilyPopup = new MessageFamilyPopup(this);
        // The position indexes viewModel.spaceList directly, which works because the popup was
        // given that same list. Setting selectedSpaceEvent makes its observer reload page 1 for
        // the new space.
        messageFamilyPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                binding.familyText.setText(viewModel.spaceList.get(position).getSpaceName());
                viewModel.uiEvents.selectedSpaceEvent.setValue(viewModel.spaceList.get(position));
            }
        });
        initEvent();
        initRecyclerView();
        initRefreshView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.spaceListLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                messageFamilyPopup.setHomeList(viewModel.spaceList);
            }
        });

        viewModel.uiEvents.selectedSpaceEvent.observe(this, new Observer<HomeEntity>() {
            @Override
            public void onChanged(HomeEntity homeEntity) {
                // Every new selection reloads from page 1, whether it came from the first space
                // response, a later space response or the popup.
                binding.refreshLayout.autoRefresh();
            }
        });
        viewModel.uiEvents.messagesLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The same event ends both refresh and load-more requests, so both indicators are
                // closed here.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // The adapter gets the view model's own list, so later pages appended by addAll
                // show up in the same instance.
                historyMessageAdapter.setNewInstance(viewModel.messageList);

                if (viewModel.messageList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public HistoryMessageViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(HistoryMessageViewModel.class);
    }


    private void initEvent() {
        binding.familyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFamilyPopup.showPopupWindow(binding.familyText);
            }
        });
    }

    /**
     * Both callbacks read selectedSpaceEvent's value, so they rely on a space having been selected
     * first. Each requests 20 messages per page.
     */
    private void initRefreshView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex was already advanced by the previous response; after page 1 arrives it
                // is 2, so this asks for page 2.
                viewModel.requestMessageAlarmHandledMessageGet(viewModel.uiEvents.selectedSpaceEvent.getValue().getSpaceId(), viewModel.pageIndex.get(), 20);
                // The indicator is closed after 2000 ms even if no response comes; the observer
                // closes it sooner when messages arrive.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list, resets the page and shows the empty mData before requesting, so
                // page 1 is not appended after stale rows.
                viewModel.messageList.clear();//清除缓存数据
                viewModel.pageIndex.set(1);
                historyMessageAdapter.setNewInstance(mData);
                viewModel.requestMessageAlarmHandledMessageGet(viewModel.uiEvents.selectedSpaceEvent.getValue().getSpaceId(), viewModel.pageIndex.get(), 20);
                refreshLayout.finishRefresh(2000);
            }
        });
    }

}
