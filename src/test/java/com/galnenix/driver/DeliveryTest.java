/*
 * Walks loads through the stub's steps (requested, confirmed, paid, loaded, delivered), checking
 * the calls that move a load on and the refusals for a wrong step or a wrong code. Company
 * confirmation and wallet top-ups go straight to STUB rather than through DriverApi. paid brings a
 * load to the paid step that waybillAndLoading and deliveryAndRating start from.
 */
package com.galnenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galnenix.driver.model.LoadDetail;
import com.galnenix.driver.model.PaymentRequest;
import com.galnenix.driver.model.Waybill;
import com.galnenix.driver.model.WalletStatistic;

import java.io.IOException;

import org.junit.Test;

/** Each test walks its own load (3, 4, 5) along as the app would. */
public class DeliveryTest extends StubTest {
    /** Requests the load, has the company confirm it, charges the wallet and pays the commission. */
    private static void paid(String phone, String key, int idLoad) throws IOException {
        // The request has to exist first: confirm throws IllegalStateException when the driver has
        // none for that load.
        API.requestLoad(key, "10000000", 20, idLoad).execute();
        // Confirming fixes this driver and the fare of 10000000 on the load, and removes every
        // driver's request for it, so it leaves the board.
        STUB.confirm(idLoad, phone);
        // With the tenth that commissionAndWallet expects, the commission on 10000000 is 1000000,
        // so this top-up covers it exactly and leaves a balance of 0.
        STUB.charge(phone, 1000000);
        assertEquals(200, API.payWalletLoad(key, idLoad).execute().code());
    }

    @Test
    public void commissionAndWallet() throws IOException {
        String phone = newPhone(), key = logIn(phone);
        API.requestLoad(key, "50000000", 25, 3).execute();
        STUB.confirm(3, phone);
        // The bill lists the driver's loads at the confirmed step, each with its confirmed fare
        // and commission.
        PaymentRequest bill = API.requestPayBill(key).execute().body().getReqPay().get(0);
        assertEquals(3, bill.getLoadId());
        assertEquals("50000000", bill.getConfirmedFare());
        // A tenth of the confirmed fare: 50000000 gives 5000000.
        assertEquals("5000000", bill.getCommission());
        // The balance is still 0, below the 5000000 commission, so the payment is refused with
        // 409.
        assertEquals(409, API.payWalletLoad(key, 3).execute().code());

        // The top-up also adds a money-in wallet entry with payment_for 0.
        STUB.charge(phone, 8000000);
        assertEquals(200, API.payWalletLoad(key, 3).execute().code());
        // 8000000 topped up minus the 5000000 commission leaves 3000000.
        assertEquals("3000000", API.getMainInfo(key).execute().body().getBalance().get(0).getBalance());
        // Once paid, the load has left the confirmed step, so no bill remains.
        assertTrue(API.requestPayBill(key).execute().body().getReqPay().isEmpty());
        // status_pay 1 lists money in and 2 money out; the money-out entry names load 3 in
        // payment_for.
        WalletStatistic in = API.getWalletStatistics(key, 1).execute().body().getStatistics().get(0);
        assertEquals("8000000", in.getAmount());
        assertEquals(0, in.getPaymentFor());
        WalletStatistic out = API.getWalletStatistics(key, 2).execute().body().getStatistics().get(0);
        assertEquals("5000000", out.getAmount());
        assertEquals(3, out.getPaymentFor());
    }

    @Test
    public void waybillAndLoading() throws IOException {
        String phone = newPhone(), key = logIn(phone);
        paid(phone, key, 4);
        // The sender code goes by SMS to the load's sender phone, and its time is stamped for the
        // havale list.
        API.generateSenderCode(key, 4).execute();
        // The havale list holds the driver's paid loads; the names and the sender phone come from
        // load 4's seed data.
        LoadDetail havale = API.getHavaleBar(key).execute().body().getHavBar().get(0);
        assertEquals("Gilan Poultry", havale.getCompanyName());
        assertEquals("Javad Moradi", havale.getSenderName());
        assertNotNull(havale.getSenderCodeTimestamp());
        // Generated codes have five digits, so 0 never matches and the load stays paid.
        assertEquals(403, API.driverLoading(key, 4, 0).execute().code());

        // The right code moves the load to loaded and stamps the time that the waybill shows as
        // created_at.
        assertEquals(200, API.driverLoading(key, 4, Integer.parseInt(code(havale.getSenderPhone()))).execute().code());
        Waybill waybill = API.getWaybills(key).execute().body().getWaybills().get(0);
        assertEquals(4, waybill.getLoadId());
        assertNotNull(waybill.getCreatedAt());
        // The havale list shows only paid loads, so load 4 has left it.
        assertTrue(API.getHavaleBar(key).execute().body().getHavBar().isEmpty());
    }

    @Test
    public void deliveryAndRating() throws IOException {
        String phone = newPhone(), key = logIn(phone);
        paid(phone, key, 5);
        API.generateSenderCode(key, 5).execute();
        // Reads the sender code from the stub's last SMS to the phone that received it for load 5.
        API.driverLoading(key, 5, Integer.parseInt(code("09131110005"))).execute();
        // Load 5 is loaded but not delivered, so scoring is refused with 409.
        assertEquals(409, API.registerScore(key, 5, 1, 5).execute().code());
        // The delivery code goes by SMS to the load's recipient phone.
        API.generateCode(key, 5).execute();
        assertEquals(403, API.confirmDelivery(key, 5, 0).execute().code());
        assertEquals(200, API.confirmDelivery(key, 5, Integer.parseInt(code("09131110006"))).execute().code());

        assertEquals(5, API.getLoadsCarried(key).execute().body().getCarried().get(0).getLoadId());
        // The 6 here is refused with 400, the stub's answer for a score outside 1 to 5; load 5
        // itself passes the step check.
        assertEquals(400, API.registerScore(key, 6, 1, 5).execute().code());
        assertEquals(200, API.registerScore(key, 5, 1, 5).execute().code());
        // The 1 here gives 404, the stub's answer for a load that is not this driver's, and load 1
        // stays open on the board.
        assertEquals(404, API.registerScore(key, 5, 1, 1).execute().code());
    }
}
