/*
 * Starts the sample MainActivity with the harness settings and phone-state permission granted,
 * then checks what start produced. A network-info line must be logged under Road7SDK, and the
 * factory must map slots 0, 1 and 3 to plug-ins with slot 2 empty. Every demo button must be
 * present and shown, and the privacy dialog must be open with its agree button.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.meltevia.integrate.ComponentFactory;
import com.renlara.ronghe.aligames.MainActivity;
import com.renlara.ronghe.aligames.PocketAUser;
import com.renlara.ronghe.aligames.PocketBPay;
import com.renlara.ronghe.aligames.PocketDLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleAppStartTest {

    @Test
    public void appStartsWithChannelPluginsButtonsAndPrivacyDialog() {
        AppHarness.supply(AppHarness.settings());
        // Granted before the activity is built, so start-up runs with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHarness.logged("Road7SDK").stream().anyMatch(line -> line.startsWith("当前网络信息")));

        ComponentFactory factory = ComponentFactory.getInstance();
        assertTrue(factory.initComponent(0) instanceof PocketAUser);
        assertTrue(factory.initComponent(1) instanceof PocketBPay);
        assertTrue(factory.initComponent(3) instanceof PocketDLifecycle);
        // Slot 2 has no plug-in, so initComponent returns null there.
        assertNull(factory.initComponent(2));

        String[] ids = {"login_view_btn", "login_btn", "pay_btn", "person_center_btn", "share_link_fb",
                "share_pic_fb", "invite_fb", "point", "help", "share_pic_message", "share_link_message", "push",
                "show_ads_video"};
        for (String id : ids) {
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            // isShown is true only when the button and all its ancestors are visible and attached
            // to a window, which setup() provides.
            assertTrue(id, view instanceof Button && view.isShown());
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(activity.getResources().getIdentifier("btn_positive", "id", activity.getPackageName())));
    }
}
