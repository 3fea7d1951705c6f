/*
 * Screenshot plug-in contract: start and stop watching for screenshots on an activity, and save
 * the game image at photoPath to the album.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * Base of the screenshot plug-in (type 6).
 */
public abstract class PocketScreenShotAdapter {

    public abstract void startScreenShotListen(Activity activity);

    public abstract void stopScreenShotListen(Activity activity);

    public abstract void saveGamePhotoToAlbum(Activity activity, String photoPath);
}
