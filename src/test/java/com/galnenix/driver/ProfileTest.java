/*
 * Checks profile completion and the registry lookups, then support tickets with their chats,
 * against the stub. Profile fields go up as a multipart form that carries the api_key as one of
 * its parts.
 */
package com.galnenix.driver;

import static org.junit.Assert.assertEquals;

import com.galnenix.driver.model.DriverProfile;
import com.galnenix.driver.model.TicketMessage;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;

import org.junit.Test;

import retrofit2.Response;

public class ProfileTest extends StubTest {
    @Test
    public void profile() throws IOException {
        String key = logIn(newPhone());
        // "0" means no profile is stored yet.
        assertEquals("0", API.checkProfile(key).execute().body().getMessage());
        // The builder is reused: this first build lacks the serial plate part, and a second build
        // below adds it.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_key", key).addFormDataPart("name", "Ali").addFormDataPart("family", "Rezaei")
                .addFormDataPart("bargir_name", "Scania R420").addFormDataPart("plq1", "12")
                .addFormDataPart("plq2", "B").addFormDataPart("plq3", "345");
        Response<?> missing = API.completeProfile(body.build()).execute();
        assertEquals(400, missing.code());
        // The stub checks the seven profile fields in order and reports the first empty one, here
        // the only missing field.
        assertEquals("shomare_serial_plaque is empty", error(missing).getMessage());

        // The builder keeps its earlier parts, so this build carries all seven fields.
        assertEquals(200, API.completeProfile(body.addFormDataPart("shomare_serial_plaque", "67").build()).execute().code());
        assertEquals("1", API.checkProfile(key).execute().body().getMessage());
        DriverProfile profile = API.getInfoProfile(key).execute().body().getInfoProfile().get(0);
        assertEquals("Ali", profile.getName());
        // The four plate parts come back separately; joined with spaces they read 12 B 345 67.
        assertEquals("12 B 345 67", String.join(" ", profile.getPlate1(), profile.getPlate2(), profile.getPlate3(), profile.getSerialPlateNumber()));

        // The stub finds the national code in its persons registry and answers name and family
        // joined by a space.
        assertEquals("Ali Rezaei", API.getProfileByNationalCode("0012345678", key).execute().body().getMessage());
        // Five digits fail the ten-digit rule, while a well-formed code missing from the registry
        // gives 404 below.
        assertEquals(400, API.getProfileByNationalCode("12345", key).execute().code());
        assertEquals(404, API.getProfileByNationalCode("1111111111", key).execute().code());
        assertEquals("Scania R420", API.getProfileInfoNov("123456", 11, key).execute().body().getMessage());
        // Code 22 matches no truck with that nov number.
        assertEquals(404, API.getProfileInfoNov("123456", 22, key).execute().code());
    }

    @Test
    public void supportTickets() throws IOException {
        String key = logIn(newPhone());
        // idTicket 0 opens a new ticket, and the reply's msg carries its id.
        int id = Integer.parseInt(API.sendTicket(key, "Where is my load?", 0).execute().body().getMessage());
        API.sendTicket(key, "It is late", id).execute();
        // listTickets gives the latest message of each of the driver's tickets, here the message
        // sent second.
        TicketMessage ticket = API.listTickets(key).execute().body().getTickets().get(0);
        assertEquals(id, ticket.getId());
        assertEquals("It is late", ticket.getMessage());
        List<TicketMessage> chats = API.getChats(key, id).execute().body().getChats();
        assertEquals("Where is my load?", chats.get(0).getMessage());
        assertEquals("It is late", chats.get(1).getMessage());
        // The stub marks every message the driver sends with sender 1.
        assertEquals(1, chats.get(1).getSender());

        API.finishTicket(key, id).execute();
        // A closed ticket takes no more messages.
        assertEquals(409, API.sendTicket(key, "Hello?", id).execute().code());
        // Blank text is refused before the ticket id is looked at.
        assertEquals(400, API.sendTicket(key, "", 0).execute().code());
        // Another driver cannot read this ticket, so it is reported as not found.
        assertEquals(404, API.getChats(logIn(newPhone()), id).execute().code());
    }
}
