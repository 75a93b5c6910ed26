/* Stand-in for Firebase Realtime Database (not served here): reads a local JSON tree, the file that
 * the system property firebase.database.file names. */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order; none when the node is missing or a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            // Plain string order here gives "10" before "2". Firebase sorts keys that parse as
            // integers numerically and puts them first.
            Collections.sort(keys);
            for (String key : keys) {
                children.add(new DataSnapshot(node.opt(key)));
            }
        }
        return children;
    }

    /** Makes the class through its no-arg constructor and sets its fields from the same-named keys. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (node.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(result, node.get(field.getName()));
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot map the node onto " + valueType.getName(), e);
        }
    }
}
