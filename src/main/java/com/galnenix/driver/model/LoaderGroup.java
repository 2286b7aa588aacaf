/*
 * Maps one group from JSON: its numeric id, 0 if missing, and its name_group text.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class LoaderGroup {
    @SerializedName("id")
    private int id;
    @SerializedName("name_group")
    private String groupName;

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
