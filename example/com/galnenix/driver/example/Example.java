package com.galnenix.driver.example;

import com.galnenix.driver.model.DriverInfo;
import com.galnenix.driver.model.Load;
import com.galnenix.driver.model.Message;
import com.galnenix.driver.network.ApiClient;
import com.galnenix.driver.network.DriverApi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Scanner;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses the library as the app would, against the server at driver.base_url: signs up the phone
 * given first, logs in with the code typed on the console, shows home and the load board, and
 * requests the first load at the fare given second.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        String phone = args[0], fare = args[1];
        DriverApi api = ApiClient.getClient().create(DriverApi.class);
        System.out.println(call(api.registerDriver(phone, "example")).getMessage());
        System.out.print("Code sent to " + phone + ": ");
        String code = new Scanner(System.in).nextLine().trim();
        String refreshToken = call(api.login(phone, code, "example")).getMessage();
        System.out.println("Refresh token: " + refreshToken);
        String key = call(api.refreshToken(refreshToken)).getTokens().get(0).getToken();

        DriverInfo home = call(api.getMainInfo(key));
        System.out.println("Home: balance " + home.getBalance().get(0).getBalance() + ", open requests " + home.getCountReq());
        home.getLoadsMain().forEach(Example::print);
        System.out.println("Load board:");
        DriverInfo board = call(api.getLoads(key, 0));
        board.getLoads().forEach(Example::print);

        Load first = board.getLoads().get(0);
        int tonnage = (int) Double.parseDouble(first.getLoadWeight());
        System.out.println(call(api.requestLoad(key, fare, tonnage, first.getLoadId())).getMessage());
    }

    private static void print(Load load) {
        System.out.println("  " + load.getLoadId() + " " + load.getLoadName() + ", " + load.getLoadingPlace() + " to "
                + load.getUnloadingPlace() + ", " + load.getLoadWeight() + " t, fare " + load.getTotalFare());
    }

    /** The reply, or the server's reason printed and an exit when it refuses. */
    private static <T> T call(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (response.isSuccessful()) return response.body();
        Message error = ApiClient.getClient().<Message>responseBodyConverter(Message.class, new Annotation[0]).convert(response.errorBody());
        System.out.println("Refused (" + response.code() + "): " + error.getMessage());
        System.exit(1);
        return null;
    }
}
