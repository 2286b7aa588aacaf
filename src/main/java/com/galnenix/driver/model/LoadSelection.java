/*
 * Pairs a load id, read from id_loads, with the requested fare, kept as the text the server sends.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class LoadSelection {
    @SerializedName("id_loads")
    private int loadId;
    @SerializedName("requested_fare")
    private String requestedFare;

    public int getLoadId() {
        return loadId;
    }

    public String getRequestedFare() {
        return requestedFare;
    }
}
