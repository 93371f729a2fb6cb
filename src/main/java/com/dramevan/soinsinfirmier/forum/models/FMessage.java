/*
 * A chat message in the shape ChatKit's IMessage expects, so message lists can show its id, text,
 * author and time directly. getUser and getAuthor return the same field.
 */
package com.dramevan.soinsinfirmier.forum.models;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * A message of a topic, stored under vote/messages/<topic id>/<id>. getUser() gives its author.
 */
public class FMessage implements IMessage {

    /**
     * ForumActi sets this to epoch milliseconds as text before sending.
     */
    private String id;
    private String text;
    private Date createdAt;
    private FUser author;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public FUser getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public FUser getAuthor() {
        return author;
    }

    public void setAuthor(FUser author) {
        this.author = author;
    }

    @Override
    public String toString() {
        // Used for logging; the author part comes from FUser.toString.
        return "FMessage{id='" + id + "', text='" + text + "', author=" + author + "}";
    }
}
