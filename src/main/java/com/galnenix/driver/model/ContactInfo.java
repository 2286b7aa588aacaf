/*
 * Carries contact details that Gson maps from the info_contact_* keys; each getter returns its
 * string as received, or null when that key was absent from the response.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName("info_contact_phone")
    private String phone;

    @SerializedName("info_contact_email")
    private String email;

    @SerializedName("info_contact_address")
    private String address;
    @SerializedName("info_contact_extra")
    private String extra;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public String getPhone() {
        return phone;
    }
}
