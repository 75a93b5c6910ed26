/* Stand-in for Firebase Realtime Database (not served here): reads a local JSON tree, the file that
 * the system property firebase.database.file names. */
package com.google.firebase;

import android.content.Context;

/** Nothing to set up: the database needs no app. */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
