/*
 * Forwards every snapshot the database delivers to the consumer given at construction, and turns a
 * cancelled read into a test failure.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.function.Consumer;

/** Hands a test the snapshot that the database delivers. */
class ValueListener implements ValueEventListener {
    private final Consumer<DataSnapshot> onData;

    ValueListener(Consumer<DataSnapshot> onData) {
        this.onData = onData;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        onData.accept(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Failing here stops the test at once, instead of leaving a holder such as the one in
        // RakeTest.remote null.
        throw new AssertionError(error.getMessage());
    }
}
