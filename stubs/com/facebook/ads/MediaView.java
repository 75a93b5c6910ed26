/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, whereas the real view shows the ad's image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
