/*
 * Describes one load entry returned under the reqpay key, with its places, time, confirmed fare
 * and commission decoded by Gson from the annotated keys. The fare and commission are text, so
 * callers parse both before any arithmetic. Being Serializable with only String and int fields, an
 * instance can pass whole through Java serialization.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequest  implements Serializable {
    @SerializedName("id_load")
    private int loadId;
    @SerializedName("loading_place")
    private String loadingPlace;
    @SerializedName("unloading_place")
    private String unloadingPlace;
    @SerializedName("loading_time")
    private String loadingTime;
    @SerializedName("name_load")
    private String loadName;
    @SerializedName("requested_fare_confirmed")
    private String confirmedFare;
    @SerializedName("commission")
    private String commission;
    @SerializedName("category")
    private String category;

    public String getCategory() {
        return category;
    }

    public String getCommission() {
        return commission;
    }

    public int getLoadId() {
        return loadId;
    }

    public String getLoadingPlace() {
        return loadingPlace;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getLoadName() {
        return loadName;
    }

    public String getConfirmedFare() {
        return confirmedFare;
    }

    public String getUnloadingPlace() {
        return unloadingPlace;
    }
}
