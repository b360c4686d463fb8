// Replacement for the Firebase realtime database's reference: a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        List<String> names = new ArrayList<>();
        for (String name : path.split("/")) if (!name.isEmpty()) names.add(name);
        this.path = names.toArray(new String[0]);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, String.join("/", path) + "/" + name);
    }

    /** Replaces this node with the object's fields; null removes the node. */
    public void setValue(Object value) {
        database.write(path, value == null ? null : new Gson().toJsonTree(value));
    }

    /** Delivers the node as it stands now, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
