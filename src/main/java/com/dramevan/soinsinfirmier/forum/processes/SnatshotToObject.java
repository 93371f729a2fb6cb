/*
 * Builds forum model objects from Firebase DataSnapshots by reading named child nodes. Topics and
 * messages reuse snapShotToUser for their nested author node. A missing string child becomes null.
 * Dates come from a nested "time" child holding epoch milliseconds; when that child is absent,
 * unboxing the null Long throws NullPointerException.
 */
package com.dramevan.soinsinfirmier.forum.processes;

import com.dramevan.soinsinfirmier.forum.models.FMessage;
import com.dramevan.soinsinfirmier.forum.models.FUser;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.google.firebase.database.DataSnapshot;

import java.util.Date;

public final class SnatshotToObject {

    public FUser snapShotToUser(DataSnapshot dataSnapshot){

        FUser user= new FUser() ;
        user.setName((String) dataSnapshot.child("name").getValue());
        user.setId((String) dataSnapshot.child("id").getValue());
        user.setMail((String) dataSnapshot.child("mail").getValue());
        user.setToken((String) dataSnapshot.child("token").getValue());
        user.setAvatar((String) dataSnapshot.child("avatar").getValue());
        user.setProfession((String) dataSnapshot.child("profession").getValue());
        // Sexe is not read from the snapshot and is always set to 0.
        user.setSexe(0);
        return user;
    }

    public Ftopic snapShotToTopic(DataSnapshot dataSnapshot){
        Ftopic ftopic= new Ftopic();

        ftopic.setContent((String) dataSnapshot.child("content").getValue());
        ftopic.setTitle((String) dataSnapshot.child("title").getValue());
        ftopic.setId((String) dataSnapshot.child("id").getValue());
        // Firebase returns whole numbers as Long, so for example createAt/time = 0 yields the
        // epoch start.
        ftopic.setCreateAt(new Date((Long) dataSnapshot.child("createAt").child("time").getValue()));
        ftopic.setCreateBy(snapShotToUser(dataSnapshot.child("createBy")));
        return ftopic;
    }
    public FMessage snapShotToMessage(DataSnapshot dataSnapshot){
        FMessage fMessage= new FMessage();
        fMessage.setText((String) dataSnapshot.child("text").getValue());
        fMessage.setId((String) dataSnapshot.child("id").getValue());
        // The message date is read from createdAt/time, whereas topics use createAt.
        fMessage.setCreatedAt(new Date((Long) dataSnapshot.child("createdAt").child("time").getValue()));
        fMessage.setAuthor(snapShotToUser(dataSnapshot.child("author")));
        return  fMessage;
    }
}
