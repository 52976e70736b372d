/*
 * Shows the user's consumable goods in a swipeable list filled from the view model's goodsList. A
 * pull-to-refresh, or any onResume, asks the view model for the list. Its requestGoodsLive event
 * then ends the refresh, shows or hides the empty view and redraws the adapter. Swiping a row
 * reveals a delete button, and confirming the popup sends a delete request. The requestDeleteLive
 * event that follows starts a fresh reload. Tapping a row opens ConsumableAddDetailActivity with
 * that entity as a Parcelable under "goodsInfo".
 */
package com.vallelia.home.ui.me

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.ui.dialog.SureHintPopup
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import unnamed.ActivityConsumableManagerBinding
import unnamed.AppViewModelFactory
import unnamed.ConsumableManagerAdapter
import unnamed.DensityUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuItem
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProviders

class ConsumableManagerActivity :
    BaseActivity<ActivityConsumableManagerBinding, ConsumableManagerViewModel>() {

    private var mConsumableManagerAdapter: ConsumableManagerAdapter? = null

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_consumable_manager

    override fun initViewModel(): ConsumableManagerViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        ).get(ConsumableManagerViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        viewModel.initToolbarView(
            getString(R.string.main_consumable_manager),
            getString(R.string.main_devices_add)
        )
        initRecyclerView()
        initRefreshView()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Runs only when the list request returned non-null data. Failed requests leave the
        // spinner to the delayed finish set in onRefresh.
        viewModel.uc.requestGoodsLive.observe(this) {
            binding.refreshLayout.finishRefresh()
            // The empty view follows the list size after each reload, for example 0 items shows it
            // and 3 items hide it.
            if (viewModel.goodsList.size == 0) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
            mConsumableManagerAdapter?.notifyDataSetChanged()
        }

        // The deleted row is not removed locally; the auto refresh fetches the list again, and the
        // reload drops the row.
        viewModel.uc.requestDeleteLive.observe(this) {
            ToastUtils.show(R.string.record_edit_delete_goods_toast)
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen becomes visible, including the first show and a return from
        // the detail screen.
        binding.refreshLayout.autoRefresh()
    }

    private fun initRefreshView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestGoodsConsumableUserListGet()
                // Closes the refresh indicator after 2000 ms whether or not the request has
                // finished, so a failed request does not leave it spinning.
                refreshLayout.finishRefresh(2000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // There is no paging: load-more does not request anything and only closes its
                // indicator after 1000 ms.
                refreshLayout.finishLoadMore(1000)
            }
        })
    }

    private fun initRecyclerView() {
        // The !! throws at startup if the layout has no view with this id.
        val recyclerView = findViewById<SwipeRecyclerView>(R.id.rv_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // 创建菜单：
        recyclerView.setSwipeMenuCreator { swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int ->
            val deleteItem = SwipeMenuItem(this)
            // Every row gets a single right-side delete button, full row height and 80 dp wide.
            deleteItem.setImage(getDrawable(R.mipmap.ic_me_delete))
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            deleteItem.setWidth(DensityUtils.dp2px(80F))
            deleteItem.setBackground(getDrawable(R.drawable.shape_color_PrimaryColor))
            swipeRightMenu.addMenuItem(deleteItem)
        }
        // 监听菜单点击：
        recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            val goodsInfoEntity = viewModel.goodsList[position]
            // The menu position indexes goodsList directly. Deletion waits for the user to confirm
            // in the popup.
            if (goodsInfoEntity != null) {
                showDeviceConsumablePopup(goodsInfoEntity.goodsId)
            }
        }
        // The adapter is built from the view model's goodsList, and redraws rely on
        // notifyDataSetChanged from the requestGoodsLive observer.
        mConsumableManagerAdapter = ConsumableManagerAdapter(viewModel.goodsList)
        recyclerView.adapter = (mConsumableManagerAdapter)
        mConsumableManagerAdapter?.setOnItemClickListener { adapter, _, pos ->
            val goodsInfoEntity: GoodsInfoEntity =
                adapter.data[pos] as GoodsInfoEntity
            val bundle = Bundle()
            // The entity goes to the detail screen under the key "goodsInfo", so the receiving
            // screen must read the same key.
            bundle.putParcelable("goodsInfo", goodsInfoEntity)
            startActivity(ConsumableAddDetailActivity::class.java, bundle)
        }
    }

    private fun showDeviceConsumablePopup(id: Int) {
        val sureHintPopup =
            SureHintPopup(this@ConsumableManagerActivity, getString(R.string.is_delete_goods))
        sureHintPopup.setClickListener {
            // Runs only when the user confirms; the id passed is the goodsId of the swiped row.
            viewModel.requestGoodsConsumableUserDelete(id)
        }
        sureHintPopup.showPopupWindow()
    }
}
