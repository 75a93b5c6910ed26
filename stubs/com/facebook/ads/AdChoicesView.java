/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Ignores the ad and draws nothing, whereas the real view shows the ad's AdChoices icon.
        super(context);
    }
}
