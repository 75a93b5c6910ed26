/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
