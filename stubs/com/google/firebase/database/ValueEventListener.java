// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry
// serves: the callback for the value at a path (see FirebaseDatabase).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
