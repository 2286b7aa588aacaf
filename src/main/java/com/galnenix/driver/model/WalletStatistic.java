/*
 * Maps one wallet record: paymentFor and payStatus are int codes, 0 when missing, while the amount
 * and date stay as text for callers to parse.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class WalletStatistic {
    @SerializedName("payment_for")
    private int paymentFor;
    @SerializedName("amount")
    private String amount;
    @SerializedName("status_pay")
    private int payStatus;
    @SerializedName("date_pay")
    private String payDate;

    public String getAmount() {
        return amount;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPaymentFor() {
        return paymentFor;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
