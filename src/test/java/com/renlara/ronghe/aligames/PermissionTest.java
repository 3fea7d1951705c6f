package com.renlara.ronghe.aligames;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.AppHarness;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    @Test
    public void requestAnswersAtOnceWhenGrantedElseAfterTheSystemRequest() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        List<String> results = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        sdk.requestPermission(activity, 5, new String[]{CAMERA}, results::add);
        sdk.requestPermission(activity, 6, new String[]{CAMERA, AUDIO}, results::add);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(6, request.requestCode);
        assertArrayEquals(new String[]{AUDIO}, request.requestedPermissions);
        sdk.onRequestPermissionsResult(6, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        sdk.onRequestPermissionsResult(6, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[0, 1, 0]", results.toString());
    }

    @Test
    public void interruptedRequestWithNoResultsIsNotGranted() {
        MainActivity activity = AppHarness.startAndAgree();
        List<Boolean> results = new ArrayList<>();
        PermissionUtils.getInstance().requestPermission(activity, AUDIO, results::add);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        assertEquals("[false]", results.toString());
    }

    @Test
    public void checkReportsGrantStateAndSettingsPageOpens() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        List<String> results = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        sdk.checkPermission(activity, 7, new String[]{CAMERA}, results::add);
        sdk.checkPermission(activity, 7, new String[]{CAMERA, AUDIO}, results::add);
        assertEquals("[0, 1]", results.toString());

        sdk.openPermissionsSetting(activity, 8, new String[]{AUDIO});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
    }
}
