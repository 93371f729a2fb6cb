/*
 * Single callback for request results; RequestTrigger passes it a JSONObject on success and a
 * String message on failure.
 */
package com.dramevan.soinsinfirmier.tools;

public interface RequestTriggerListener {
    void onResult(Object response);
}
