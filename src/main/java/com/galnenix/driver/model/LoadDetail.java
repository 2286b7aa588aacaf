/*
 * Carries the full record of one load: company, sender and recipient contacts, origin and
 * destination locations, a file reference and a timestamp, all mapped by Gson from the annotated
 * JSON keys. Every field but loadId is a String, so absent keys give null while loadId gives 0.
 * Instances are Serializable and hold only Strings and an int, so they pass through Java
 * serialization intact.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoadDetail implements Serializable {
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
    @SerializedName("name_company")
    private String companyName;
    /**
     * The JSON key is spelled ostan_comapny; the annotation must match the server's spelling
     * exactly or the province stays null.
     */
    @SerializedName("ostan_comapny")
    private String companyProvince;
    @SerializedName("city_company")
    private String companyCity;
    @SerializedName("address_company")
    private String companyAddress;
    @SerializedName("phone_company")
    private String companyPhone;
    /**
     * The suggested fare per ton stays as text; parse it before multiplying by a weight, e.g.
     * 500000 for 20 tons gives 10000000.
     */
    @SerializedName("suggested_fare_ton")
    private String suggestedFarePerTon;
    @SerializedName("category")
    private String category;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("senders_phone_number")
    private String senderPhone;
    @SerializedName("phonenumber_recipient")
    private String recipientPhone;
    @SerializedName("recipient_name")
    private String recipientName;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("display_name")
    private String displayName;
    /**
     * Origin and destination are each kept as one string; nothing here splits them into parts.
     */
    @SerializedName("location_origin")
    private String originLocation;
    @SerializedName("location_destination")
    private String destinationLocation;

    /**
     * havaleFile holds the file value as text; this class neither fetches nor checks it.
     */
    @SerializedName("file_havale")
    private String havaleFile;
    /**
     * The timestamp is kept as text, so comparing or ordering it needs parsing first.
     */
    @SerializedName("timestamp_sender_code")
    private String senderCodeTimestamp;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCategory() {
        return category;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHavaleFile() {
        return havaleFile;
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

    public String getDestinationLocation() {
        return destinationLocation;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLoadName() {
        return loadName;
    }

    public String getCompanyProvince() {
        return companyProvince;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSuggestedFarePerTon() {
        return suggestedFarePerTon;
    }

    public String getSenderCodeTimestamp() {
        return senderCodeTimestamp;
    }

    public String getUnloadingPlace() {
        return unloadingPlace;
    }
}
