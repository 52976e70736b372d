/*
 * Tests the Consumables tab of MainActivity and the screens for custom consumables. MoreFixture
 * creates the user, the Office space, devices and use records, starts screens and waits. Tab data
 * comes from several requests, so each test polls the drawn state with MoreFixture.idleUntil
 * before asserting. RecyclerViews are measured and laid out by hand with layout so that view
 * holders exist to click. Popups are reached through MoreFixture.popupView, and hidden listeners
 * and view models through ReflectUtils.
 */
package com.vallelia.home.ui.main.fragment.consumables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions;
import com.vallelia.home.R;
import com.vallelia.home.StartApp;
import com.vallelia.home.entity.devices.GoodsInfoEntity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.me.ConsumableAddDetailActivity;
import com.vallelia.home.ui.me.ConsumableAddDetailViewModel;
import com.vallelia.home.ui.me.ConsumableManagerActivity;
import com.vallelia.home.ui.me.ConsumableTypesActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import unnamed.MoreFixture;
import unnamed.ReflectUtils;
import unnamed.TimeUtils;

/** The Consumables tab and my custom consumables, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsumablesTest {
    /**
     * Holds the repository and the screens of one test, and is closed after it.
     */
    private MoreFixture f;
    private MainActivity main;

    @After
    public void tearDown() {
        f.close();
    }

    @Before
    public void setUp() throws Exception {
        f = new MoreFixture();
        f.newSpace("Office");
    }

    private ConsumableStatisticFragment consumablesTab() throws Exception {
        // Starts main and selects tab index 2, which hands back the consumables fragment.
        main = f.startMain(new Intent());
        return MoreFixture.selectTab(main, 2);
    }

    private static void layout(RecyclerView list) {
        // A spec of 0 is UNSPECIFIED with size 0; the fixed layout of 1000 by 2000 then gives rows
        // room to bind, so findViewHolderForAdapterPosition finds the first ones.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void yesterdaysUseAndTheWeekTrendAreDrawnFromTheServersNumbers() throws Exception {
        int soap = f.addDevice("VLSD055");
        long yesterday = TimeUtils.getYesterdayTimeStamp();
        // Three uses yesterday and four one day (86,400) earlier; the third record differs in its
        // second argument and makes the grid's second row.
        f.consume(soap, 50, 10, 3, yesterday);
        f.consume(soap, 50, 10, 4, yesterday - 86_400);
        f.consume(soap, 52, 10, 2, yesterday);
        View tab = consumablesTab().requireView();
        RecyclerView yesterdayGrid = tab.findViewById(R.id.rvConsumableYesterday);
        AAChartView trend = tab.findViewById(R.id.aa_l_chart);
        // the grid and the week trend come from separate requests: wait until both are drawn
        MoreFixture.idleUntil(() -> yesterdayGrid.getAdapter().getItemCount() == 2 && trend.getOptions().series.length == 1
                && trend.getOptions().categories != null && trend.getOptions().categories.length == 7);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.cpb_consumable_yd).getVisibility());
        AAOptions week = trend.getOptions();
        assertEquals(7, week.categories.length);
        Object[] counts = week.series[0].data;
        // The week ends at yesterday: last point 3, the point before it 4; the other record's 2 is
        // not in this series.
        assertEquals(3, counts[counts.length - 1]);
        assertEquals(4, counts[counts.length - 2]);

        RecyclerView series = tab.findViewById(R.id.rvConsumableSelectType);
        layout(series);
        layout(yesterdayGrid);
        // the chips name each type as the yesterday grid does (Liquid soap, Hand sanitizer)
        for (int i = 0; i < 2; i++) {
            assertEquals(((TextView) yesterdayGrid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.yesterdayNameText)).getText().toString(),
                    ((TextView) series.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_consumable_name)).getText().toString());
        }
        // Tapping chip 0 keeps one series and tapping chip 1 adds a second, so more than one type
        // can be shown at once.
        series.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, trend.getOptions().series.length);
        series.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, trend.getOptions().series.length);

        TextView date = tab.findViewById(R.id.tvConsumableDetailDate);
        date.performClick();
        // The range popup: row 1 gives 30 daily categories, row 2 opens a custom range.
        RecyclerView ranges = MoreFixture.popupView().findViewById(R.id.rv_consumables);
        layout(ranges);
        ranges.findViewHolderForAdapterPosition(1).itemView.performClick();
        MoreFixture.idleUntil(() -> trend.getOptions().categories.length == 30);
        assertEquals(30, trend.getOptions().categories.length);
        date.performClick();
        ranges = MoreFixture.popupView().findViewById(R.id.rv_consumables);
        layout(ranges);
        ranges.findViewHolderForAdapterPosition(2).itemView.performClick();
        // a custom range: the start's year wheel dragged down to its first year, 2022
        View years = ((ViewGroup) MoreFixture.popupView().findViewById(R.id.date_picker)).getChildAt(0);
        // A drag from y 0 to y 5000 on the first wheel of the date picker, far enough to reach its
        // first year.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 5000, 0));
        MoreFixture.popupView().findViewById(R.id.dialog_save_click).performClick();
        // One category per day, so more than 365 means the range spans over a year.
        MoreFixture.idleUntil(() -> trend.getOptions().categories.length > 365);
        assertTrue(trend.getOptions().categories.length > 365);
        assertTrue(date.getText().toString(), date.getText().toString().startsWith("2022/"));
    }

    @Test
    public void withASoapDispenserAndNoUseTheNotFoundTextsShow() throws Exception {
        // A device with no use records.
        f.addDevice("VLSD055");
        View tab = consumablesTab().requireView();
        // yesterday's use, the trend and the device analysis come from three requests: wait for all answers
        MoreFixture.idleUntil(() -> tab.findViewById(R.id.tvYesterdayNotFound).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.tvDetailNotFound).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.textDeviceAnalyse).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvYesterdayNotFound).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvDetailNotFound).getVisibility());
        // With no use, the yesterday chart and the device analysis are hidden as well.
        assertEquals(View.GONE, tab.findViewById(R.id.cpb_consumable_yd).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.clDeviceAnalyse).getVisibility());
    }

    @Test
    public void useIsShownPerDeviceOfTheChosenTypeAndConsumable() throws Exception {
        int first = f.addDevice("VLSD055");
        int second = f.addDevice("VLSD055");
        long yesterday = TimeUtils.getYesterdayTimeStamp();
        f.consume(first, 50, 10, 5, yesterday);
        f.consume(second, 50, 10, 1, yesterday);
        View tab = consumablesTab().requireView();
        AAChartView perDevice = tab.findViewById(R.id.aa_c_chart);
        MoreFixture.idleUntil(() -> perDevice.getOptions().series.length == 1);
        // One value per device in the order added: 5 for the first, 1 for the second.
        assertArrayEquals(new Object[]{5, 1}, perDevice.getOptions().series[0].data);

        // Gives the chart a size of 200 by 200 so the touch at x 150 lands on the second bar, the
        // device with 1.
        perDevice.layout(0, 0, 200, 200);
        perDevice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        MoreFixture.idleUntil(() -> ((TextView) tab.findViewById(R.id.tvConsumableCount)).getText().toString().contains("：1"));
        // The name shown for the touched bar ends with the number of the second device added.
        assertTrue(((TextView) tab.findViewById(R.id.tvDeviceName)).getText().toString().endsWith(f.lastDeviceNo));
    }

    @Test
    public void myConsumablesAreListedAndOneIsDeletedAfterTheConfirmPopup() {
        // The custom consumable is added through the API before the screen opens.
        MoreFixture.run(f.repo.goodsConsumableUserAdd(MoreFixture.json(
                "{\"goodsName\":\"Foam\",\"goodsCategoryId\":51,\"unitCategoryId\":50,\"attributeList\":[]}")));
        ConsumableManagerActivity screen = f.start(ConsumableManagerActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_recycler_view);
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The swipe-menu listener is read from the list by reflection and called for position 0
        // directly.
        OnItemMenuClickListener menu = (OnItemMenuClickListener) ReflectUtils.getFieldValue(list, "mOnItemMenuClickListener");
        menu.onItemClick(null, 0);
        MoreFixture.popupView().findViewById(R.id.btn_agree).performClick();
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(screen.getString(R.string.record_edit_delete_goods_toast), ShadowToast.getTextOfLatestToast());
        // The delete also reaches the backend, whose list is now empty.
        assertTrue(MoreFixture.run(f.repo.goodsConsumableUserList()).getData().isEmpty());
    }

    @Test
    public void aNewConsumableSavesOnlyWhenEveryFieldIsSetAndRefusesZeroUses() throws Exception {
        ConsumableAddDetailActivity screen = f.start(ConsumableAddDetailActivity.class, new Intent());
        View save = screen.findViewById(R.id.input_next);
        // Save stays disabled until every field is set.
        assertFalse(save.isEnabled());

        screen.findViewById(R.id.time3).performClick();
        ((EditText) MoreFixture.popupView().findViewById(R.id.edit_text)).setText("Lemon soap");
        MoreFixture.popupView().findViewById(R.id.top_dialog_right_text).performClick();
        screen.findViewById(R.id.time1).performClick();
        Intent types = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers the type picker with type 50, later checked as goodsCategoryId.
        shadowOf(screen).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("consumableTypeId", 50));
        screen.findViewById(R.id.time2).performClick();
        ((EditText) MoreFixture.popupView().findViewById(R.id.et_volume_bottles)).setText("500");
        MoreFixture.popupView().findViewById(R.id.dialog_save_click).performClick();

        screen.findViewById(R.id.toolbar_line).performClick();
        assertEquals(screen.getString(R.string.consumables_uppercase), ((TextView) MoreFixture.popupView().findViewById(R.id.confirm_title)).getText().toString());
        MoreFixture.popupView().findViewById(R.id.btn_from_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://gallery/icon.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 32 by 32 PNG is registered for the content URI so the screen can read image
        // bytes.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        ConsumableAddDetailViewModel vm = (ConsumableAddDetailViewModel) ReflectUtils.getFieldValue(screen, "viewModel");
        // Waits until the picked icon has a relative path on the entity.
        MoreFixture.idleUntil(() -> vm.getGoodsInfoEntity().get().getGoodsIconRelativePath() != null);
        assertEquals("", ((TextView) screen.findViewById(R.id.content_avatar_two)).getText().toString());
        // With the uses field still empty, save stays disabled.
        assertFalse(save.isEnabled());

        screen.findViewById(R.id.content_change).performClick();
        ((EditText) MoreFixture.popupView().findViewById(R.id.edit_text)).setText("0");
        MoreFixture.popupView().findViewById(R.id.top_dialog_right_text).performClick();
        // Zero uses are refused with the number_is_zero toast.
        assertEquals(screen.getString(R.string.number_is_zero), ShadowToast.getTextOfLatestToast());
        // Cleared so the next check can only pass on a new toast.
        ShadowToast.reset();
        // more digits than a number holds are refused the same way
        ((EditText) MoreFixture.popupView().findViewById(R.id.edit_text)).setText("99999999999");
        MoreFixture.popupView().findViewById(R.id.top_dialog_right_text).performClick();
        assertEquals(screen.getString(R.string.number_is_zero), ShadowToast.getTextOfLatestToast());
        ((EditText) MoreFixture.popupView().findViewById(R.id.edit_text)).setText("20");
        MoreFixture.popupView().findViewById(R.id.top_dialog_right_text).performClick();
        // With 20 uses every field is set and save turns on.
        assertTrue(save.isEnabled());
        save.performClick();

        MoreFixture.idleUntil(screen::isFinishing);
        List<GoodsInfoEntity> mine = MoreFixture.run(f.repo.goodsConsumableUserList()).getData();
        assertEquals("Lemon soap", mine.get(0).getGoodsName());
        assertEquals(50, mine.get(0).getGoodsCategoryId());
        // The uses value is stored as the attribute at index 1, as the text 20.
        assertEquals("20", mine.get(0).getAttributeList().get(1).getAttributeValue());
    }

    @Test
    public void backLeavesTheConsumableEditorWithNoIconChooser() {
        ConsumableAddDetailActivity screen = f.start(ConsumableAddDetailActivity.class, new Intent());
        // The back arrow closes the editor without opening the icon chooser.
        StartApp.tap(StartApp.backArrow(screen.findViewById(android.R.id.content)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTypeListShowsTheCurrentTypeAndReturnsThePickedOne() {
        ConsumableTypesActivity screen = f.start(ConsumableTypesActivity.class, new Intent().putExtra("consumableTypeId", 53));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        layout(list);
        // The type passed in (53) is marked at row 1.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.consumableTypeCheckImage).getVisibility());
        // Row 4, once confirmed, is returned as type 50.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        screen.findViewById(R.id.confirmButton).performClick();
        assertEquals(50, shadowOf(screen).getResultIntent().getIntExtra("consumableTypeId", 0));
    }
}
