// Stand-in for Firebase Realtime Database: called with the value at a location and on each change of it.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
