/* Stand-in for Firebase Realtime Database (not served here): reads a local JSON tree, the file that
 * the system property firebase.database.file names. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Only a message here, whereas Firebase's error also has a code and details.
     */
    public String getMessage() {
        return message;
    }
}
