/*
 * One lazily created instance holds the screenshot adapter from init and forwards listening and
 * photo-saving calls to it with their arguments unchanged. Before init, or with no plug-in, each
 * call returns silently.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;

/**
 * @Descp:Meltevia 截屏组件
 * Forwards to the screenshot plug-in (type 6); without one each call just returns.
 */
public class PocketScreenShotComponent {

    private static PocketScreenShotComponent instance;
    private PocketScreenShotAdapter screenShotComponent;

    private PocketScreenShotComponent() {
    }

    public static PocketScreenShotComponent getInstance() {
        if (instance == null) {
            instance = new PocketScreenShotComponent();
        }
        return instance;
    }

    public void init() {
        // Type 6 picks the plug-in; calling init again replaces the adapter held.
        screenShotComponent = (PocketScreenShotAdapter) ComponentFactory.getInstance().initComponent(6);
    }

    /**
     * Start and stop are separate calls that the caller must pair; this class keeps no record of
     * whether listening is on.
     */
    public void startScreenShotListen(Activity activity) {
        if (screenShotComponent == null) {
            return;
        }

        screenShotComponent.startScreenShotListen(activity);
    }

    public void stopScreenShotListen(Activity activity) {
        if (screenShotComponent == null) {
            return;
        }

        screenShotComponent.stopScreenShotListen(activity);
    }

    public void saveGamePhotoToAlbum(Activity activity, String photoPath) {
        if (screenShotComponent == null) {
            return;
        }

        screenShotComponent.saveGamePhotoToAlbum(activity, photoPath);
    }
}
