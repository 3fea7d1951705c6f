package com.renlara.ronghe.aligames;

import app.AppHarness;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameEventTest {

    @Test
    public void pointButtonSubmitsRoleDataForEachMappedEventAndLogsThem() {
        MainActivity activity = AppHarness.startAndAgree();
        int before = UCGameSdk.defaultSdk().roleData().size();
        AppHarness.click(activity, "point");

        List<SDKParams> sent = UCGameSdk.defaultSdk().roleData();
        assertEquals(before + 5, sent.size());
        for (SDKParams p : sent.subList(before, sent.size())) {
            assertEquals("20", p.get("roleId"));
            assertEquals("hunter", p.get("roleName"));
            assertEquals("56", p.get("roleLevel"));
            assertEquals("333", p.get("zoneId"));
            assertEquals("RED", p.get("zoneName"));
            assertFalse(p.containsKey("roleCTime"));
        }
        String points = AppHarness.logged("Road7SDK").toString();
        for (int code : new int[]{1040, 1024, 1042, 1061, 1065}) {
            assertTrue(points, points.contains("gameLog code=" + code));
        }
    }

    @Test
    public void creationTimeIsSentInSecondsAndOtherCodesAreNotSent() {
        MainActivity activity = AppHarness.startAndAgree();
        RoleParams role = new RoleParams();
        role.setRoleId("7");
        SubmitExtraDataParams params = SubmitExtraDataParams.parse(1050, role);
        params.setExInfo("{\"time\":\"1700000000123\"}");
        int before = UCGameSdk.defaultSdk().roleData().size();
        MelteviaSDK.gameEvent(activity, params, "");
        params.setCode(1024);
        MelteviaSDK.gameEvent(activity, params, "");
        AppHarness.idle();

        List<SDKParams> sent = UCGameSdk.defaultSdk().roleData();
        assertEquals(before + 1, sent.size());
        assertEquals(1700000000L, sent.get(before).get("roleCTime"));
        assertTrue(AppHarness.logged("Road7SDK").toString().contains("gameLog code=1050"));
    }
}
