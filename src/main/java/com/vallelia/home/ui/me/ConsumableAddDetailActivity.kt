/*
 * Lets the user create a new consumable or edit an existing one, then save it through the view
 * model. All edits go into one shared entity, viewModel.goodsInfoEntity. The entity comes from the
 * "goodsInfo" extra, or is a default one whose attribute list holds the specification at index 0
 * and the use count at index 1. Popups edit the name, specification and use count, a second
 * activity picks the type, and the gallery or camera supplies an icon that is compressed, written
 * to a temporary JPEG and uploaded. After each edit setSaveButtonEnable runs again, and the save
 * button sends an add or a modify request depending on how the screen was opened.
 */
package com.vallelia.home.ui.me

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.home.R
import com.vallelia.home.entity.devices.GoodsAttributeEntity
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.ui.dialog.ConsumableSpecificationPopup
import com.vallelia.home.ui.dialog.EdittextBottomPopup
import com.vallelia.home.ui.dialog.EnablePermissionPopup
import com.vallelia.home.ui.dialog.ModifyUserIconDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.BaseConsumableDetailBinding
import com.tbruyelle.rxpermissions3.RxPermissions
import androidx.lifecycle.ViewModelProviders
import unnamed.LogUtils
import unnamed.AppViewModelFactory
import unnamed.ToastUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ImageLoader
import unnamed.BitmapUtils
import unnamed.ClickListener
import unnamed.onClick

/**
 * Views are only a mirror here: each change is written both to a bound TextView and to
 * goodsInfoEntity, and setSaveButtonEnable reads the TextViews, not the entity.
 */
