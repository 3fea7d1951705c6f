/*
 * Drives the "login view" button against a local HTTP server whose status and body the test sets
 * before each click. The test checks the fail toast built for each server answer and the dialogs
 * raised for codes 205001, 205002, 5005 and 5006. loginView sets the two static fields, clears
 * toasts, clicks, and waits for a toast or a new dialog. confirm clicks a dialog's third child and
 * returns any toast. Later the game URL moves to AppHarness.server so an activation code typed
 * into a dialog is sent there.
 */
package com.meltevia.integrate.helper;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import aggregation.AggregationServer;
import app.AppHarness;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.ronghe.aligames.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {

    /**
     * Written on the test thread and read on HttpServer's handler thread, hence volatile.
     */
    private static volatile int status;
    private static volatile String answer;

    private static String cannedServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 keeps the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // answer must be set before any request reaches this handler.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The chosen port is read back after start to build the base URL.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The "login view" button's fail toast shows type, code and message. */
    private static String loginView(MainActivity activity, int status, String answer) {
        LoginErrorsTest.status = status;
        LoginErrorsTest.answer = answer;
        ShadowToast.reset();
        // Held so the wait below can tell a newly shown dialog from the one already there.
        Dialog before = ShadowDialog.getLatestDialog();
        AppHarness.click(activity, "login_view_btn");
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != before);
        // Returns null when the click ended in a dialog rather than a toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static ViewGroup content(Dialog dialog) {
        // The first child of the dialog's content holds its views by position: child 1 is the text
        // or input, and child 2 is the confirm button.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String confirm(Dialog dialog) {
        content(dialog).getChildAt(2).performClick();
        AppHarness.idle();
        // Null means confirming showed no toast.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverAnswersAndNoInitEndInTheirCodes() throws Exception {
        Properties settings = AppHarness.settings(cannedServer());
        MainActivity activity = AppHarness.startSampleApp(settings).get();
        // Each fail toast is this prefix followed by code and message, joined by "-".
        String fail = "切换账号失败！0-";
        String user = "{\"thirdUserId\":\"u7\",\"token\":\"t7\",\"loginMethod\":0}";

        // Before the agreement step the SDK is not initialized, so the body is never used and code
        // 111111 comes back.
        assertEquals(fail + "111111-intergrate user add fail:not init!", loginView(activity, 200, ""));
        // Accepting the dialog shown by the first attempt and running idle moves past the
        // not-initialized state, as the server-driven codes that follow show.
        AppHarness.click(ShadowDialog.getLatestDialog(), "btn_positive");
        AppHarness.idle();

        // HTTP 200 with a code of 500 in the body gives 111102. HTTP 503 gives 111101 carrying the
        // IOException text.
        assertEquals(fail + "111102-intergrate user add fail:sdk server code is500",
                loginView(activity, 200, "{\"code\":500,\"msg\":\"busy\"}"));
        assertTrue(loginView(activity, 503, "").startsWith(fail + "111101-intergrate user add fail:java.io.IOException: HTTP 503"));

        String[] tips = {"Please complete real-name verification before playing.", "Minors may not play at this time."};
        // i = 0 sends 205001 and expects the first tip, and i = 1 sends 205002 with the second.
        // Each shows a dialog first and gives the 111101 toast only on confirm, which also closes
        // the dialog.
        for (int i = 0; i < 2; i++) {
            int code = 205001 + i;
            assertNull(loginView(activity, 200, "{\"code\":" + code + "}"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(tips[i], ((TextView) content(dialog).getChildAt(1)).getText().toString());
            assertEquals(fail + "111101-intergrate user add fail:sdk server code is" + code, confirm(dialog));
            assertFalse(dialog.isShowing());
        }
        // With clientAntiaddictionShow set to 0, code 205001 skips the dialog and fails at once
        // with 111104.
        settings.setProperty("clientAntiaddictionShow", "0");
        SDKMeltevia.getInstance().setSDKParams(new SDKConfigData(settings));
        assertEquals(fail + "111104-intergrate user add fail:sdk server code is205001",
                loginView(activity, 200, "{\"code\":205001}"));

        // Runs 5006 then 5005. Each shows a dialog whose confirm gives no toast, and the 5005
        // dialog stays the latest one.
        for (int code = 5006; code >= 5005; code--) {
            assertNull(loginView(activity, 200, "{\"code\":" + code + ",\"data\":" + user + "}"));
            assertNull(confirm(ShadowDialog.getLatestDialog()));
        }
        // The code typed into 5005's dialog goes to the server stand-in, which refuses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) content(dialog).getChildAt(1)).setText("CODE-1");
        // Points the game URL at AppHarness.server so the activation code request is recorded
        // there.
        settings.setProperty("gameUrl", AppHarness.server().baseUrl());
        SDKMeltevia.getInstance().setSDKParams(new SDKConfigData(settings));
        content(dialog).getChildAt(2).performClick();
        AppHarness.await(() -> AppHarness.logged("Road7SDK").stream().anyMatch(l -> l.contains("invalid activation code")));
        List<String> log = AppHarness.logged("Road7SDK");
        // The last log line carries u7, the thirdUserId from the user JSON sent with 5005.
        assertEquals("log point: absCdkUse 0 u7", log.get(log.size() - 1));
        assertEquals("CODE-1", AppHarness.server().requests(AggregationServer.ACTIVE_CODE).get(0).get("activeCode"));
        // The refused code leaves the dialog open, with no toast and no stored login result.
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(MelteviaState.getInstance().getResult());
    }
}
