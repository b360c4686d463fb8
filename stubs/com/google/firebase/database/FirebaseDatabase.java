// Replacement for the Firebase realtime database, which no registry serves: one in-memory JSON tree
// per process, addressed by '/'-separated paths.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /**
     * The Firebase SDK throws a DatabaseException for a path holding characters such as '.', '#',
     * '$', '[' or ']', but this stub accepts any path.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized JsonElement read(String[] path) {
        JsonElement node = root;
        for (String name : path) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(name);
            if (node == null) return null;
        }
        return node;
    }

    /** Replaces the node at path with value; null removes it. */
    synchronized void write(String[] path, JsonElement value) {
        if (path.length == 0) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement child = parent.get(path[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(path[i], child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null) parent.remove(path[path.length - 1]);
        else parent.add(path[path.length - 1], value);
    }
}
