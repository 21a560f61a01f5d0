/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference: a location of the in-memory tree
 * of FirebaseDatabase that can be written.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** pathString may hold several keys split by '/'; no key may hold '.', '#', '$', '[' or ']'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (key.matches(".*[.#$\\[\\]].*"))
                throw new DatabaseException("Invalid key '" + key + "' in path '" + pathString
                        + "': keys must not hold '.', '#', '$', '[' or ']'");
            if (!key.isEmpty())
                childPath.add(key);
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores value as the plain tree that its getters give; null removes what is stored here. */
    public void setValue(Object value) {
        database.set(path, value == null ? null : FirebaseDatabase.MAPPER.convertValue(value, Object.class));
    }

    /** The last key of the path, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
