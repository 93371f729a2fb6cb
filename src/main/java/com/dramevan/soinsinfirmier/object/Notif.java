/*
 * A fixed set of five strings, all given to the constructor. ForumActi fills it with the topic's
 * title, content and id, and leaves both actions empty.
 */
package com.dramevan.soinsinfirmier.object;

/**
 * The data of a push sent to the forum's topic.
 */
public class Notif {

    private String title;
    private String body;
    private String nestedObject;
    private String action1;
    private String action2;

    public Notif(String title, String body, String nestedObject, String action1, String action2) {
        this.title = title;
        this.body = body;
        this.nestedObject = nestedObject;
        this.action1 = action1;
        this.action2 = action2;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getNestedObject() {
        return nestedObject;
    }

    public String getAction1() {
        return action1;
    }

    public String getAction2() {
        return action2;
    }
}
