// Stand-in for the ads library's AdRequest: the ads library is not served here and an ad service
// is not rebuilt. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
