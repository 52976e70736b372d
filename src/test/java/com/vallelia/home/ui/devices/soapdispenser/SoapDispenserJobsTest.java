/*
 * Drives the SD01 and SD055 soap dispenser view models and the device log view model against a
 * DeviceStandIn record. The settings tests load the detail, edit the loaded entity and send. They
 * then decode the hex reply to command text, check its fields and read the server record. The log
 * test sends SD01 settings 24 times and then pages through DeviceLogsViewModel. That view model
 * moves getMFromPageIndex on after each page with rows and builds one list of day headers (item
 * type 0) followed by entries (item type 1).
 */
package com.vallelia.home.ui.devices.soapdispenser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.vallelia.home.entity.devices.DeviceLogInfoEntity;
import com.vallelia.home.entity.devices.SoapDispenser01Entity;
import com.vallelia.home.entity.devices.SoapDispenserEntity;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.soapdispenser.sd01.SoapDispenser01ViewModel;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import unnamed.HexUtils;
import unnamed.RepositoryProvider;

/** Soap dispensers SD01 and SD055, and the device logs: settings reach the device and are kept; logs come in pages. */
@RunWith(RobolectricTestRunner.class)
public class SoapDispenserJobsTest {
    /**
     * One Robolectric application that every view model in this class is built on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns a hex reply back into the command text the device got, so assertions can search it for
     * ";key=value;" fields.
     */
    private static String command(String hex) {
        return new String(HexUtils.hexStringToByteArray(hex), StandardCharsets.UTF_8);
    }

    /**
     * Loads the SD01 detail and waits for the usable goods list, not just the entity, because
     * callers pick item 0 from that list.
     */
    private SoapDispenser01ViewModel sd01(DeviceStandIn stand) throws Exception {
        SoapDispenser01ViewModel vm = new SoapDispenser01ViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestSoapDispenserDeviceDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> !vm.getDeviceGoodsUsableList().isEmpty());
        return vm;
    }

    @Test
    public void sd01GoodsDetectionModeAndPowerGoToTheDeviceAndAreKept() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("SD012401A0001");
        SoapDispenser01ViewModel vm = sd01(stand);
        SoapDispenser01Entity soap = vm.getDeviceEntity().get();
        // The first usable goods item; its goodsId is what the server is later checked to keep.
        soap.setGoodsInfo(vm.getDeviceGoodsUsableList().get(0));
        soap.setStatisticMode(1);
        soap.setRemainThreshold(0);
        // the events are shared by every SD01 screen, so a reply is told apart from the last one
        String last = vm.getUc().getSendSetResponseData().getValue();
        // getStrJsonObject(1) builds the settings command from the edited entity, hence
        // ";statisticMode=1;".
        vm.requestSoapDispenserDeviceSendSet(vm.getStrJsonObject(1), 1);
        DeviceStandIn.await(() -> !java.util.Objects.equals(vm.getUc().getSendSetResponseData().getValue(), last));
        assertTrue(command(vm.getUc().getSendSetResponseData().getValue()).contains(";statisticMode=1;"));

        // power off asks for the opposite state only; the entity keeps its own until the device confirms
        String settings = vm.getUc().getSendSetResponseData().getValue();
        // getOnOffStatusData(0) sends onOffStatus=0.
        vm.requestSoapDispenserDeviceSendSet(vm.getOnOffStatusData(0), 1);
        DeviceStandIn.await(() -> !settings.equals(vm.getUc().getSendSetResponseData().getValue()));
        assertTrue(command(vm.getUc().getSendSetResponseData().getValue()).contains(";onOffStatus=0;"));
        // Still 1 afterwards: the command asked for off, but the entity keeps its on state.
        assertEquals(1, soap.getOnOffStatus());

        JsonObject kept = stand.detail("SoapDispenser/ODM");
        // The kept goodsId matches the goods chosen from the usable list.
        assertEquals(soap.getGoodsInfo().getGoodsId(), kept.get("goodsId").getAsInt());
        assertEquals(1, kept.get("statisticMode").getAsInt());
        assertEquals(0, kept.get("remainThreshold").getAsInt());
    }

    @Test
    public void sd055ConsumableTypeAndAutoDetectGoToTheDevice() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("SD0552401A001");
        SoapDispenserViewModel vm = new SoapDispenserViewModel(app, RepositoryProvider.provideHomeRepository());
        vm.requestSoapDispenserDeviceDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        SoapDispenserEntity soap = vm.getDeviceEntity().get();
        soap.setSpecs(1);
        soap.setCapacity(800);
        soap.setAvailableCount(6);
        // the events are shared by every SD055 screen, so the reply is told apart from the last one
        String last = vm.getUc().getSendSetResponseData().getValue();
        // getAutoDetectData builds an auto-detect command that also carries the entity's current
        // capacity (800) and specs (1).
        vm.requestSoapDispenserDeviceSendSet(vm.getAutoDetectData(), 1);
        DeviceStandIn.await(() -> !java.util.Objects.equals(vm.getUc().getSendSetResponseData().getValue(), last));
        String sent = command(vm.getUc().getSendSetResponseData().getValue());
        assertTrue(sent, sent.contains(";autoDetect=1;") && sent.contains(";capacity=800;") && sent.contains(";specs=1;"));

        JsonObject kept = stand.detail("SoapDispenser");
        assertEquals(1, kept.get("specs").getAsInt());
        // availableCount is kept by the server even though the command check above does not look
        // for it.
        assertEquals(6, kept.get("availableCount").getAsInt());
    }

    @Test
    public void logsComeTwentyAPageUnderOneHeaderPerDayUntilAnEmptyPage() throws Exception {
        DeviceStandIn stand = DeviceStandIn.withDevice("SD012401A0002");
        SoapDispenser01ViewModel soap = sd01(stand);
        // Twenty-four sends give more log entries than one page of 20; settle lets each send
        // finish before the next starts.
        for (int i = 0; i < 24; i++) {
            soap.requestSoapDispenserDeviceSendSet(soap.getStrJsonObject(2), 2);
            DeviceStandIn.settle();
        }
        DeviceLogsViewModel logs = new DeviceLogsViewModel(app, RepositoryProvider.provideHomeRepository());
        logs.requestDeviceLogsList(stand.deviceId);
        // The page index reaching 2 marks that the first page has arrived.
        DeviceStandIn.await(() -> logs.getMFromPageIndex().get() == 2);
        // 21 rows, worked as 1 day header plus 20 entries, since every entry is from the same day.
        assertEquals(21, logs.getDeviceInfoList().size());
        assertEquals(0, logs.getDeviceInfoList().get(0).getItemType());
        assertEquals(1, logs.getDeviceInfoList().get(1).getItemType());

        // the same day goes on over the next page without a second header
        logs.requestDeviceLogsList(stand.deviceId);
        // The second page appends the remaining entries: the row count grows past 21, and every
        // row after the first header is an entry.
        DeviceStandIn.await(() -> logs.getMFromPageIndex().get() == 3);
        int rows = logs.getDeviceInfoList().size();
        assertTrue(rows > 21);
        for (DeviceLogInfoEntity row : logs.getDeviceInfoList().subList(1, rows)) assertEquals(1, row.getItemType());

        // The third request finds an empty page, so the index stays at 3 and no rows are added; an
        // empty page is where paging stops.
        logs.requestDeviceLogsList(stand.deviceId);
        DeviceStandIn.settle();
        assertEquals(3, (int) logs.getMFromPageIndex().get());
        assertEquals(rows, logs.getDeviceInfoList().size());
    }
}
