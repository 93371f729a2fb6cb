/*
 * A forum member shaped for ChatKit's IUser, which reads id, name and avatar. It is Serializable
 * so it can travel inside a serialized Ftopic or as an extra. Mail, token, profession and sexe are
 * plain data carried with it.
 */
package com.dramevan.soinsinfirmier.forum.models;

import com.stfalcon.chatkit.commons.models.IUser;

import java.io.Serializable;

/**
 * A forum member, stored under vote/users/<id> and kept by PrefManager as the current user.
 */
public class FUser implements IUser, Serializable {

    /**
     * ForumActi sets this to epoch milliseconds as text when the member subscribes.
     */
    private String id;
    private String name;
    private String mail;
    private String token;
    private String avatar;
    private String profession;
    /**
     * An int code, stored as given.
     */
    private int sexe;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    @Override
    public String toString() {
        // Leaves out mail, token, avatar and sexe, so log lines carry only id, name and
        // profession.
        return "FUser{id='" + id + "', name='" + name + "', profession='" + profession + "'}";
    }
}
