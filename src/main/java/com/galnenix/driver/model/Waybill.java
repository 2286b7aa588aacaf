/*
 * Describes one waybill entry mapped by Gson; DriverInfo uses it for both the waybills and carried
 * lists, so one shape covers both responses. Fares are kept as text, and suggestedFarePerTon and
 * flatFare are separate fields with nothing here deciding which applies. The class is Serializable
 * and holds only String and int fields, so instances pass whole through Java serialization.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Waybill implements Serializable {
    @SerializedName("id_load")
    private int loadId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("recipient_name")
    private String recipientName;
    @SerializedName("phonenumber_recipient")
    private String recipientPhone;
    @SerializedName("name_load")
    private String loadName;
    @SerializedName("name_company")
    private String companyName;
    /**
     * loadFile holds the file value as text; nothing here fetches it.
     */
    @SerializedName("load_file")
    private String loadFile;
    @SerializedName("suggested_fare_ton")
    private String suggestedFarePerTon;
    @SerializedName("flat_fare")
    private String flatFare;
    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFlatFare() {
        return flatFare;
    }

    public int getLoadId() {
        return loadId;
    }

    public String getLoadFile() {
        return loadFile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLoadName() {
        return loadName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSuggestedFarePerTon() {
        return suggestedFarePerTon;
    }
}
