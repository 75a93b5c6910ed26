/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view; loadAd does nothing. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Empty here, whereas the real banner requests and shows an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
