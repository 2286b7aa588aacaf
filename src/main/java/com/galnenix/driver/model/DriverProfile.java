/*
 * Holds a driver's name and vehicle details decoded by Gson from the JSON keys in the annotations;
 * getters return the strings unchanged, or null for absent keys.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class DriverProfile {
    @SerializedName("bargir_name")
    private String bargirName;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("shomare_serial_plaque")
    private String serialPlateNumber;
    /**
     * The plate arrives split over plq1, plq2 and plq3; nothing here joins the three parts, so any
     * display must combine them.
     */
    @SerializedName("plq1")
    private String plate1;
    @SerializedName("plq2")
    private String plate2;
    @SerializedName("plq3")
    private String plate3;

    public String getBargirName() {
        return bargirName;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getPlate1() {
        return plate1;
    }

    public String getPlate2() {
        return plate2;
    }

    public String getPlate3() {
        return plate3;
    }

    public String getSerialPlateNumber() {
        return serialPlateNumber;
    }
}
