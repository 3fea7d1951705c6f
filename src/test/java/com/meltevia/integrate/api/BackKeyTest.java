package com.meltevia.integrate.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.AppHarness;

import com.renlara.ronghe.aligames.MainActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /** Stands in for the end of the process: System.exit throws instead. */
    private static final class ExitTrap extends SecurityManager {
        final List<Integer> statuses = new ArrayList<>();

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            statuses.add(status);
            throw new SecurityException("exit " + status);
        }
    }

    private static List<String> sampleLog() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("yy")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static AlertDialog backShowsExitDialog(MainActivity activity) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        AppHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void backBeforeTheChannelIsReadyShowsTheGamesExitDialogThenTheChannelExits() {
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        Dialog privacy = ShadowDialog.getLatestDialog();

        AlertDialog exit = backShowsExitDialog(activity);
        assertEquals("游戏自身的退出框", sampleLog().get(0));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        exit = backShowsExitDialog(activity);
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHarness.idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(java.util.Collections.singletonList(0), trap.statuses);

        AppHarness.click(privacy, "btn_positive");
        AppHarness.idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        AppHarness.idle();
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertEquals("渠道自身的退出框", sampleLog().get(sampleLog().size() - 1));
        assertEquals(3, sampleLog().size());
    }
}
