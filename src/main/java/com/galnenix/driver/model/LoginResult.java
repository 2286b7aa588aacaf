/*
 * Holds the login outcome Gson decodes from one element of the token array: message, token, driver
 * id and status, app version data and the block_user value. Integer keys missing from the JSON
 * read as 0 and strings as null, so a 0 status or block_user cannot be told apart from an absent
 * one.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("msg")
    private String message;

    @SerializedName("token")
    private String token;
    @SerializedName("id_driver")
    private int driverId;
    @SerializedName("status_driver")
    private int driverStatus;
    @SerializedName("version_app")
    private int versionApp;
    @SerializedName("link_download")
    private String downloadLink;
    @SerializedName("block_user")
    private int blockUser;

    public int getBlockUser() {
        return blockUser;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getMessage() {
        return message;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getToken() {
        return token;
    }

    public int getVersionApp() {
        return versionApp;
    }
}
