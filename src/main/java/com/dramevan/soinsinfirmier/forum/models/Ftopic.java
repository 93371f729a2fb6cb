/*
 * A topic's data. Its fields are String, Date and FUser, all of them Serializable, so a whole
 * topic with its creator can be serialized. This is how ForumActi hands it to
 * ChatFrag.newInstance.
 */
package com.dramevan.soinsinfirmier.forum.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A forum topic, stored under vote/topics/<id>; its messages are under vote/messages/<id>.
 */
public class Ftopic implements Serializable {

    /**
     * Also names the topic's message branch, so it has to be set before messages are stored.
     */
    private String id;
    private String title;
    private String content;
    private Date createAt;
    private FUser createBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public FUser getCreateBy() {
        return createBy;
    }

    public void setCreateBy(FUser createBy) {
        this.createBy = createBy;
    }
}
