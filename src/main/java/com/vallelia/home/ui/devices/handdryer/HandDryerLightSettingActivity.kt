/*
 * Lets the user edit a hand dryer's light settings on a Parcelable device entity that arrives
 * under the "device" extra, and returns it under the same key. initData puts the entity in the
 * view model and wires the views. The deviceEntity observer copies its fields onto the screen.
 * Click listeners and two reusable wheel popups write user choices straight back into that same
 * object. Three radio buttons are kept exclusive by hand and decide fullColor and lightColor; on
 * rightTextClickEvent the activity stores the picker colour for the colourful mode and finishes
 * with RESULT_OK.
 */
package com.vallelia.home.ui.devices.handdryer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProviders
import unnamed.AppViewModelFactory
import com.vallelia.common_base.base.BaseActivity
import com.vallelia.common_base.utils.ColorUtils
import unnamed.LogUtils
import com.vallelia.common_base.utils.LocaleUtils
import unnamed.ViewVisibilityUtils
import unnamed.ClickListener
import com.vallelia.common_base.utils.language.LanguageType
import com.vallelia.home.R
import com.vallelia.home.databinding.ActivityHandDryerLightSettingBinding
import com.vallelia.home.ui.dialog.devices.DeviceParamsPickPopup

class HandDryerLightSettingActivity :
    BaseActivity<ActivityHandDryerLightSettingBinding, LightSettingViewModel>() {
    /**
     * Wheel popups for brightness and for light effect; each is built on first use and then reused
     * for later clicks.
     */
    private var mLightModePopup: DeviceParamsPickPopup? = null
    private var mLightEffectPopup: DeviceParamsPickPopup? = null


    /**
     * Each listener reads the entity when it fires, so with a null entity a mode click changes
     * only the button's own checked state.
     */
    private fun initView() {
        binding.toolbar.tvTitle.setTextColor(resources.getColor(R.color.deep_blue))
        modifyTextSpan()
        // 灯状态点击
        binding.tvLightStatus.setOnClickListener {
            showLightStatusPopup()
        }
        // 灯效果点击
        binding.tvLightEffect.setOnClickListener {
            showLightEffectPopup()
        }

        // 灯设置
        binding.rbLightDefault.setOnCheckedChangeListener { _, isChecked ->
            val it = viewModel.deviceEntity.value
            if (it != null) {
                if (isChecked) {
                    // Default is stored as lightColor 0 with fullColor 0, and in that case the
                    // save handler leaves lightColor_RGB untouched.
                    it.lightColor = 0
                    it.fullColor = 0
                    binding.colorPicker.visibility = View.GONE
                    ViewVisibilityUtils.visible(binding.textviewLightEffect)
                    ViewVisibilityUtils.visible(binding.tvLightEffect)
                    binding.vLightStatusIndicator.isSelected = false
                    binding.rbLightFullColor.isChecked = false
                    binding.rbLightColorful.isChecked = false
                }
            }
        }
        binding.rbLightFullColor.setOnCheckedChangeListener { _, isChecked ->
            val it = viewModel.deviceEntity.value
            if (it != null) {
                if (isChecked) {
                    // Full colour only raises fullColor and keeps the old lightColor. Both the
                    // observer and the save handler check fullColor first and ignore lightColor
                    // when it is 1. The effect row is hidden in this mode.
                    it.fullColor = 1
                    binding.colorPicker.visibility = View.GONE
                    ViewVisibilityUtils.gone(binding.textviewLightEffect)
                    ViewVisibilityUtils.gone(binding.tvLightEffect)
                    binding.vLightStatusIndicator.isSelected = false
                    binding.rbLightDefault.isChecked = false
                    binding.rbLightColorful.isChecked = false
                }
            }
        }
        binding.rbLightColorful.setOnCheckedChangeListener { _, isChecked ->
            val it = viewModel.deviceEntity.value
            if (it != null) {
                if (isChecked) {
                    // Colourful is lightColor 1 with fullColor 0. It is the only case in which the
                    // save handler copies the picker colour into lightColor_RGB, which is why the
                    // picker is shown here.
                    it.lightColor = 1
                    it.fullColor = 0
                    binding.colorPicker.visibility = View.VISIBLE
                    ViewVisibilityUtils.visible(binding.textviewLightEffect)
                    ViewVisibilityUtils.visible(binding.tvLightEffect)
                    binding.vLightStatusIndicator.isSelected = true
                    binding.rbLightDefault.isChecked = false
                    binding.rbLightFullColor.isChecked = false
                }
            }
        }
    }

    // 修改Radiobutton字符格式
    private fun modifyTextSpan(){
        // Gives each radio label a 17 dip black prefix and a grey remainder. The prefix length is
        // a fixed character count per label, with one set for the Chinese locale and another for
        // every other locale. Each label must be at least that long, or setSpan throws
        // IndexOutOfBoundsException.
        val locale = LocaleUtils.getLocale(this)
        // 默认
        val tvLightDefault = binding.rbLightDefault
        val spannedLightDefault = SpannableStringBuilder(tvLightDefault.text)
        // Example: under Chinese, the default label's first 7 characters get the size and black
        // spans and characters 7 to the end get grey; under any other locale the split is at 24.
        if (locale == LanguageType.CHINESE.language) {
            spannedLightDefault.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightDefault.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightDefault.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                7,
                tvLightDefault.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannedLightDefault.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightDefault.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                24,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightDefault.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                24,
                tvLightDefault.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The builder is a copy of the text, so the spans only appear once it is assigned back to
        // the button.
        tvLightDefault.text = spannedLightDefault
        // 全彩
        val tvLightFullColor = binding.rbLightFullColor
        val spannedLightFullColor = SpannableStringBuilder(tvLightFullColor.text)
        if (locale == LanguageType.CHINESE.language) {
            spannedLightFullColor.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightFullColor.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightFullColor.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                2,
                tvLightFullColor.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannedLightFullColor.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightFullColor.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightFullColor.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                10,
                tvLightFullColor.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        tvLightFullColor.text = spannedLightFullColor
        // 彩色
        val tvLightColorful = binding.rbLightColorful
        val spannedLightColorful = SpannableStringBuilder(tvLightColorful.text)
        if (locale == LanguageType.CHINESE.language) {
            spannedLightColorful.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightColorful.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightColorful.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                2,
                tvLightColorful.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannedLightColorful.setSpan(
                AbsoluteSizeSpan(17, true),
                0,
                12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedLightColorful.setSpan(
                ForegroundColorSpan(getColor(R.color.black)),
                0,
                12,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannedLightColorful.setSpan(
                ForegroundColorSpan(getColor(R.color.grey)),
                12,
                tvLightColorful.text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        tvLightColorful.text = spannedLightColorful
    }

    /**
     * The list order puts the light-up effect at position 0 and breathing at 1, the same numbers
     * stored in lightEffect, so the wheel position is saved unchanged.
     */
    private fun showLightEffectPopup() {
        // Built once; later calls only refresh the selected position and show the same popup
        // again.
        if (null == mLightEffectPopup) {
            val dataList: MutableList<String> = ArrayList()
            dataList.add(getString(R.string.light_up_effect))
            dataList.add(getString(R.string.breath_effect))
            mLightEffectPopup = DeviceParamsPickPopup(this).apply {
                wheelViewDataList = dataList
                dialogTitle = getString(R.string.select_activation_scene_effect)
                // The listener captures dataList, so the label it writes comes from the same list
                // the wheel shows.
                saveClickListener = ClickListener { position ->
                    binding.tvLightEffect.text = dataList[position]
                    // With a null entity the label still changes, but nothing is stored.
                    viewModel.deviceEntity.value?.let {
                        it.lightEffect = position
                    }
                }
            }
        }
        // Refreshed on every show so the wheel opens at the stored value. let runs on the nullable
        // value, so lightEffect 1 gives position 1, while null, 0 or any other value gives 0.
        mLightEffectPopup?.mSelectPosition = viewModel.deviceEntity.value?.lightEffect.let {
            when (it) {
                1 -> /**呼吸效果**/
                    1
                else -> /**点亮效果**/
                    0
            }
        }
        mLightEffectPopup?.showPopupWindow()
    }


    /**
     * Wheel positions and lightStatus use different numbers: positions 0, 1 and 2 save 3, 1 and 0,
     * and the block before showing reverses that mapping.
     */
    private fun showLightStatusPopup() {
        if (null == mLightModePopup) {
            val dataList: MutableList<String> = ArrayList()
            dataList.add(getString(R.string.light_bright_brightness))
            dataList.add(getString(R.string.light_middle_brightness))
            dataList.add(getString(R.string.light_closed))

            mLightModePopup = DeviceParamsPickPopup(this).apply {
                wheelViewDataList = dataList
                dialogTitle = getString(R.string.select_light_status)
                saveClickListener = ClickListener { position ->
                    binding.tvLightStatus.text = dataList[position]
                    viewModel.deviceEntity.value?.let {
                        // Only the closed choice hides llLightStatus; both brightness levels show
                        // it, matching what the observer does for status 0, 1 and 3.
                        if (position == 0) {
                            // 明亮亮度
                            it.lightStatus = 3
                            ViewVisibilityUtils.visible(binding.llLightStatus)
                        } else if (position == 1) {
                            // 柔和亮度
                            it.lightStatus = 1
                            ViewVisibilityUtils.visible(binding.llLightStatus)
                        } else if (position == 2) {
                            // 灯不亮
                            it.lightStatus = 0
                            ViewVisibilityUtils.gone(binding.llLightStatus)
                        }
                    }
                }
            }
        }
        // Inverse of the save mapping: status 0 gives position 2 and 1 gives 1, while 3, null or
        // any other value gives 0. For example, status 3 opens the wheel on the bright entry.
        mLightModePopup?.mSelectPosition = viewModel.deviceEntity.value?.lightStatus.let {
            when (it) {
                0 -> /**灯不亮 **/
                    2
                1 -> /**柔和亮度 **/
                    1
                else -> /**明亮亮度 **/
                    0
            }
        }
        mLightModePopup?.showPopupWindow()
    }

    /**
     * Reads the entity from the "device" extra, the same key the result uses. A missing extra
     * leaves the value null, and the mode listeners then do nothing.
     */
    override fun initData() {
        super.initData()
        if (intent != null) {
            val bundle = intent
            viewModel.deviceEntity.value =
                bundle.getParcelableExtra("device")
        }
        initView()
        // Sets the toolbar title and makes the save text visible; pressing it later drives the
        // save path in initViewObservable.
        viewModel.initToolbarView()
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_hand_dryer_light_setting
    }

    override fun initViewModel(): LightSettingViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(
            LightSettingViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 根据不同的字符串分割出灯颜色颜色值
        viewModel.deviceEntity.observe(this) {
            // lightColor_RGB must hold three comma-separated integers such as "255,128,0". Fewer
            // parts or a non-numeric part throws, while a null string leaves the picker as it was.
            val split = it.lightColor_RGB?.split(",")
            // The array starts at zero, is handed to ColorUtils.RGBToHSV with the three parsed
            // parts, and is then given to the picker.
            val hsv = floatArrayOf(0F, 0F, 0F)
            if (split != null) {
                ColorUtils.RGBToHSV(
                    split[0].toInt(),
                    split[1].toInt(),
                    split[2].toInt(),
                    hsv
                )
                binding.colorPicker.setCurrentColor(hsv)
            }

            // 初始化 灯状态文本
            when (it.lightStatus) {
                // A lightStatus other than 1, 3 or 0 leaves the label and the row as they were.
                1 -> {
                    binding.tvLightStatus.text = getString(R.string.light_middle_brightness)
                    binding.llLightStatus.visibility = View.VISIBLE
                }
                3 -> {
                    binding.tvLightStatus.text = getString(R.string.light_bright_brightness)
                    binding.llLightStatus.visibility = View.VISIBLE
                }
                0 -> {
                    binding.tvLightStatus.text = getString(R.string.light_closed)
                    binding.llLightStatus.visibility = View.GONE
                }
            }

            // 灯效果
            when (it.lightEffect) {
                // Any other lightEffect value leaves the effect label unchanged.
                1 -> binding.tvLightEffect.text = getString(R.string.breath_effect)
                0 -> binding.tvLightEffect.text = getString(R.string.light_up_effect)
            }

            // 灯设置
            when (it.fullColor) {
                // Setting isChecked here also runs the matching listener from initView when one is
                // attached. That listener writes the same flags back and sets the indicator and
                // effect-row visibility. A fullColor or lightColor other than 0 or 1 leaves every
                // button unchanged.
                1 -> {
                    // 全彩
                    binding.rbLightFullColor.isChecked = true
                    binding.colorPicker.visibility = View.GONE
                    ViewVisibilityUtils.gone(binding.textviewLightEffect)
                    ViewVisibilityUtils.gone(binding.tvLightEffect)
                }
                0 -> {
                    when (it.lightColor) {
                        0 -> {
                            // 默认
                            binding.rbLightDefault.isChecked = true
                            binding.colorPicker.visibility = View.GONE
                        }
                        1 -> {
                            // 彩色
                            binding.rbLightColorful.isChecked = true
                            binding.colorPicker.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Save step. Only the colourful mode changes the entity here; the other choices were
        // already written into it by the listeners and popups.
        viewModel.rightTextClickEvent.observe(this) {
            val device = viewModel.deviceEntity.value
            device?.let {
                when (it.fullColor) {
                    1 -> {
                        // 全彩
                    }
                    0 -> {
                        when (it.lightColor) {
                            // 默认
                            0 -> {
                            }
                            // 彩色
                            1 -> {
                                // 灯颜色设置
                                val color = binding.colorPicker.currentColor

                                LogUtils.i(
                                    "color: " + color +
                                            ",color RGB:" + Color.red(color) + "," + Color.green(
                                        color
                                    ) + "," + Color.blue(color)
                                )
                                // Written in the same "r,g,b" form the observer parses, dropping
                                // alpha. For example, a picker colour 0xFFFF8000 becomes
                                // "255,128,0".
                                it.lightColor_RGB = StringBuffer().append(Color.red(color))
                                    .append(",")
                                    .append(Color.green(color))
                                    .append(",").append(Color.blue(color)).toString()

                            }
                        }
                    }
                }
            }

            // The entity was edited in place, so the result carries every change; if no entity
            // arrived, the extra is null.
            setResult(Activity.RESULT_OK, Intent().putExtra("device", device))
            this.finish()
        }
    }

}
