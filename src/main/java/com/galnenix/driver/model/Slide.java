/*
 * Holds one slide's images value, the text Gson reads from the images key.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slide {
    @Expose
    @SerializedName("images")
    private String images;

    public String getImages() {
        return images;
    }

}
