/*
 * Shows consumption statistics for one space in three sections: yesterday's totals as a progress
 * bar and grid, a spline trend chart for the consumables picked in a chip list, and a column chart
 * with one bar per device for a chosen device category and consumable. A pull-to-refresh sends
 * three view model requests. Observers on `viewModel.uc` redraw each section when its data
 * arrives, and the device-category result then triggers the per-device request. The trend chart
 * and the device chart keep separate date ranges, in seconds. Popups are built on first open and
 * cached. A space change clears two of them and defers the refresh until the fragment is shown
 * again.
 */
package com.vallelia.home.ui.main.fragment.consumables

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAMoveOverEventMessageModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.vallelia.common_base.base.BaseFragment
import com.vallelia.home.BR
import com.vallelia.home.R
import com.vallelia.home.entity.ConsumeDeviceSummaryDetailEntity
import com.vallelia.home.ui.dialog.ConsumableListPopup
import com.vallelia.home.ui.dialog.CustomDatePopup
import com.vallelia.home.ui.view.ColorProgressBar
import unnamed.AppViewModelFactory
import unnamed.ConsumableStatisticBinding
import unnamed.LogUtils
import unnamed.SelectableConsumableAdapter
import unnamed.TimeUtils
import androidx.lifecycle.ViewModelProviders
import unnamed.YesterdayAdapter
import unnamed.gone
import unnamed.invisible
import unnamed.onClick
import unnamed.visible
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ConsumableStatisticFragment :
    BaseFragment<ConsumableStatisticBinding, ConsumableStatisticViewModel>() {

    /**
     * Space whose data every request uses. Filled from the arguments and replaced when
     * `uc.nowSpace` fires.
     */
    private var mSpaceId: Int = 0
    private var mSpaceName: String = ""
    /**
     * Start and end of the trend chart's range, in seconds, because they are multiplied by 1000
     * before being turned into a `Date`. They are passed to the API as `Int` via `toInt()`.
     */
    private var mStartTimeStamp = 0L
    private var mEndTimeStamp = 0L
    /**
     * Number of day labels on the trend chart's x axis: 7 for the week option, 30 for the month
     * option, or the `rangeDay` returned by the custom calendar.
     */
    private var mRangeDate = 7


    /**
     * The device column chart's own range in seconds. It starts equal to the trend range but is
     * changed only by the device date popups, so the two charts can show different periods.
     */
    private var mStartTimeStampDevices = 0L
    private var mEndTimeStampDevices = 0L

    /**
     * 当前选中设备数据
     */
    private var mNowSelectDeviceId = 0

    /**
     * 当前选中耗材
     */
    private var mNowSelectConsumableId = 0

    /**
     * 当前选中耗材 需要的接口参数 也有可能为空
     */
    private var mNowGoodsWithUnitCategoryId: String? = ""

    /**
     * 当前选中耗材单位
     */
    private var mNowSelectConsumableUnitId = 0

    /**
     * 当前选中耗材名字
     */
    private var mNowSelectGoodsName: String? = null
    /**
     * Goods specs of the currently selected device category, in server order. It feeds the
     * consumable popup, and index 0 is the default consumable. It is cleared before each refresh
     * and each device pick, then filled again.
     */
    private var mDeviceCategoryList: MutableList<ConsumeDeviceSummaryDetailEntity> = mutableListOf()


    /**
     * Kept so `updateColumnChart` can change its categories, series and scroll area and rebuild
     * options from it.
     */
    private var mAaColumnChartModel: AAChartModel? = null
    private var mCpbConsumableYd: ColorProgressBar? = null
    private var mYesterdayAdapter: YesterdayAdapter? = null
    private var mSelectTypeAdapter: SelectableConsumableAdapter? = null
    private var mAaLineCharView: AAChartView? = null
    private var mAaLineChartModel: AAChartModel? = null
    /**
     * Options built from `mAaLineChartModel`. `updateLineChart` rebuilds them from the model on
     * each update, so y-axis tweaks must be applied again after every rebuild.
     */
    private var mAaOptions: AAOptions? = null
    private var mAaColumnCharView: AAChartView? = null
    /**
     * Set when the space changes and cleared by `onHiddenChanged` after it starts a refresh, so
     * the new space loads only when the fragment becomes visible.
     */
    private var isRefreshData = false
    /**
     * Lazily created popups, one per selector. The device-type and consumable-type ones are set to
     * null on a space change so they are rebuilt from the new lists.
     */
    private var mCalendarPopup: CustomDatePopup? = null
    private var mDateSelectPopup: ConsumableListPopup? = null
    private var mDeviceTypePopup: ConsumableListPopup? = null
    private var mDeviceDatePopup: ConsumableListPopup? = null
    private var mConsumableTypePopup: ConsumableListPopup? = null
    private var mDeviceCalendarPopup: CustomDatePopup? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_consumable_statistic
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Order matters: arguments must be read before `initView` puts the space name in the title.
     * `initView` must run before `autoRefresh`, because it installs the refresh listener that
     * performs the first load.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            mSpaceId = it.getInt("spaceId", 0)
            mSpaceName = it.getString("spaceName", "")
        }
        initDefaultTimeStamp()
        initView()
        //首次刷新数据
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Both ranges start from the same defaults, yesterday back to last week as `TimeUtils`
     * computes them.
     */
    private fun initDefaultTimeStamp() {
        mEndTimeStamp = TimeUtils.getYesterdayTimeStamp()
        mEndTimeStampDevices = mEndTimeStamp
        mStartTimeStamp = TimeUtils.getLastWeekTimeStamp()
        mStartTimeStampDevices = mStartTimeStamp
    }

    private fun initView() {
        // Looked up through `view` rather than `binding`, so every later use goes through a
        // null-safe call.
        mCpbConsumableYd = view?.findViewById(R.id.cpb_consumable_yd)
        binding.tvSpaceTitle.text = getString(
            R.string.home_consumable_space_title,
            mSpaceName
        )
        binding.tvConsumableDetailDate.onClick {
            showDateSelectPopup()
        }
        binding.tvSelectDevice.onClick {
            showDeviceTypeListPopup()
        }
        binding.tvSelectConsumable.onClick {
            showConsumableTypePopup()
        }
        binding.tvSelectDate.onClick {
            showDeviceDateSelectPopup()
        }
        initRefreshView()
        //初始化前日耗材数据列表图标
        initRecyclerView()
        //初始化消耗趋势图表
        initLineChart()
        //初始化分列消耗趋势图表
        initColumnChart()

    }

    /**
     * The column chart shows no tooltip. Instead, moving over a bar fills the name, location and
     * count text views from the device at that bar's index. The chart model is stored so later
     * updates can reuse its styling.
     */
    private fun initColumnChart() {
        mAaColumnCharView = view?.findViewById(R.id.aa_c_chart)
        mAaColumnCharView?.setCallBack(object : AAChartView.AAChartViewCallBack {
            override fun chartViewDidFinishLoad(aaChartView: AAChartView) {

            }

            // `messageModel.index` is the bar position. It is checked against
            // `consumableSummaryDeviceList` before indexing, and the text changes are posted with
            // `runOnUiThread` so they run on the main thread whatever thread delivers the
            // callback. The count line is the consumable label, a full-width colon, the count,
            // then the unit label.
            @SuppressLint("SetTextI18n")
            override fun chartViewMoveOverEventMessage(
                aaChartView: AAChartView,
                messageModel: AAMoveOverEventMessageModel
            ) {
                messageModel.index?.let { index ->
                    val position = index.toInt()
                    if (viewModel.consumableSummaryDeviceList.size > position) {
                        activity?.runOnUiThread {
                            val consumeSummaryDeviceEntity =
                                viewModel.consumableSummaryDeviceList[position]
                            binding.tvDeviceName.text =
                                getString(R.string.home_name) + consumeSummaryDeviceEntity.deviceName
                            binding.tvDeviceLocation.text =
                                getString(R.string.home_location) + consumeSummaryDeviceEntity.deviceLocation

                            binding.tvConsumableCount.text =
                                getConsumableCategoryString(
                                    mNowSelectConsumableId,
                                    mNowSelectConsumableUnitId,
                                    mNowSelectGoodsName
                                ) +
                                        "：${consumeSummaryDeviceEntity.consumeCount}${
                                            getConsumableUnitString(
                                                mNowSelectConsumableUnitId
                                            )
                                        }"

                        }
                    }
                }


            }

        })
        mAaColumnChartModel = configureColumnChart()
        val aaOptions =
            mAaColumnChartModel!!.aa_toAAOptions()
        mAaColumnCharView?.aa_drawChartWithChartOptions(aaOptions)
    }

    /**
     * Yesterday's items are laid out in a 3-column grid. The consumable chips wrap in rows through
     * a `FlexboxLayoutManager`, and each tap toggles one series on the trend chart.
     */
    private fun initRecyclerView() {
        mYesterdayAdapter = YesterdayAdapter(viewModel.yesterdayList)
        binding.rvConsumableYesterday.layoutManager = GridLayoutManager(activity, 3)
        binding.rvConsumableYesterday.adapter = mYesterdayAdapter
        val selectTypeAdapter = SelectableConsumableAdapter(viewModel.consumableSummaryList)
        selectTypeAdapter.setOnItemClickListener { _, _, position ->
            val isSelected = selectTypeAdapter.isSelected(position)
            // Tapping the only selected chip is ignored, so at least one series always stays
            // selected. Any other tap flips that chip and redraws.
            if (isSelected && selectTypeAdapter.mSelectedIndexes.size == 1) return@setOnItemClickListener
            selectTypeAdapter.selectItem(position, !isSelected)
            updateLineChart()
        }
        mSelectTypeAdapter = selectTypeAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.rvConsumableSelectType.layoutManager = flexboxLayoutManager
        binding.rvConsumableSelectType.adapter = mSelectTypeAdapter
    }

    /**
     * Draws the empty trend chart once at startup. Options are built only if none exist yet, with
     * the y axis pinned at 0 and a minimum range of 1.
     */
    private fun initLineChart() {
        mAaLineCharView = view?.findViewById(R.id.aa_l_chart)
        mAaLineChartModel = configureChartModel()
        if (mAaOptions == null) {
            mAaOptions = mAaLineChartModel?.aa_toAAOptions()
            mAaOptions?.yAxis?.apply {
                min = 0
                minRange(1)
            }
        }
        mAaLineCharView?.aa_drawChartWithChartOptions(mAaOptions!!)
    }

    /**
     * Redraws the trend chart from `consumableSummaryList` and the chip selection. With an empty
     * list it hides the whole trend section and shows the not-found text instead. The adapter is
     * notified first so the chips match the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLineChart() {
        val consumableSummaryList = viewModel.consumableSummaryList
        mSelectTypeAdapter?.notifyDataSetChanged()
        if (consumableSummaryList.size > 0) {
            binding.tvDetailNotFound.gone()
            binding.rvConsumableSelectType.visible()
            binding.textDataTrend.visible()
            binding.tvConsumableDetailDate.visible()
            mAaLineCharView?.visible()
            // 生成日期
            val lineXAxisData = getLineXAxisData(Date(mEndTimeStamp * 1000), mRangeDate)
            mAaLineChartModel?.apply {
                setCategories(lineXAxisData.asReversed().toTypedArray())
            }
            // Rebuilt from the model so a changed marker radius or categories take effect. The y
            // axis starts at 0, ticks by whole units and spans at least 2 so low counts don't fill
            // the plot.
            mAaOptions = mAaLineChartModel?.aa_toAAOptions()
            mAaOptions?.apply {
                yAxis?.min = 0
                yAxis?.minTickInterval = 1
                yAxis?.minRange(2)
            }

            //Y轴 耗材
            val mSelectedIndexes = mSelectTypeAdapter?.mSelectedIndexes ?: setOf()
            val serieses = mutableListOf<AASeriesElement>()
            for (position in mSelectedIndexes) {
                if (viewModel.consumableSummaryList.size > position) {
                    val itemData = viewModel.consumableSummaryList[position]
                    val unitType = getConsumableUnitString(itemData.unitCategoryId)
                    // Each goods category id gets a fixed label and color. For ids 50 to 55 a
                    // non-null `goodsName` replaces the string resource. Unmatched ids fall to a
                    // pair of nulls.
                    val idTypeNamePair = when (itemData.goodsCategoryId) {
                        20 -> Pair(
                            getString(R.string.home_consumable_paper_colour),
                            "#283279"
                        )

                        40 -> Pair(
                            getString(R.string.home_consumable_solid_ink_colour),
                            "#e075fb"
                        )

                        10 -> Pair(
                            getString(R.string.home_consumable_ink_black),
                            "#228FFB"
                        )

                        11 -> Pair(
                            getString(R.string.home_consumable_ink_cyan),
                            "#0051CC"
                        )

                        12 -> Pair(
                            getString(R.string.home_consumable_ink_magenta),
                            "#52C9FC"
                        )

                        13 -> Pair(
                            getString(R.string.home_consumable_ink_yellow),
                            "#0400DD"
                        )

                        30 -> Pair(
                            getString(R.string.home_consumable_toner_black),
                            "#FF4307"
                        )

                        31 -> Pair(
                            getString(R.string.home_consumable_toner_cyan),
                            "#ef7440"
                        )

                        32 -> Pair(
                            getString(R.string.home_consumable_toner_magenta),
                            "#f1b781"
                        )

                        50 -> Pair(
                            itemData.goodsName
                                ?: getString(R.string.home_consumable_binding_wrap),
                            "#46d39a"
                        )

                        51 -> Pair(
                            itemData.goodsName ?: getString(R.string.home_consumable_front),
                            "#0E7490"
                        )

                        52 -> Pair(
                            itemData.goodsName ?: getString(R.string.home_consumable_rear),
                            "#5B21B6"
                        )

                        53 -> Pair(
                            itemData.goodsName ?: getString(R.string.home_consumable_manual),
                            "#C4B5FD"
                        )

                        54 -> Pair(
                            itemData.goodsName
                                ?: getString(R.string.home_consumable_removal),
                            "#BE185D"
                        )

                        55 -> Pair(
                            itemData.goodsName ?: getString(R.string.home_consumable_wear),
                            "#FDA4AF"
                        )

                        else -> Pair(null, null)
                    }
                    // The series name is the label followed by the unit label. The data is each
                    // day's `consumeCount`, reversed in the same way as the axis categories so
                    // each value sits under its date.
                    val aaSeriesElement = AASeriesElement()
                        .lineWidth(1F)
                        .name(idTypeNamePair.first + unitType)
                        .color(idTypeNamePair.second)
                        .data(
                            itemData.consumeSummary?.map { element -> element?.consumeCount!! }
                                ?.asReversed()!!.toTypedArray()
                        )
                    serieses.add(aaSeriesElement)
                }
            }

            // The series list is reversed before drawing. Then the whole chart is drawn again with
            // the new options.
            mAaOptions?.series = serieses.asReversed().toTypedArray()
            mAaOptions?.let { mAaLineCharView?.aa_drawChartWithChartOptions(it) }
        } else {
            binding.tvDetailNotFound.visible()
            binding.rvConsumableSelectType.gone()
            binding.textDataTrend.gone()
            binding.tvConsumableDetailDate.gone()
            mAaLineCharView?.gone()
        }

    }

    /**
     * Each pull clears `mDeviceCategoryList` so the device-category observer refills it rather
     * than appending. It then requests yesterday's data, the trend summary for the current trend
     * range, and the device categories. `finishRefresh(2000)` ends the spinner after a delay. The
     * device-category observer may end it sooner.
     */
    private fun initRefreshView() {
        binding.refreshLayout.setOnRefreshListener {
            it.finishRefresh(2000)
            mDeviceCategoryList.clear()
            viewModel.requestYesterdayConsumableGet(spaceId = mSpaceId)
            viewModel.requestConsumableSummaryPost(
                spaceId = mSpaceId,
                startTime = mStartTimeStamp.toInt(),
                endTime = mEndTimeStamp.toInt()
            )
            viewModel.requestConsumableDeviceCategoryGet(mSpaceId)
        }
    }

    /**
     * Connects the view model's events to the screen. Each observer runs only after the matching
     * request's data has been stored in the view model.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        //刷新指定空间的耗材信息
        viewModel.uc.nowSpace.observe(this) { args ->
            mSpaceId = args.getInt("spaceId", 0)
            // A new space updates the title right away. Its data is not loaded until
            // `onHiddenChanged` sees the fragment shown.
            mSpaceName = args.getString("spaceName", "")
            binding.tvSpaceTitle.text = getString(
                R.string.home_consumable_space_title,
                mSpaceName
            )
            //清空上次点选后的选中项并重置选中
            mSelectTypeAdapter?.mSelectedIndexes?.clear()
            // Selection goes back to the first chip only, so the next trend chart starts with one
            // series.
            mSelectTypeAdapter?.mSelectedIndexes?.add(0)

            //清空上一次的数据
            mDeviceTypePopup = null
            mConsumableTypePopup = null

            isRefreshData = true
        }
        //展示昨日消耗耗材数据绘制的图表
        viewModel.uc.yesterdayDataUpDataObservable.observe(this) {
            // An empty result hides the progress bar and grid and shows the not-found text.
            if (viewModel.yesterdayList.size > 0) {
                mCpbConsumableYd?.visible()
                binding.rvConsumableYesterday.visible()
                binding.tvYesterdayNotFound.gone()
                initYesterdayData()
            } else {
                mCpbConsumableYd?.gone()
                binding.rvConsumableYesterday.gone()
                binding.tvYesterdayNotFound.visible()
            }

        }
        //切换消耗耗材
        viewModel.uc.summaryUpDataObservable.observe(this) {
            // A new trend summary arrived, whether from a refresh or a date-range change, so the
            // chart is redrawn with the current selection.
            updateLineChart()
        }

        //展示设备耗材消耗
        viewModel.uc.deviceCategoryDataObservable.observe(this) {
            // The first device category becomes the selection. Its id maps to a label, or to an
            // empty string for ids not listed. Its first goods spec becomes the current
            // consumable. Then the per-device request is sent. With no categories the device
            // section is hidden and no device request is made.
            binding.refreshLayout.finishRefresh()
            if (viewModel.deviceCategoryList.size > 0) {
                binding.textDeviceAnalyse.visible()
                binding.clDeviceAnalyse.visible()
                mDeviceTypePopup?.setMSelectPosition(0)
                mConsumableTypePopup?.setMSelectPosition(0)
                val deviceCategory = viewModel.deviceCategoryList[0]
                mNowSelectDeviceId = deviceCategory.deviceCategoryId
                binding.tvSelectDevice.text = when (deviceCategory.deviceCategoryId) {
                    302 -> getString(R.string.main_consumable_device_302_md001)
                    303 -> getString(R.string.main_consumable_device_303_md002)
                    501 -> getString(R.string.main_consumable_device_501_sd055)

                    504 -> getString(R.string.main_consumable_device_504_sd056)
                    510 -> getString(R.string.main_consumable_device_510_sd01)
                    1501 -> getString(R.string.main_consumable_device_1501_hd185)

                    1201 -> getString(R.string.main_consumable_device_1201_ad090)
                    1202 -> getString(R.string.main_consumable_device_1202_zm090)

                    403 -> getString(R.string.main_consumable_device_403_pd016)
                    404 -> getString(R.string.main_consumable_device_404_pdr16)
                    405 -> getString(R.string.main_consumable_device_405_pdg16)
                    406 -> getString(R.string.main_consumable_device_406_zm063)
                    else -> ""
                }
                // If the specs list is empty, the current consumable fields keep their previous
                // values. The consumable popup exists here only if it was opened since the last
                // space change, and its list is replaced with the new specs.
                deviceCategory.goodsCategorySpecs?.let {
                    if (it.isNotEmpty()) {
                        mNowSelectConsumableId = it[0].goodsCategoryId
                        mNowGoodsWithUnitCategoryId = it[0].goodsWithUnitCategoryId
                        mNowSelectConsumableUnitId = it[0].unitCategoryId
                        mNowSelectGoodsName = it[0].goodsName
                    }
                    mDeviceCategoryList.addAll(it)
                    mConsumableTypePopup?.apply {
                        val arrayListOf = arrayListOf<String>()
                        mDeviceCategoryList.forEach { entity ->
                            arrayListOf.add(
                                getConsumableCategoryString(
                                    entity.goodsCategoryId,
                                    entity.unitCategoryId,
                                    entity.goodsName
                                )
                            )
                        }
                        setDataList(arrayListOf)
                        setMSelectPosition(0)
                    }
                    binding.tvSelectConsumable.text = getConsumableCategoryString(
                        mNowSelectConsumableId,
                        mNowSelectConsumableUnitId, mNowSelectGoodsName
                    )
                }
                getConsumableDeviceHttpDate()
            } else {
                binding.textDeviceAnalyse.invisible()
                binding.clDeviceAnalyse.gone()
            }

        }

        //设备耗材消耗统计
        viewModel.uc.summaryDeviceObserver.observe(this) {
            // Placeholders stay until the user moves over a bar, and the count line keeps the
            // consumable label with "--" as its value.
            binding.tvDeviceName.text = getString(R.string.home_name) + "--"
            binding.tvDeviceLocation.text = getString(R.string.home_location) + "--"
            binding.tvConsumableCount.text =
                getConsumableCategoryString(
                    mNowSelectConsumableId,
                    mNowSelectConsumableUnitId,
                    mNowSelectGoodsName
                ) +
                        "：--"
            updateColumnChart()
        }
    }

    /**
     * Gives the whole yesterday list to the progress bar, then refreshes the grid adapter.
     */
    private fun initYesterdayData() {
        mCpbConsumableYd?.setProgressData(viewModel.yesterdayList)
        mYesterdayAdapter?.notifyDataSetChanged()
    }

    /**
     * Called when a fragment transaction shows or hides this fragment. A deferred space change is
     * loaded only on becoming visible, and the flag is cleared so a later show does not refresh
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i("onHiddenChanged：$hidden")

        if (!hidden) {
            if (isRefreshData) {
                binding.refreshLayout.autoRefresh()
                isRefreshData = false
            }
        }
    }

    /**
     * Gets the view model through the app factory, scoped to this fragment.
     */
    override fun initViewModel(): ConsumableStatisticViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory).get(ConsumableStatisticViewModel::class.java)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * With an empty device list nothing is redrawn, so the previous chart stays. With more than 6
     * devices the plot scrolls, with a width of 50 per bar: 10 devices give a minimum width of
     * 500. Otherwise the minimum width is 0, so no scrolling.
     */
    private fun updateColumnChart() {
        val deviceList = viewModel.consumableSummaryDeviceList
        if (deviceList.size > 0) {
            val element = AASeriesElement()
                .states(AAStates().hover(AAHover().color("#019C9B")))
                .name(
                    getConsumableCategoryString(
                        mNowSelectConsumableId,
                        mNowSelectConsumableUnitId, mNowSelectGoodsName
                    )
                )
            val seriesData = deviceList.map { it.consumeCount }
            element.data(seriesData.toTypedArray())
            if (deviceList.size > 6) {
                mAaColumnChartModel?.scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(deviceList.size * 50)
                        .scrollPositionX(0f)
                )
            } else {
                mAaColumnChartModel?.scrollablePlotArea(
                    AAScrollablePlotArea()
                        .minWidth(0)
                        .scrollPositionX(0f)
                )
            }
            // Bars are labeled by a format string with a 1-based index (1, 2, 3…). Device names
            // appear only through the move-over callback.
            mAaColumnChartModel?.categories =
                deviceList.indices.map {
                    getString(
                        R.string.home_consumable_statistic_x_el,
                        it + 1
                    )
                }
                    .toTypedArray()
            mAaColumnChartModel?.series = arrayOf(element)
            val options = mAaColumnChartModel?.aa_toAAOptions()
            // Same y-axis rules as the trend chart: starts at 0, whole-unit ticks, minimum span 2.
            options?.yAxis?.min = 0
            options?.yAxis?.minTickInterval = 1
            options?.yAxis?.minRange(2)
            mAaColumnCharView?.aa_drawChartWithChartOptions(options!!)
        }

    }

    /**
     * Requests per-device consumption for the selected device category and consumable over the
     * device range. The consumable is sent as `mNowGoodsWithUnitCategoryId`, which may be null,
     * not as the goods category id.
     */
    private fun getConsumableDeviceHttpDate() {
        viewModel.requestConsumableSummaryDeviceGet(
            spaceId = mSpaceId,
            deviceCategoryId = mNowSelectDeviceId,
            goodsCategoryId = mNowGoodsWithUnitCategoryId,
            startTime = mStartTimeStampDevices.toInt(),
            endTime = mEndTimeStampDevices.toInt()
        )
    }

    /**
     * Base trend-chart style: spline, no legend, thin y axis, and marker radius 0 so points are
     * hidden. A custom one-day range raises the radius to 3 so its single point shows.
     */
    private fun configureChartModel(): AAChartModel {
        return AAChartModel()
            .chartType(AAChartType.Spline)
            .title("")
            .yAxisTitle("")//Y 轴標題
            .legendEnabled(false)
            .yAxisGridLineWidth(0.5f)// Y軸網格線寬度
            .yAxisVisible(true)//Y軸是否顯示
            .yAxisLineWidth(0.5f)//Y軸軸線的寬度
            .markerSymbol(AAChartSymbolType.Circle)//曲線連接點圖標形狀類型
            .markerSymbolStyle(AAChartSymbolStyleType.Normal)
            .markerRadius(0F)//曲線連接點半徑
    }

    /**
     * Tooltips are off and touch events are on, so hover details come through the view's callback
     * into the text views instead of a popup on the chart.
     */
    private fun configureColumnChart(): AAChartModel {
        return AAChartModel()
            .chartType(AAChartType.Column)
            .title("")
            .yAxisTitle("").
            legendEnabled(false)
            .yAxisGridLineWidth(0.5f)
            .yAxisVisible(true)
            .colorsTheme(arrayOf("#CDE7E6"))
            .touchEventEnabled(true)
            .tooltipEnabled(false)
            .animationType(AAChartAnimationType.EaseOutCubic)
            .animationDuration(1200)
    }

    /**
     * Builds `dataSize` labels in MM/dd, starting at `startDate` and stepping back one day each
     * time. Setting HOUR_OF_DAY to -1 on the lenient default calendar rolls to 23:00 of the
     * previous day. For example, dataSize 3 from day D gives [D, D-1, D-2].
     */
    private fun getLineXAxisData(startDate: Date, dataSize: Int): ArrayList<String> {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        val dataList = ArrayList<String>()
        for (i in 0 until dataSize) {
            val date = calendar.time
            dataList.add(sdf.format(date))

            calendar[Calendar.HOUR_OF_DAY] = -1
        }
        return dataList
    }

    /**
     * Maps a unit category id to its label. Unknown ids give an empty string, so names show
     * without a unit.
     */
    private fun getConsumableUnitString(unitType: Int): String {
        return when (unitType) {
            10 -> getString(R.string.main_consumable_unit_10_bottle)
            30 -> getString(R.string.main_consumable_unit_30_package)
            40 -> getString(R.string.main_consumable_unit_40_slice)
            50 -> getString(R.string.main_consumable_unit_50_bag)
            60 -> getString(R.string.main_consumable_unit_60_section)
            80 -> getString(R.string.main_consumable_unit_80)
            70 -> getString(R.string.main_consumable_unit_70)
            71 -> getString(R.string.main_consumable_unit_71)

            20 -> getString(R.string.main_consumable_unit_20_roll)
            21 -> getString(R.string.main_consumable_unit_21_lr)
            22 -> getString(R.string.main_consumable_unit_22_mr)
            else -> ""
        }
    }

    /**
     * The label is the goods name when it is non-null, otherwise the string resource for the goods
     * category id (empty for unknown ids), followed by the unit label. For example, goodsName
     * null, goods id 10 and unit 10 give the id-10 goods label joined to the unit-10 label.
     */
    private fun getConsumableCategoryString(
        goodsCategoryId: Int,
        unitCategoryId: Int,
        goodsName: String?
    ): String {
        val goodsNameString = goodsName ?: kotlin.run {
            when (goodsCategoryId) {
                20 -> getString(R.string.home_consumable_paper_colour)
                //油墨
                10 -> getString(R.string.home_consumable_ink_black)
                11 -> getString(R.string.home_consumable_ink_cyan)
                12 -> getString(R.string.home_consumable_ink_magenta)
                13 -> getString(R.string.home_consumable_ink_yellow)
                //硬墨
                40 -> getString(R.string.home_consumable_solid_ink_colour)
                30 -> getString(R.string.home_consumable_toner_black)
                31 -> getString(R.string.home_consumable_toner_cyan)
                32 -> getString(R.string.home_consumable_toner_magenta)
                50 -> getString(R.string.home_consumable_binding_wrap)
                51 -> getString(R.string.home_consumable_front)
                52 -> getString(R.string.home_consumable_rear)
                53 -> getString(R.string.home_consumable_manual)
                54 -> getString(R.string.home_consumable_removal)
                55 -> getString(R.string.home_consumable_wear)

                else -> ""
            }
        }
        return goodsNameString + getConsumableUnitString(unitCategoryId)
    }

    /**
     * The list is week, month and custom. Week and month reset the trend range to end yesterday,
     * set `mRangeDate` to 7 or 30, hide markers and request the summary again. The chart redraws
     * when `summaryUpDataObservable` fires. Custom defers to the calendar popup.
     */
    private fun showDateSelectPopup() {
        if (mDateSelectPopup == null) {
            val mutableListOf = mutableListOf(
                getString(R.string.home_consumable_statistic_recent_week),
                getString(R.string.home_consumable_statistic_recent_moon),
                getString(R.string.common_customize)
            )
            mDateSelectPopup = context?.let {
                ConsumableListPopup(it).apply {
                    setDataList(mutableListOf)
                    setListClickListener { position ->
                        when (position) {
                            0 -> {
                                mRangeDate = 7
                                binding.tvConsumableDetailDate.text =
                                    getString(R.string.home_consumable_statistic_recent_week)
                                mEndTimeStamp = TimeUtils.getYesterdayTimeStamp()
                                mStartTimeStamp = TimeUtils.getLastWeekTimeStamp()

                                // The radius is stored on the model and only takes effect when
                                // `updateLineChart` rebuilds the options.
                                mAaLineChartModel?.markerRadius(0F)

                                setMSelectPosition(0)
                                viewModel.requestConsumableSummaryPost(
                                    spaceId = mSpaceId,
                                    startTime = mStartTimeStamp.toInt(),
                                    endTime = mEndTimeStamp.toInt()
                                )
                            }

                            1 -> {
                                mRangeDate = 30
                                binding.tvConsumableDetailDate.text =
                                    getString(R.string.home_consumable_statistic_recent_moon)
                                mEndTimeStamp = TimeUtils.getYesterdayTimeStamp()
                                mStartTimeStamp = TimeUtils.getLastMonthTimeStamp()

                                mAaLineChartModel?.markerRadius(0F)

                                setMSelectPosition(1)
                                viewModel.requestConsumableSummaryPost(
                                    spaceId = mSpaceId,
                                    startTime = mStartTimeStamp.toInt(),
                                    endTime = mEndTimeStamp.toInt()
                                )
                            }

                            2 -> {
                                showCalendarPopup()
                            }
                        }
                    }
                }
            }
        }
        mDateSelectPopup?.showPopupWindow(binding.tvConsumableDetailDate)
    }

    /**
     * The calendar is created once, with the range current at that moment. Later opens reuse it.
     */
    @SuppressLint("SetTextI18n")
    private fun showCalendarPopup() {
        if (mCalendarPopup == null) {
            mCalendarPopup = context?.let {
                CustomDatePopup(
                    it,
                    start = mStartTimeStamp * 1000,
                    end = mEndTimeStamp * 1000
                ).apply {

                    // The returned timestamps are in seconds. A one-day range turns markers on
                    // because a spline with one point would otherwise be invisible. The date popup
                    // is marked custom, the label shows the start and end dates, and the summary
                    // is fetched for the new range.
                    setSaveClickListener { args ->
                        mStartTimeStamp = args.getLong("startTimeStamp", 0L)
                        mEndTimeStamp = args.getLong("endTimeStamp", 0L)
                        mRangeDate = args.getInt("rangeDay", 0)
                        if (mRangeDate == 1) {
                            mAaLineChartModel?.markerRadius(3f)
                        } else {
                            mAaLineChartModel?.markerRadius(0F)
                        }
                        mDateSelectPopup?.setMSelectPosition(2)
                        //调用接口 +更新UI

                        val startData = Date(mStartTimeStamp * 1000)
                        val endData = Date(mEndTimeStamp * 1000)
                        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                        binding.tvConsumableDetailDate.text =
                            sdf.format(startData) + "-" + sdf.format(endData)
                        viewModel.requestConsumableSummaryPost(
                            spaceId = mSpaceId,
                            startTime = mStartTimeStamp.toInt(),
                            endTime = mEndTimeStamp.toInt()
                        )
                    }
                }
            }

        }
        mCalendarPopup?.showPopupWindow()
    }

    /**
     * The list keeps only device categories with a known label. `indexList` maps each popup row
     * back to its position in `deviceCategoryList`. For example, ids [302, 999, 501] give two rows
     * with indexList [0, 2], so row 1 selects category 2. The popup is built once per space.
     */
    private fun showDeviceTypeListPopup() {
        val arrayList = arrayListOf<String>()
        val indexList = arrayListOf<Int>()
        if (mDeviceTypePopup == null) {
            viewModel.deviceCategoryList.forEachIndexed { index, deviceCategory ->
                val item = when (deviceCategory.deviceCategoryId) {
                    302 -> getString(R.string.main_consumable_device_302_md001)
                    303 -> getString(R.string.main_consumable_device_303_md002)
                    501 -> getString(R.string.main_consumable_device_501_sd055)

                    504 -> getString(R.string.main_consumable_device_504_sd056)
                    510 -> getString(R.string.main_consumable_device_510_sd01)
                    1501 -> getString(R.string.main_consumable_device_1501_hd185)

                    1201 -> getString(R.string.main_consumable_device_1201_ad090)
                    1202 -> getString(R.string.main_consumable_device_1202_zm090)

                    403 -> getString(R.string.main_consumable_device_403_pd016)
                    404 -> getString(R.string.main_consumable_device_404_pdr16)
                    405 -> getString(R.string.main_consumable_device_405_pdg16)
                    406 -> getString(R.string.main_consumable_device_406_zm063)
                    else -> null
                }
                item?.let {
                    arrayList.add(it)
                    indexList.add(index)
                }
            }
            mDeviceTypePopup = ConsumableListPopup(requireContext()).apply {
                setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                setDataList(arrayList)
                setListClickListener { position ->
                    binding.tvSelectDevice.text = arrayList[position]
                    setMSelectPosition(position)
                    val deviceIndex = indexList[position]
                    if (viewModel.deviceCategoryList.size > deviceIndex) {
                        viewModel.deviceCategoryList[deviceIndex].let { deviceCategory ->
                            mNowSelectDeviceId = deviceCategory.deviceCategoryId
                            // Picking a device replaces the consumable list with that device's
                            // specs and selects the first one.
                            mDeviceCategoryList.clear()
                            deviceCategory.goodsCategorySpecs?.let { goodsCategorySpecs ->
                                mDeviceCategoryList.addAll(goodsCategorySpecs)

                            }
                            if (mDeviceCategoryList.size > 0) {
                                binding.tvSelectConsumable.text =
                                    getConsumableCategoryString(
                                        mDeviceCategoryList[0].goodsCategoryId,
                                        mDeviceCategoryList[0].unitCategoryId,
                                        mDeviceCategoryList[0].goodsName
                                    )
                                mNowSelectConsumableId = mDeviceCategoryList[0].goodsCategoryId
                                mNowSelectConsumableUnitId = mDeviceCategoryList[0].unitCategoryId
                                mNowGoodsWithUnitCategoryId =
                                    mDeviceCategoryList[0].goodsWithUnitCategoryId
                                mNowSelectGoodsName = mDeviceCategoryList[0].goodsName
                            } else {
                                // With no specs the label is cleared, while the current consumable
                                // fields keep their previous values for the request below.
                                binding.tvSelectConsumable.text = ""
                            }
                            // A consumable popup that already exists gets the new list and resets
                            // to its first row. If none exists, the next open builds it from
                            // `mDeviceCategoryList`.
                            mConsumableTypePopup?.apply {

                                val arrayListOf = arrayListOf<String>()
                                mDeviceCategoryList.forEach {
                                    arrayListOf.add(
                                        getConsumableCategoryString(
                                            it.goodsCategoryId,
                                            it.unitCategoryId,
                                            it.goodsName
                                        )
                                    )
                                }
                                setDataList(arrayListOf)
                                setMSelectPosition(0)
                            }
                            getConsumableDeviceHttpDate()
                        }
                    }

                }
            }
        }

        mDeviceTypePopup?.showPopupWindow(binding.tvSelectDevice)
    }

    /**
     * The popup's list is taken from `mDeviceCategoryList` when it is first built. After that it
     * is refreshed by the device observers. A pick updates the four current-consumable fields and
     * fetches the device data again.
     */
    private fun showConsumableTypePopup() {

        if (mConsumableTypePopup == null) {
            val nameList = arrayListOf<String>()
            mDeviceCategoryList.forEach {
                nameList.add(
                    getConsumableCategoryString(
                        it.goodsCategoryId,
                        it.unitCategoryId,
                        it.goodsName
                    )
                )
            }
            mConsumableTypePopup = ConsumableListPopup(requireContext()).apply {
                setPopupGravity(Gravity.START or Gravity.BOTTOM)
                setDataList(nameList)
                setListClickListener { position ->
                    setMSelectPosition(position)
                    // Guards against a row index beyond the list after the specs have been
                    // replaced.
                    if (mDeviceCategoryList.size > position) {
                        binding.tvSelectConsumable.text = getConsumableCategoryString(
                            mDeviceCategoryList[position].goodsCategoryId,
                            mDeviceCategoryList[position].unitCategoryId,
                            mDeviceCategoryList[position].goodsName
                        )
                        mDeviceCategoryList[position].let {
                            mNowSelectConsumableId = it.goodsCategoryId
                            mNowSelectConsumableUnitId = it.unitCategoryId
                            mNowGoodsWithUnitCategoryId = it.goodsWithUnitCategoryId
                            mNowSelectGoodsName = it.goodsName
                        }
                        getConsumableDeviceHttpDate()
                    }

                }
            }

        }
        mConsumableTypePopup?.showPopupWindow(binding.tvSelectConsumable)
    }

    /**
     * Same week, month and custom choices as the trend range, but they change only the device
     * range and refetch device data. `mRangeDate` and the trend chart are left untouched.
     */
    private fun showDeviceDateSelectPopup() {
        if (mDeviceDatePopup == null) {
            val mutableListOf = mutableListOf(
                getString(R.string.home_consumable_statistic_recent_week),
                getString(R.string.home_consumable_statistic_recent_moon),
                getString(R.string.common_customize)
            )
            mDeviceDatePopup = context?.let {
                ConsumableListPopup(it).apply {
                    setPopupGravity(Gravity.START or Gravity.BOTTOM)
                    setDataList(mutableListOf)
                    setListClickListener { position ->
                        when (position) {
                            0 -> {
                                binding.tvSelectDate.text =
                                    getString(R.string.home_consumable_statistic_recent_week)
                                mEndTimeStampDevices = TimeUtils.getYesterdayTimeStamp()
                                mStartTimeStampDevices = TimeUtils.getLastWeekTimeStamp()
                                setMSelectPosition(0)
                                getConsumableDeviceHttpDate()
                            }

                            1 -> {
                                binding.tvSelectDate.text =
                                    getString(R.string.home_consumable_statistic_recent_moon)
                                mEndTimeStampDevices = TimeUtils.getYesterdayTimeStamp()
                                mStartTimeStampDevices = TimeUtils.getLastMonthTimeStamp()
                                setMSelectPosition(1)
                                getConsumableDeviceHttpDate()
                            }

                            2 -> {
                                showDeviceCalendarPopup()
                            }
                        }
                    }
                }
            }

        }
        mDeviceDatePopup?.showPopupWindow(binding.tvSelectDate)
    }

    /**
     * Device counterpart of the trend calendar. It is built once from the device range at that
     * moment, and it ignores `rangeDay` because the column chart has no day axis.
     */
    @SuppressLint("SetTextI18n")
    private fun showDeviceCalendarPopup() {
        if (mDeviceCalendarPopup == null) {
            mDeviceCalendarPopup = context?.let {
                CustomDatePopup(
                    it,
                    start = mStartTimeStampDevices * 1000,
                    end = mEndTimeStampDevices * 1000
                ).apply {

                    // Saved timestamps are in seconds. The device date popup is marked custom, the
                    // label shows the dates, and the device data is requested for the new range.
                    setSaveClickListener { args ->
                        mStartTimeStampDevices = args.getLong("startTimeStamp", 0L)
                        mEndTimeStampDevices = args.getLong("endTimeStamp", 0L)
                        mDeviceDatePopup?.setMSelectPosition(2)
                        //调用接口 +更新UI

                        val startData = Date(mStartTimeStampDevices * 1000)
                        val endData = Date(mEndTimeStampDevices * 1000)
                        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                        binding.tvSelectDate.text =
                            sdf.format(startData) + "-" + sdf.format(endData)
                        getConsumableDeviceHttpDate()
                    }
                }
            }

        }
        mDeviceCalendarPopup?.showPopupWindow()
    }

}
