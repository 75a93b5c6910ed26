/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Shared by the full-screen and native ads: a load reports onAdLoaded on the main thread. */
abstract class AdLoader implements Ad {
    AdListener listener;
    boolean loaded;

    public void loadAd() {
        // Loading always succeeds here, while a real ad can report onError.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
