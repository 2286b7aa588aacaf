/*
 * Describes one load entry, mapped by Gson from JSON with each field named by its annotation.
 * Fares, weight and times stay as the text the server sends, so callers parse them before any
 * arithmetic; pertonLoad and trafficLoad are ints and read 0 when missing. The class is
 * Serializable and every field is a String or int, so a whole instance can pass through Java
 * serialization.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Load implements Serializable {
    /**
     * id_load keys this load across the API; it is the number callers pass as the load id to
     * DriverApi methods such as deleteRequest.
     */
    @SerializedName("id_load")
    private int loadId;

    @SerializedName("total_fare")
    private String totalFare;
    @SerializedName("loading_place")
    private String loadingPlace;
    @SerializedName("relative_val")
    private String relativeValue;
    @SerializedName("flat_fare")
    private String flatFare;
    @SerializedName("unloading_place")
    private String unloadingPlace;
    @SerializedName("loading_time")
    private String loadingTime;
    @SerializedName("unloading_time")
    private String unloadingTime;
    @SerializedName("name_load")
    private String loadName;
    @SerializedName("load_weight")
    private String loadWeight;
    @SerializedName("category")
    private String category;
    @SerializedName("extra")
    private String extra;
    /**
     * Unlike the fare strings this is an int, so a non-integer JSON value here, such as 12.5,
     * makes Gson fail the parse.
     */
    @SerializedName("perton_load")
    private int pertonLoad;
    @SerializedName("name_company")
    private String companyName;
    @SerializedName("name_group")
    private String groupName;
    @SerializedName("packing")
    private String packing;
    @SerializedName("traffic_load")
    private int trafficLoad;

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
    }

    public String getFlatFare() {
        return flatFare;
    }

    public int getLoadId() {
        return loadId;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public String getLoadingPlace() {
        return loadingPlace;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLoadName() {
        return loadName;
    }

    public String getPacking() {
        return packing;
    }

    public int getPertonLoad() {
        return pertonLoad;
    }

    public String getRelativeValue() {
        return relativeValue;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public int getTrafficLoad() {
        return trafficLoad;
    }

    public String getUnloadingPlace() {
        return unloadingPlace;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }
}
