/*
 * Checks that an MD001 record with a second linked module routes each module's threshold by a
 * boolean flag. With false, the view model's send goes to the first module and fills
 * getSendSetResponseData(). With true, it goes to the second module and fills
 * getSendSetResponseData2(). The detail is loaded first, so the entity knows both device numbers.
 * One threshold changes per send, and the server record must end up holding both.
 */
package com.vallelia.home.ui.devices.paperboxmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.vallelia.home.entity.devices.PaperBoxModuleEntity;
import com.vallelia.home.ui.devices.DeviceScreen;
import com.vallelia.home.ui.devices.DeviceStandIn;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import unnamed.HexUtils;
import unnamed.RepositoryProvider;

/** An MD001 box of two modules: each module's remain threshold goes to that module's link and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class PaperBoxModuleJobsTest {

    @Test
    public void eachModulesThresholdGoesToThatModule() throws Exception {
        String no = "MD0012401A001", no2 = "MD0012401A002";
        // withSecondModule creates the record with no2 linked as the second module, which the
        // loaded entity exposes as getDeviceNo2().
        DeviceStandIn stand = DeviceScreen.withSecondModule(no, no2);
        PaperBoxModuleViewModel vm = new PaperBoxModuleViewModel(RuntimeEnvironment.getApplication(), RepositoryProvider.provideHomeRepository());
        vm.requestPaperBoxModuleDetailGet(stand.deviceId);
        DeviceStandIn.await(() -> vm.getDeviceEntity().get() != null);
        PaperBoxModuleEntity box = vm.getDeviceEntity().get();
        assertEquals(no2, box.getDeviceNo2());

        // the events are shared by every MD001 screen, so replies are told apart from their last values
        String last1 = vm.getUc().getSendSetResponseData().getValue(), last2 = vm.getUc().getSendSetResponseData2().getValue();
        box.setRemainThreshold2(2);
        // true in both calls picks the second module: the command names id=no2 and carries
        // remainThreshold2's value under the plain key remainThreshold.
        vm.requestPaperBoxModuleSendSet(vm.getStrJsonObject(1, true), 1, true);
        DeviceStandIn.await(() -> !Objects.equals(vm.getUc().getSendSetResponseData2().getValue(), last2));
        String toSecond = new String(HexUtils.hexStringToByteArray(vm.getUc().getSendSetResponseData2().getValue()), StandardCharsets.UTF_8);
        assertTrue(toSecond, toSecond.contains("id=" + no2 + ";") && toSecond.contains(";remainThreshold=2;"));
        // The first module's reply is unchanged, so the send for the second module did not also go
        // to the first.
        assertEquals(last1, vm.getUc().getSendSetResponseData().getValue());

        box.setRemainThreshold(1);
        // false picks the first module, whose command names id=no.
        vm.requestPaperBoxModuleSendSet(vm.getStrJsonObject(1, false), 1, false);
        DeviceStandIn.await(() -> !Objects.equals(vm.getUc().getSendSetResponseData().getValue(), last1));
        assertTrue(new String(HexUtils.hexStringToByteArray(vm.getUc().getSendSetResponseData().getValue()), StandardCharsets.UTF_8).contains("id=" + no + ";"));

        // The record keeps remainThreshold and remainThreshold2 apart, even though both commands
        // use the same key.
        JsonObject kept = stand.detail("PaperBoxMoudle");
        assertEquals(1, kept.get("remainThreshold").getAsInt());
        assertEquals(2, kept.get("remainThreshold2").getAsInt());
    }
}
