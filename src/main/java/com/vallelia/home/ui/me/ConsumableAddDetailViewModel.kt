/*
 * Holds the consumable record being added or edited and sends it to the server as JSON or as an
 * image upload. The screen calls getModifyJsonDate to turn goodsInfoEntity into a JSON string,
 * then passes that string to the add request or the modify request. An image upload writes the
 * returned paths into the same entity first, so a later serialization carries the new icon path.
 * Each request runs on the io scheduler, delivers on the main thread and maps errors through
 * RxTransformers.ErrorResumeFunction; add and modify close the screen when they succeed.
 */
package com.vallelia.home.ui.me

import android.app.Application
import androidx.databinding.ObservableField
import com.vallelia.common_base.http.BaseResponse
import com.vallelia.home.R
import com.vallelia.home.entity.ResourceUploadEntity
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.ui.base.ToolbarViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ApiRepository
import com.google.gson.Gson
import unnamed.ResultSubscriber
import unnamed.RxTransformers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SingleLiveEvent
import unnamed.ToastUtils

class ConsumableAddDetailViewModel(
    application: Application,
    model: ApiRepository
) : ToolbarViewModel<ApiRepository>(application, model) {

    /**
     * The record being edited. The upload callback changes its properties in place without calling
     * set, so observers of this field are not notified of those changes.
     */
    var goodsInfoEntity = ObservableField<GoodsInfoEntity>()
    /**
     * Holds the last successful upload result; it is replaced by each new upload.
     */
    var resourceUploadEntity = ObservableField<ResourceUploadEntity>()

    /**
     * Each instance of this view model holds its own events, which end with that instance.
     */
    class UiEvents {
        // Fires after an upload result has been copied into goodsInfoEntity, so an observer
        // reading the entity sees the new paths.
        val uploadIconLive = SingleLiveEvent<Boolean>()
    }

    val uc = UiEvents()

    fun initToolbarView(title: String) {
        setTitleText(title)
    }

    /**
     * Builds the request body by hand from selected entity fields; if no entity is set, it returns
     * an empty JSON object, "{}".
     */
    fun getModifyJsonDate(): String {
        val gson = Gson()
        val jsonObj = JSONObject()
        val entity = goodsInfoEntity.get()
        if (entity != null) {
            jsonObj.put("goodsId", entity.goodsId)
            jsonObj.put("goodsName", entity.goodsName)
            jsonObj.put("brandName", entity.brandName)
            jsonObj.put("goodsTypeNo", entity.goodsTypeNo)
            jsonObj.put("goodsIconRelativePath", entity.goodsIconRelativePath)
            jsonObj.put("goodsCategoryId", entity.goodsCategoryId)
            jsonObj.put("unitCategoryId", entity.unitCategoryId)
            // attributeList is turned into a JSON string by Gson and then parsed back into a
            // JSONArray. This nests it as a real array instead of a quoted string.
            jsonObj.put("attributeList", JSONArray(gson.toJson(entity.attributeList)))
        }
        return jsonObj.toString()
    }

    // 添加消耗用品
    fun requestGoodsConsumableUserAddPost(strJsonData: String) {
        // Sends the caller's string unchanged as an application/json body; the string is not
        // checked here.
        val requestBody = strJsonData.toRequestBody("application/json".toMediaTypeOrNull())
        model.goodsConsumableUserAdd(requestBody).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<Any>>() {
                // The response body is ignored: any result that reaches here shows the success
                // toast and then closes the screen.
                override fun onResult(response: BaseResponse<Any>?) {
                    ToastUtils.showShort(R.string.commit_data_succeed)
                    finish()
                }
            })
    }

    // 修改消耗用品
    fun requestGoodsConsumableUserModifyPost(strJsonData: String) {
        val requestBody = strJsonData.toRequestBody("application/json".toMediaTypeOrNull())
        model.goodsConsumableUserModify(requestBody).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<Any>>() {
                // Same flow as the add request, but with the modify-success message.
                override fun onResult(response: BaseResponse<Any>) {
                    ToastUtils.showShort(R.string.modify_data_succeed)
                    finish()
                }
            })
    }

    // 图片上传接口
    fun requestResourceUploadPost(file: MultipartBody.Part?, fileName: String?) {
        model.resourceUploadPost(file, 3, fileName).doOnSubscribe(this)
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
            .onErrorResumeNext(RxTransformers.ErrorResumeFunction())
            .subscribe(object : ResultSubscriber<BaseResponse<ResourceUploadEntity>>() {
                // The paths are copied into goodsInfoEntity before uploadIconLive fires. When no
                // entity is set, only resourceUploadEntity is updated.
                override fun onResult(response: BaseResponse<ResourceUploadEntity>) {
                    resourceUploadEntity.set(response.data)
                    goodsInfoEntity.get()?.goodsIconRelativePath = response.data.relativePath
                    goodsInfoEntity.get()?.goodsIconAccessPath = response.data.accessPath
                    uc.uploadIconLive.call()
                }
            })
    }

}
