/*
 * Checks how ApiClient builds its shared Retrofit client, and walks sign-up, login and token
 * refresh through DriverApi against the StubServer that StubTest starts. Refused calls are checked
 * by their HTTP status, and error reads the reason from the error body.
 */
package com.galnenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.galnenix.driver.model.LoginResult;
import com.galnenix.driver.model.Message;
import com.galnenix.driver.network.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountTest extends StubTest {
    @Test
    public void clientIsBuiltOnceWithBaseUrlTimeoutsAndLenientGson() throws IOException {
        Retrofit client = ApiClient.getClient();
        // getClient hands back one instance on repeat calls, and StubTest set base_url before its
        // first call, so the client points at the stub.
        assertSame(client, ApiClient.getClient());
        assertEquals(ApiClient.base_url, client.baseUrl().toString());
        OkHttpClient http = (OkHttpClient) client.callFactory();
        assertEquals(60_000, http.connectTimeoutMillis());
        assertEquals(60_000, http.readTimeoutMillis());
        // The body has an unquoted key and single quotes, which strict JSON rejects, yet
        // conversion is expected to succeed and still give msg through getMessage.
        Message lenient = client.<Message>responseBodyConverter(Message.class, new Annotation[0])
                .convert(ResponseBody.create(null, "{msg: 'unquoted'}"));
        assertEquals("unquoted", lenient.getMessage());
    }

    @Test
    public void signUpLogInAndRefreshToken() throws IOException {
        String phone = newPhone();
        // Only four digits, so it fails the stub's rule of 09 followed by nine digits.
        assertEquals(400, API.registerDriver("0912", "test").execute().code());
        API.registerDriver(phone, "test").execute();
        // The stub's codes run from 10000 to 99999, so 00000 never matches.
        Response<Message> wrong = API.login(phone, "00000", "test").execute();
        assertEquals(403, wrong.code());
        assertEquals("wrong code", error(wrong).getMessage());

        String refresh = API.login(phone, code(phone), "test").execute().body().getMessage();
        // The stub drops a login code once it is used, so the same code fails a second time.
        assertEquals(403, API.login(phone, code(phone), "test").execute().code());
        LoginResult result = API.refreshToken(refresh).execute().body().getTokens().get(0);
        assertNotNull(result.getToken());
        // A fresh driver has no profile yet, so the stub reports status 0.
        assertEquals(0, result.getDriverStatus());
        assertEquals(0, result.getBlockUser());
        assertEquals(401, API.refreshToken("unknown").execute().code());
    }

    @Test
    public void rules() throws IOException {
        assertEquals("Drivers load only with the sender's code and deliver only with the recipient's code.",
                API.getRule(1).execute().body().getMessage());
        // The stub holds no rule under 3.
        assertEquals(404, API.getRule(3).execute().code());
    }
}
