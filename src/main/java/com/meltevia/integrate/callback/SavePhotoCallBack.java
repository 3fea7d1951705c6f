/*
 * A single method reports whether saving worked, together with the picture's path.
 */
package com.meltevia.integrate.callback;

/**
 * Result of saving a picture to the album.
 */
public interface SavePhotoCallBack {
    void savePhotoResult(boolean result, String photoPath);
}
