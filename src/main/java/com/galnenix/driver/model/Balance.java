/*
 * Gson fills the balance text from JSON; getBalance hands it back unparsed.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class Balance {

    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }

}
