/* Stand-in for Firebase Realtime Database (not served here): reads a local JSON tree, the file that
 * the system property firebase.database.file names. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    /** The registered listeners, each with the reference it listens on, until they are removed. */
    private static final Map<ValueEventListener, DatabaseReference> listening = new LinkedHashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Registers the listener and delivers this path's node, or the error, on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.put(listener, this);
        // Reads once now. Later changes reach listeners only through changed(), whereas Firebase
        // pushes every server change by itself.
        read(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    /** Plays the server after the file has changed: each listener still registered reads it again. */
    public static void changed() {
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : listening.entrySet()) {
            entry.getValue().read(entry.getKey());
        }
    }

    private void read(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty("firebase.database.file");
            Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
                }
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            main.post(() -> {
                if (listening.containsKey(listener)) {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Cannot read the database: " + e);
            main.post(() -> {
                if (listening.containsKey(listener)) {
                    listener.onCancelled(error);
                }
            });
        }
    }
}
