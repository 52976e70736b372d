/*
 * Keeps the user's consumable list and two one-shot events for the manager screen. The list
 * request replaces the contents of goodsList and then fires requestGoodsLive. The delete request
 * fires requestDeleteLive without changing the list. The screen reacts to that event by reloading
 * the whole list.
 */
package com.vallelia.home.ui.me

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.ui.base.ToolbarViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ApiRepository
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SingleLiveEvent

class ConsumableManagerViewModel(
    application: Application,
    model: ApiRepository
) : ToolbarViewModel<ApiRepository>(application, model) {
    /**
     * Its contents are replaced by each successful reload. The adapter is built from this list.
     */
    var goodsList: ObservableList<GoodsInfoEntity> = ObservableArrayList()

    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    class UiEvents {
        val requestGoodsLive = SingleLiveEvent<Boolean>()
        val requestDeleteLive = SingleLiveEvent<Boolean>()
    }

    val uc = UiEvents()

    fun initToolbarView(title: String, menu: String) {
        setTitleText(title)
        // The right-hand toolbar text serves as the add button, and taps on it go to onAddClick.
        setRightText(menu)
        setRightTextVisible(View.VISIBLE)
    }

    // 删除消耗用品
    fun requestGoodsConsumableUserDelete(goodsId: Int) {
        model.goodsConsumableUserDelete(goodsId).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<Any>>() {
                override fun onResult(response: BaseResponse<Any>?) {
                    // Only signals success. The list is left as is until the screen reloads it.
                    uc.requestDeleteLive.call()
                }
            })
    }

    // 获取用户消耗用品列表
    fun requestGoodsConsumableUserListGet() {
        model.goodsConsumableUserList().doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<List<GoodsInfoEntity>>>() {
                override fun onResult(response: BaseResponse<List<GoodsInfoEntity>>) {
                    // Null data leaves the list as it was and fires no event. clear runs before
                    // addAll, so an empty result gives an empty list.
                    response.data?.let {
                        goodsList.clear()
                        goodsList.addAll(it)
                        uc.requestGoodsLive.call()
                    }

                }
            })
    }

    override fun onAddClick() {
        // Opens the detail screen without a bundle, unlike a row tap, which passes "goodsInfo".
        startActivity(ConsumableAddDetailActivity::class.java)
    }
}
