/*
 * Shows one device's logs as a paged list with pull-to-refresh, and shows an empty-state view when
 * no logs are loaded. The device id comes from the launching intent. The adapter is bound straight
 * to the view model's shared deviceInfoList. Refresh resets the page index and clears that list
 * before requesting page one, while load-more requests the next page. Each logDataLive signal ends
 * both spinners, toggles the empty view and redraws the list. onResume calls autoRefresh, so the
 * list reloads from page one whenever the screen comes back.
 */
package com.vallelia.home.ui.devices.soapdispenser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R

import unnamed.AppViewModelFactory
import unnamed.DeviceLogAdapter
import unnamed.DeviceLogsBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.lifecycle.ViewModelProviders

class DeviceLogsActivity : BaseActivity<DeviceLogsBinding, DeviceLogsViewModel>() {
    /**
     * Stays 0 when the intent has no "deviceId" extra, and that 0 is then sent with every request.
     */
    private var deviceId = 0
    private var deviceLogAdapter: DeviceLogAdapter? = null


    private fun initRecyclerView() {
        binding.logsList.layoutManager = LinearLayoutManager(this)
        // The adapter holds the view model's own list, so rows the view model appends appear only
        // after the observer calls notifyDataSetChanged.
        deviceLogAdapter = DeviceLogAdapter(viewModel.deviceInfoList)
        binding.logsList.adapter = deviceLogAdapter
    }

    override fun initData() {
        super.initData()
        if (null != intent)
            deviceId = intent.getIntExtra("deviceId", 0)
        viewModel.initToolbarView(getString(R.string.main_device_logs_title))
        initRecyclerView()
        initRefreshView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.logDataLive.observe(this) {
            // Both spinners are stopped because the same event answers a refresh and a load-more
            // alike.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Show the empty-state view when no logs were loaded
            if (viewModel.deviceInfoList.size == 0)
                binding.logsLayout.visibility = View.VISIBLE
            else
                binding.logsLayout.visibility = View.GONE
            // The whole list is redrawn because the event does not say which rows were appended.
            deviceLogAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.refreshLayout.autoRefresh()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_logs
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): DeviceLogsViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(DeviceLogsViewModel::class.java)
    }

    private fun initRefreshView() {

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.requestDeviceLogsList(deviceId)
                // Ends the spinner after at most two seconds even if no result arrives; the
                // observer can end it sooner.
                refreshLayout.finishLoadMore(2000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.mFromPageIndex.set(1)
                // Clearing the list here makes the view model insert a fresh date header in front
                // of the first page.
                viewModel.deviceInfoList.clear()
                viewModel.requestDeviceLogsList(deviceId)
                refreshLayout.finishRefresh(2000)
            }
        })
    }
}
