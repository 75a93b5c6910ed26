/*
 * Holds one database entry as three text fields, which the database mapping fills by field name,
 * so a renamed field is no longer filled.
 */
package com.obvenix.xrayscanner.firebase;

/**
 * One entry of the "uploads/" database node: the name shown in the grid, the URL that a tap
 * opens, and the position (a number kept as text) that orders the grid.
 */
public class ImageUploadInfo {

    public String imageName;
    public String appURL;
    /**
     * Kept as text, yet HomeTest expects positions 1, 2 and 10 in that order, so whatever sorts
     * the grid must compare them as numbers.
     */
    public String appPosition;

    public ImageUploadInfo() {
        // Needed by the database, which maps each entry onto this class.
    }

    public String getImageName() {
        return imageName;
    }

    public String getAppURL() {
        return appURL;
    }

    public String getAppPosition() {
        return appPosition;
    }
}
