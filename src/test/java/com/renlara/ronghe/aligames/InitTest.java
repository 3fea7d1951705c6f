package com.renlara.ronghe.aligames;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.AppHarness;

import com.meltevia.integrate.MelteviaState;
import com.renlara.ronghe.aligames.privacy.PrivacyDialogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private static Dialog start() {
        return start(AppHarness.settings());
    }

    private static Dialog start(Properties settings) {
        AppHarness.startSampleApp(settings);
        return ShadowDialog.getLatestDialog();
    }

    /** The process events written to the log, oldest first. */
    private static List<String> events() {
        return AppHarness.logged("Road7SDK").stream().filter(l -> l.startsWith("process event: "))
                .map(l -> l.substring("process event: ".length())).collect(Collectors.toList());
    }

    private static String last() {
        List<String> events = events();
        return events.get(events.size() - 1);
    }

    @Test
    public void agreeingInitsTheChannelAndTheNextStartSkipsTheDialog() {
        Dialog dialog = start();
        assertTrue(dialog.isShowing());
        AppHarness.click(dialog, "btn_positive");
        AppHarness.idle();
        assertTrue(PrivacyDialogUtil.isPrivacyAgreed());
        assertTrue(MelteviaState.getInstance().isInit());
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(events().containsAll(Arrays.asList("11000", "16000 {result=1}", "19000 {result=1}")));

        ShadowToast.reset();
        start();
        AppHarness.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelInitFailureReachesTheGame() {
        Properties settings = AppHarness.settings();
        settings.setProperty("jiuyou_gameId", "0");
        AppHarness.click(start(settings), "btn_positive");
        AppHarness.idle();
        assertEquals("初始化失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(last().startsWith("19000 {result=0") && last().contains("failMsg=invalid game id"));
    }

    /** finishApp ends the process after sending the player home; the home screen is made unknown so it stops there. */
    @Test
    public void decliningSendsThePlayerHome() {
        Dialog dialog = start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            AppHarness.click(dialog, "btn_negative");
            fail("finishApp not reached");
        } catch (ActivityNotFoundException e) {
            assertEquals(Intent.ACTION_MAIN, e.getMessage());
        }
        assertTrue(last().endsWith("node=12400} {result=2}"));
        assertFalse(PrivacyDialogUtil.isPrivacyAgreed());
        assertTrue(dialog.isShowing());
    }
}
