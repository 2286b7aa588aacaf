/*
 * Serves as the shared response envelope for the DriverApi calls that return it: Gson fills
 * whichever keys the server sent, every other list stays null and countReq stays 0, so a caller
 * must null-check the list it reads. Several keys share an element type (waybills and carried hold
 * Waybill, loads and loadsMain hold Load, tickets and chats hold TicketMessage), so the key read,
 * not the type, tells them apart.
 */
package com.galnenix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverInfo {

    @SerializedName("waybills")
    List<Waybill> waybills;
    @SerializedName("carried")
    List<Waybill> carried;
    @SerializedName("count_req")
    private int countReq;
    @SerializedName("selection")
    private List<LoadSelection> selection;

    @SerializedName("loads")
    private List<Load> loads;
    @SerializedName("tickets")
    List<TicketMessage> tickets;

    @SerializedName("chats")
    List<TicketMessage> chats;

    @SerializedName("infoprofile")
    List<DriverProfile> infoProfile;

    @SerializedName("loadsMain")
    List<Load> loadsMain;
    @SerializedName("reqpay")
    List<PaymentRequest> reqPay;
    @SerializedName("infoadak")
    List<ContactInfo> infoAdak;
    @SerializedName("havbar")
    List<LoadDetail> havBar;
    @SerializedName("statistics")
    List<WalletStatistic> statistics;
    /**
     * Login data arrives as a JSON array under token; a single object in that place makes Gson
     * fail the whole parse.
     */
    @SerializedName("token")
    List<LoginResult> tokens;
    @SerializedName("loaders")
    List<LoaderGroup> loaders;
    /**
     * Even the balance comes as a list, so Gson needs a JSON array under balance, and a bare
     * object here fails the parse.
     */
    @SerializedName("balance")
    List<Balance> balance;

    @SerializedName("slide")
    List<Slide> slides;

    public List<Balance> getBalance() {
        return balance;
    }

    public List<LoaderGroup> getLoaders() {
        return loaders;
    }

    public List<TicketMessage> getChats() {
        return chats;
    }

    public int getCountReq() {
        return countReq;
    }

    public List<LoadDetail> getHavBar() {
        return havBar;
    }

    public List<ContactInfo> getInfoAdak() {
        return infoAdak;
    }

    public List<Load> getLoads() {
        return loads;
    }

    public List<Load> getLoadsMain() {
        return loadsMain;
    }

    public List<Waybill> getCarried() {
        return carried;
    }

    public List<DriverProfile> getInfoProfile() {
        return infoProfile;
    }

    public List<PaymentRequest> getReqPay() {
        return reqPay;
    }

    public List<LoginResult> getTokens() {
        return tokens;
    }

    public List<LoadSelection> getSelection() {
        return selection;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public List<TicketMessage> getTickets() {
        return tickets;
    }

    public List<WalletStatistic> getStatistics() {
        return statistics;
    }

    public List<Waybill> getWaybills() {
        return waybills;
    }
}
