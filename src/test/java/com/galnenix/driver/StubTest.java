package com.galnenix.driver;

import com.galnenix.driver.model.Message;
import com.galnenix.driver.network.ApiClient;
import com.galnenix.driver.network.DriverApi;
import com.galnenix.driver.stub.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;

import retrofit2.Response;

/** One stub server for the whole test run, and the app's own client pointed at it. */
public abstract class StubTest {
    protected static final StubServer STUB;
    protected static final DriverApi API;
    private static int phones;

    static {
        try {
            STUB = new StubServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiClient.base_url = "http://localhost:" + STUB.port() + "/";
        API = ApiClient.getClient().create(DriverApi.class);
    }

    protected static synchronized String newPhone() {
        return String.format("0912%07d", ++phones);
    }

    /** The code at the end of the last SMS the stub sent to that phone. */
    protected static String code(String phone) {
        String text = STUB.lastSms(phone);
        return text.substring(text.length() - 5);
    }

    /** Signs a new driver up and logs in as the app does; returns the access token. */
    protected static String logIn(String phone) throws IOException {
        API.registerDriver(phone, "test").execute();
        String refresh = API.login(phone, code(phone), "test").execute().body().getMessage();
        return API.refreshToken(refresh).execute().body().getTokens().get(0).getToken();
    }

    protected static Message error(Response<?> response) throws IOException {
        return ApiClient.getClient().<Message>responseBodyConverter(Message.class, new Annotation[0]).convert(response.errorBody());
    }
}