class ConsumableAddDetailActivity :
    BaseActivity<BaseConsumableDetailBinding, ConsumableAddDetailViewModel>() {

    /**
     * 是否从消耗列表页面传入带消耗信息的
     */
    private var isModify: Boolean = false

    /**
     * Built once in initPopupWindow, so its prefilled text is the name the entity had at that
     * moment.
     */
    private var mConsumableNamePopup: EdittextBottomPopup? = null

    /**
     * 消耗使用次数
     */
    private var mConsumableNumberOfUsePopup: EdittextBottomPopup? = null

    /**
     * 消耗规格
     */
    private var mConsumableSpecificationPopup: ConsumableSpecificationPopup? = null

    /**
     * Created with the icon path the entity had at init; setNewImageBitmap keeps it in step with
     * later picks, and it is dismissed once the upload result is observed.
     */
    private var modifyIconDialog: ModifyUserIconDialog? = null

    //相机权限请求
    private val rxPermissions = RxPermissions(this)

    /**
     * 规格值，包括：容量瓶值/容量袋值
     */
    private var specificationValue: String = ""

    /**
     * 消耗使用次数
     */
    private var useCount: String = ""

    override fun initData() {
        super.initData()
        val intent: Intent? = intent
        // When the extra is present this is an edit of an existing consumable; otherwise it is a
        // new, empty one.
        if (null != intent && intent.hasExtra("goodsInfo")) {
            //编辑修改状态
            binding.btnSave.isEnabled = true
            val toolbarHomeString = getString(R.string.main_consumable_modify)
            viewModel.initToolbarView(toolbarHomeString)
            viewModel.goodsInfoEntity.set(intent.getParcelableExtra<GoodsInfoEntity>("goodsInfo"))

            // Decides in the save handler whether the modify or the add request is sent.
            isModify = true
        } else {
            //新增消耗状态
            val toolbarHomeString = getString(R.string.main_consumable_add)
            viewModel.initToolbarView(toolbarHomeString)

            // The order matters: the specification and use-count popups replace these entries with
            // set(0, …) and set(1, …), so index 0 must be the category-10 attribute and index 1
            // the category-20 one.
            val attributeList: MutableList<GoodsAttributeEntity> = mutableListOf()
            attributeList.add(GoodsAttributeEntity(10, null, "", null, 71))
            attributeList.add(GoodsAttributeEntity(20, null, "", null, 80))
            viewModel.goodsInfoEntity.set(GoodsInfoEntity(attributeList = attributeList))
        }

        // The entity must already be set here, because every init step below reads it to prefill
        // views and popups.
        initView()
        initPopupWindow()
        initModifyIconDialog()
        initEvent()
    }

    private fun initView() {
        viewModel.goodsInfoEntity.get()?.let {
            it.goodsIconAccessPath?.let { imagePath ->
                ImageLoader.setImageUri(binding.ivConsumableIcon, imagePath, R.mipmap.ic_consumable_default_icon)
            }

            binding.tvConsumableName.text = it.goodsName

            // Only category ids 50 to 55 have a label; any other id leaves the text empty, and an
            // empty type keeps save from being enabled.
            binding.tvConsumableType.text = when (it.goodsCategoryId) {
                50 -> {
                    getString(R.string.home_consumable_honeycomb)
                }

                51 -> {
                    getString(R.string.home_consumable_cellulose)
                }

                52 -> {
                    getString(R.string.home_consumable_abs)
                }

                53 -> {
                    getString(R.string.home_consumable_tpe_spa)
                }

                54 -> {
                    getString(R.string.home_consumable_organic_materials)
                }

                55 -> {
                    getString(R.string.home_consumable_polyester_resin)
                }

                else -> ""
            }

            // Copies the two attribute values into specificationValue and useCount so the popups
            // can be prefilled; other attribute categories are ignored.
            it.attributeList?.forEach { attrbuteItem ->
                when (attrbuteItem.attributeCategoryId) {
                    10 -> {
                        specificationValue = attrbuteItem.attributeValue.toString()
                    }

                    20 -> {
                        useCount = attrbuteItem.attributeValue.toString()
                    }
                }
            }
            // Unit 10 formats the value as a bottle volume and unit 50 as a bag volume; for
            // example unit 10 with value "500" fills the bottle string with "500". Any other unit
            // shows nothing.
            binding.tvConsumableSpecification.text = when (it.unitCategoryId) {
                10 -> {
                    getString(R.string.home_consumable_specification_bottle, specificationValue)
                }

                50 -> {
                    getString(R.string.home_consumable_specification_bag, specificationValue)
                }

                else -> {
                    ""
                }
            }

            binding.tvConsumableNumberOfUse.text = useCount
        }

    }


    private fun initPopupWindow() {
        mConsumableNamePopup =
            EdittextBottomPopup(this).also {
                it.dialogTitle = getString(R.string.consumable_name)
                it.editTextHint = getString(R.string.input_consumable_name)
                it.editTextContent = viewModel.goodsInfoEntity.get()?.goodsName
                // On confirm the typed name goes to both the label and the entity, then the save
                // button is checked again.
                it.rightTextClickListener = ClickListener { value ->
                    binding.tvConsumableName.text = value
                    viewModel.goodsInfoEntity.get()?.goodsName = value
                    setSaveButtonEnable()
                    it.dismiss()
                }
            }

        mConsumableNumberOfUsePopup =
            EdittextBottomPopup(this).also {
                it.dialogTitle = getString(R.string.number_of_use)
                it.editTextHint = getString(R.string.input_number_of_use)
                it.editTextContent = useCount
                it.dialogHintText = getString(R.string.consumable_number_of_use_tips)
                it.edittextInputType = "number"
                // The input is parsed with toIntOrNull, so blank or non-numeric text becomes 0.
                // Any value that ends up as 0 is refused with a toast and the popup stays open;
                // "007" is accepted and shown as "7".
                it.rightTextClickListener = ClickListener { value ->
                    val numberOfUse = value.toIntOrNull() ?: 0
                    //需要校验一下0的场景
                    if (numberOfUse == 0) {
                        ToastUtils.showShort(R.string.number_is_zero)
                    } else {
                        binding.tvConsumableNumberOfUse.text = numberOfUse.toString()
                        viewModel.goodsInfoEntity.get()?.let { goodsItem ->
                            val consumableNumberOfUse = GoodsAttributeEntity(
                                20, null, numberOfUse.toString(), null, 80, null
                            )
                            // Replaces the whole use-count attribute (category 20) at index 1 and
                            // does not edit it in place.
                            goodsItem.attributeList?.set(1, consumableNumberOfUse)
                        }

                        setSaveButtonEnable()
                        it.dismiss()
                    }
                }
            }
    }

    @SuppressLint("CheckResult")
    fun initModifyIconDialog() {
        modifyIconDialog = ModifyUserIconDialog(this, viewModel.goodsInfoEntity.get()?.goodsIconAccessPath).also {
            it.setConsumable(true)
            // The gallery is opened with no permission check; the result arrives in
            // pickImageLauncher.
            it.setFromPhotoGetIconListener {
                //照片选择
                val pickIntent = Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }
                pickImageLauncher.launch(pickIntent)
            }

            it.setPictureIconListener { _ ->
                //相机拍照
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If the camera permission is already granted, capture starts at once. Otherwise
                // an explanation popup is shown, and only its confirm action asks the system for
                // the permission.
                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    cameraLauncher.launch(intent)
                } else {
                    val enableCameraPopup11 = EnablePermissionPopup(
                        it.context, getString(R.string.camera_permission),
                        getString(R.string.camera_permission_reason)
                    )
                    enableCameraPopup11.setEnableBluetoothListener {
                        requestCameraPermission(intent)
                    }
                    enableCameraPopup11.setUnableBluetoothListener {
                        // Declining the explanation popup only shows a toast; capture is not
                        // started.
                        ToastUtils.showLong(R.string.ensure_contact_developer)
                    }
                    enableCameraPopup11.showPopupWindow()

                }
            }
        }


    }

    @SuppressLint("CheckResult")
    private fun requestCameraPermission(intent: Intent) {
        // The same capture intent is launched only if the user grants the permission. A denial
        // shows a toast, and an error in the permission stream is only logged.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe({ hasCamera ->
            if (hasCamera) {
                cameraLauncher.launch(intent)
            } else {
                ToastUtils.showShort(resources.getString(R.string.open_camera_failed))
            }
        }, {
            LogUtils.e(it.message)
        })
    }

    private fun initEvent() {
        //头像点击
        binding.viewConsumableIconBg.onClick {
            modifyIconDialog?.showPopupWindow()
        }

        //名称点击
        binding.textConsumableName.onClick {
            mConsumableNamePopup?.showPopupWindow()
        }

        //类型
        binding.textConsumableType.onClick {
            val intent = Intent(this, ConsumableTypesActivity::class.java)
            // Passes the current category id so the type screen can show the current choice; 0 is
            // sent when there is none.
            intent.putExtra("consumableTypeId", viewModel.goodsInfoEntity.get()?.goodsCategoryId ?: 0)
            consumableTypesLauncher.launch(intent)
        }

        //规格
        binding.textConsumableSpecification.onClick {
            showConsumableSpecificationPopup()
        }

        //使用次数
        binding.textConsumableNumberOfUse.onClick {
            mConsumableNumberOfUsePopup?.showPopupWindow()
        }

        //保存
        binding.btnSave.onClick {
            // Nothing is sent if the entity is null. The view model builds the JSON body from its
            // own state, and isModify picks the endpoint.
            viewModel.goodsInfoEntity.get()?.let {
                val modifyJsonData = viewModel.getModifyJsonDate()
                if (isModify) {
                    viewModel.requestGoodsConsumableUserModifyPost(modifyJsonData)
                } else {
                    viewModel.requestGoodsConsumableUserAddPost(modifyJsonData)
                }
            }
        }


    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Fires after the view model reports an icon upload; the icon is one of the save
        // conditions, so the button is checked again and the icon dialog closes.
        viewModel.uc.uploadIconLive.observe(this) {
            //保存按钮状态
            setSaveButtonEnable()

            modifyIconDialog?.dismiss()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_consumable_add_detail
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initViewModel(): ConsumableAddDetailViewModel {
        // The view model is taken from the activity's provider with the application-wide factory,
        // so it survives configuration changes.
        val factory: AppViewModelFactory? = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ConsumableAddDetailViewModel::class.java)
    }

    /**
     * Only ever enables the button and never disables it. All five conditions must hold: the
     * entity has goodsIconRelativePath, and the name, type, specification and use-count labels are
     * all non-empty. For example, with everything filled but no uploaded icon, the button stays as
     * it was.
     */
    private fun setSaveButtonEnable() {
        viewModel.goodsInfoEntity.get()?.let {
            if (it.goodsIconRelativePath == null) {
                return@let
            }
            if (binding.tvConsumableName.text.isEmpty()) {
                return@let
            }
            if (binding.tvConsumableType.text.isEmpty()) {
                return@let
            }
            if (binding.tvConsumableSpecification.text.isEmpty()) {
                return@let
            }
            if (binding.tvConsumableNumberOfUse.text.isEmpty()) {
                return@let
            }

            binding.btnSave.isEnabled = true
        }

    }


    private val consumableTypesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled result, or one without the "consumableTypeId" extra, changes nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data!!.hasExtra("consumableTypeId")) {
                val consumableTypeId  = it.data?.getIntExtra("consumableTypeId", 0)
                // An id outside 50–55, including the default 0, returns early, so neither the
                // label nor the entity is updated.
                binding.tvConsumableType.text = when (consumableTypeId) {
                    50 -> {
                        getString(R.string.home_consumable_honeycomb)
                    }

                    51 -> {
                        getString(R.string.home_consumable_cellulose)
                    }

                    52 -> {
                        getString(R.string.home_consumable_abs)
                    }

                    53 -> {
                        getString(R.string.home_consumable_tpe_spa)
                    }

                    54 -> {
                        getString(R.string.home_consumable_organic_materials)
                    }

                    55 -> {
                        getString(R.string.home_consumable_polyester_resin)
                    }

                    else -> return@registerForActivityResult
                }
                // Written only after a known label was set, so the entity's category always
                // matches the text shown.
                viewModel.goodsInfoEntity.get()?.goodsCategoryId = consumableTypeId!!
                setSaveButtonEnable()
            }
        }


    }

    private fun showConsumableSpecificationPopup() {
        // Created lazily on the first tap and reused after that, so its preset values come from
        // the entity as it was at that first tap.
        if (null == mConsumableSpecificationPopup) {
            mConsumableSpecificationPopup = ConsumableSpecificationPopup(this).also {
                viewModel.goodsInfoEntity.get()?.let { goodItem ->
                    when (goodItem.unitCategoryId) {
                        // Preselects the radio button that matches the current unit: position 0
                        // for bottle (unit 10), position 1 for bag (unit 50).
                        10 -> {
                            it.volumeBottles = specificationValue
                            it.radioPosition = 0
                        }

                        50 -> {
                            it.volumeBags = specificationValue
                            it.radioPosition = 1
                        }
                    }
                }

                it.dialogSaveListener = ClickListener { bundle ->
                    when (bundle.getInt("radioPosition", 0)) {
                        0 -> {
                            // Passing the text through toInt and back normalises it, so "0250" is
                            // stored and shown as "250".
                            val value = bundle.getString("VolumeBottle", "").toInt().toString()
                            //更新UI
                            binding.tvConsumableSpecification.text = getString(R.string.home_consumable_specification_bottle, value)
                            //更新数据
                            viewModel.goodsInfoEntity.get()?.let { goodItem ->
                                goodItem.unitCategoryId = 10
                                val consumableSpecification = GoodsAttributeEntity(
                                    10, null, value, null, 71, null
                                )
                                // Both units store the value as the category-10 attribute at index
                                // 0; only unitCategoryId on the entity says whether it is a bottle
                                // or a bag.
                                goodItem.attributeList?.set(0, consumableSpecification)
                            }


                        }

                        else -> {
                            val value = bundle.getString("VolumeBag", "").toInt().toString()
                            //更新UI
                            binding.tvConsumableSpecification.text = getString(R.string.home_consumable_specification_bag, value)
                            //更新数据
                            viewModel.goodsInfoEntity.get()?.let { goodItem ->
                                goodItem.unitCategoryId = 50
                                val consumableSpecification = GoodsAttributeEntity(
                                    10, null, value, null, 71, null
                                )
                                goodItem.attributeList?.set(0, consumableSpecification)
                            }

                        }
                    }
                    // Runs after either branch, since a new specification can complete the set of
                    // save conditions.
                    setSaveButtonEnable()
                    it.dismiss()
                }

            }
        }

        mConsumableSpecificationPopup?.showPopupWindow()

    }

    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is not checked; the launcher only goes on when the returned intent
        // carries a content URI.
        if (null != it && it.data?.data != null) {
            try {
                val file = File.createTempFile("userIcon-" + System.currentTimeMillis(), ".jpg")

                // Decodes the picked image from the content resolver; the input stream is closed
                // by use once decoding finishes.
                val decodeStream = contentResolver.openInputStream(it.data!!.data!!)?.use { input -> BitmapFactory.decodeStream(input) }
                val resultBitmap = BitmapUtils.compressImage(decodeStream)


                val bos = BufferedOutputStream(FileOutputStream(file))

                // Writes the compressed bitmap as a full-quality JPEG into a new temporary file,
                // which is then uploaded as the icon.
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)

                bos.flush()
                bos.close()

                modifyIconDialog?.setNewImageBitmap(resultBitmap)
                binding.ivConsumableIcon.setImageBitmap(resultBitmap)
                // Uploads only if the temporary file exists as a regular file. The preview above
                // is updated before the upload result comes back.
                if (file.isFile) {
                    httpResourceUploadImageFile(file)
                }

            } catch (e: IOException) {
                // Any I/O failure while writing the file is logged and reported with a generic
                // retry toast; no upload happens.
                LogUtils.e(e.message)
                ToastUtils.showShort(R.string.common_fail_please_try_again_later)
            }
        }


    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            //处理相机拍照结果
            val extras = it.data?.extras
            // A capture intent without an output URI returns only a small bitmap in the "data"
            // extra, and that bitmap is read here.
            val bitmap = extras!!["data"] as Bitmap?
            //压缩图片
            val compressImage = BitmapUtils.compressImage(bitmap)
            try {
                val file = File.createTempFile("userIcon-" + System.currentTimeMillis(), ".jpg")

                val bos = BufferedOutputStream(FileOutputStream(file))

                compressImage.compress(Bitmap.CompressFormat.JPEG, 100, bos)

                bos.flush()
                bos.close()

                // The preview uses the bitmap as captured, while the uploaded file holds the
                // compressed copy.
                modifyIconDialog?.setNewImageBitmap(bitmap)
                binding.ivConsumableIcon.setImageBitmap(bitmap)
                httpResourceUploadImageFile(file)

            } catch (e: IOException) {
                // A failure to create or write the temporary file shows the camera-failed toast,
                // and nothing is uploaded.
                e.printStackTrace()
                ToastUtils.showShort(R.string.open_camera_failed)
            }

        }

    }

    /**
     * 上传图片文件
     */
    private fun httpResourceUploadImageFile(file: File) {
        // The file is sent as a multipart form field named "ResourceFile". Its name is also passed
        // to the view model with the upload request.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        //requestFile 实体的具体信息
        val part = MultipartBody.Part.createFormData("ResourceFile", file.name, requestFile)
        viewModel.requestResourceUploadPost(part, file.name)
    }

}
