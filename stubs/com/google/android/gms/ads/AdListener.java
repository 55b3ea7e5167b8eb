// Stand-in for the ads library's AdListener: the ads library is not served here and an ad service
// is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called once a shown interstitial has been closed. */
    public void onAdClosed() {
    }
}
