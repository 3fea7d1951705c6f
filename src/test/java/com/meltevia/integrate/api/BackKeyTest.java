/*
 * Presses back on the sample MainActivity before and after agreeing to privacy, and checks what
 * each press opens. back() returns the showing AlertDialog on top, or null. Before agreement the
 * game's exit dialog appears: its negative button only closes it, while its positive button calls
 * System.exit, which ExitTrap records. After agreement, a press opens no dialog, and the yy log
 * shows the channel's exit path ran.
 */
package com.meltevia.integrate.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.AppHarness;

import com.renlara.ronghe.aligames.MainActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /** Stands in for the end of the process: System.exit throws instead. */
    private static final class ExitTrap extends SecurityManager {
        final List<Integer> statuses = new ArrayList<>();

        /**
         * Allows every other permission check, so installing the manager does not break unrelated
         * code during the test.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            statuses.add(status);
            // Throwing keeps System.exit from ending the JVM; the exception surfaces from the
            // click and is caught in the test.
            throw new SecurityException("exit " + status);
        }
    }

    private static AlertDialog back(MainActivity activity) {
        activity.onBackPressed();
        AppHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog exists and when the latest one is not a showing
        // AlertDialog.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void backBeforeTheChannelIsReadyShowsTheGamesExitDialogThenTheChannelExits() {
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        // Captured before any back press, because the exit dialogs then become the latest dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();

        AlertDialog exit = back(activity);
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            back(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHarness.idle();
        } catch (SecurityException expected) {
        } finally {
            // Cleared in finally so the trap never stays installed after this block.
            System.setSecurityManager(null);
        }
        // Exactly one exit call with status 0 shows the positive button ended the process once.
        assertEquals(Collections.singletonList(0), trap.statuses);

        AppHarness.click(privacy, "btn_positive");
        AppHarness.idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Also checks that the latest dialog is unchanged, so the press opened no dialog of any
        // kind.
        assertTrue(back(activity) == null && latest == ShadowDialog.getLatestDialog());
        // Two entries come from the presses before agreement, and the last from the press after
        // it.
        assertEquals(Arrays.asList("游戏自身的退出框", "游戏自身的退出框", "渠道自身的退出框"), AppHarness.logged("yy"));
    }
}
