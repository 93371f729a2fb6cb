/*
 * Callbacks that report the start, completion or refusal of a forum network operation.
 */
package com.dramevan.soinsinfirmier.forum.processes;

import org.json.JSONObject;

public interface NetworkProcessInterface {

    public void onStart();
    public void onCompleted(JSONObject jsonObject);
    public void onInterrupted();
}
