/*
 * Represents one ticket or chat entry filled by Gson from JSON; the same shape serves both the
 * tickets and chats lists of DriverInfo, and sender is an int read as 0 when absent.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

public class TicketMessage {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private int id;
    @SerializedName("msg")
    private String message;
    @SerializedName("sender")
    private int sender;
    @SerializedName("ticket_number")
    private String ticketNumber;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getSender() {
        return sender;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }
}
