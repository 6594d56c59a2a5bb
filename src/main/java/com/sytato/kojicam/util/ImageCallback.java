/*
 * Single-method callback that hands back a result typed only as Object.
 */
package com.sytato.kojicam.util;

public interface ImageCallback {
    void onResult(Object result);
}
