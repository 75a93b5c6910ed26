/* Stand-in for Facebook Audience Network (not served here): no ad is fetched or drawn. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Carries only a message, whereas the real AdError also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
