/*
 * Stand-in for the Google Mobile Ads listener, a service that is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
