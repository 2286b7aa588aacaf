/*
 * Wraps the msg string that many DriverApi calls return; other JSON keys are dropped.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("msg")
    private String message;

    public String getMessage() {
        return message;
    }

}
