/*
 * Declares the server endpoints as a Retrofit interface; a Retrofit instance such as
 * ApiClient.getClient() turns it into working calls through create. Most calls are form-encoded
 * POSTs carrying api_key, and each @Field name must match the server key exactly while Java
 * parameter names do not matter. Calls returning DriverInfo get only the lists that endpoint
 * sends; calls returning Message read just msg. A returned Call does nothing until the caller runs
 * execute or enqueue.
 */
package com.galnenix.driver.network;

import com.galnenix.driver.model.DriverInfo;
import com.galnenix.driver.model.Message;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DriverApi {
    @FormUrlEncoded @POST("api/driver/mainInfo")
    Call<DriverInfo> getMainInfo(@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/listTickets")
    Call<DriverInfo> listTickets(@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/chats")
    Call<DriverInfo> getChats(@Field("api_key") String key,@Field("ticketId") int ticketId);

    @FormUrlEncoded @POST("api/driver/delete_request")
    Call<Message> deleteRequest(@Field("api_key") String key, @Field("id_load") int id_load);

    /**
     * The fare goes as a string while tonnage and load id are ints; the load id key here is
     * id_loads, not id_load.
     */
    @FormUrlEncoded @POST("api/driver/load_request")
    Call<Message> requestLoad(@Field("api_key") String key, @Field("requestedfare") String requestedfare, @Field("tonnage_bargir") int tonnage_bargir, @Field("id_loads") int id_loads);

    @FormUrlEncoded @POST("api/driver/send_ticket")
    Call<Message> sendTicket(@Field("api_key") String key, @Field("matnPayam") String matnPayam, @Field("idTicket") int idTicket);

    /**
     * Sends no api_key; the phone and app_config_api identify the request instead.
     */
    @FormUrlEncoded @POST("api/driver/registerDriver")
    Call<Message> registerDriver(@Field("phone") String phone, @Field("app_config_api") String app_config_api);

    @FormUrlEncoded @POST("api/driver/info_profile")
    Call<DriverInfo> getInfoProfile(@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/havale_bar")
    Call<DriverInfo> getHavaleBar(@Field("api_key") String key);

    /**
     * The rule type goes into the URL path, so this is a GET with no form body.
     */
    @GET("api/driver/rules/{select_r_p}")
    Call<Message> getRule(@Path("select_r_p") int type);

    @FormUrlEncoded @POST("api/driver/tahvil_bar")
    Call<Message> confirmDelivery(@Field("api_key") String key,@Field("id_load") int load_id,@Field("delivery_code") int code);

    @FormUrlEncoded @POST("api/driver/statistics_wallet")
    Call<DriverInfo> getWalletStatistics(@Field("api_key") String key,@Field("status_pay") int status_pay);

    @FormUrlEncoded @POST("api/driver/register_score")
    Call<Message> registerScore(@Field("api_key") String key,@Field("score") int score,@Field("select_type") int select_type,@Field("id_load") int id_load);


    /**
     * Not form-encoded: the caller builds the whole RequestBody, for example a multipart body, and
     * it is sent as given.
     */
    @POST("api/driver/complet_profile")
    Call<Message> completeProfile(@Body RequestBody body);



    @FormUrlEncoded @POST("api/driver/driver_loading")
    Call<Message> driverLoading(@Field("api_key") String key,@Field("id_load") int id_load,@Field("sender_code") int sender_code);

    @FormUrlEncoded @POST("api/driver/loads_carried")
    Call<DriverInfo> getLoadsCarried(@Field("api_key") String key);

    /**
     * Needs no api_key; the answer still arrives in the DriverInfo envelope.
     */
    @GET("api/info_bazargah")
    Call<DriverInfo> getInfoBazargah();

    /**
     * Argument order differs here, with codemeli before api_key.
     */
    @FormUrlEncoded @POST("api/driver/profile_codemeli")
    Call<Message>  getProfileByNationalCode(@Field("codemeli") String codemeli,@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/generate_code_sender")
    Call<Message> generateSenderCode(@Field("api_key") String key,@Field("id_load") int id_load);

    @FormUrlEncoded @POST("api/driver/payment_wallet_load")
    Call<Message>  payWalletLoad(@Field("api_key") String key,@Field("id_load") int id_load);

    @FormUrlEncoded @POST("api/driver/profile_info_nov")
    Call<Message>  getProfileInfoNov(@Field("nov_number") String nov_number,@Field("bargir_code") int bargir_code,@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/request_pay_bill")
    Call<DriverInfo> requestPayBill(@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/getloaderdriver")
    Call<DriverInfo> getLoaderDriver(@Field("api_key") String key);

    /**
     * The location travels as one lat_long string whose format the caller sets.
     */
    @FormUrlEncoded @POST("api/driver/update_location_driver")
    Call<Message> updateLocation(@Field("api_key") String key, @Field("lat_long") String location);

    @FormUrlEncoded @POST("api/driver/generate_code")
    Call<Message> generateCode(@Field("api_key") String key, @Field("id_load") int idload);

    @FormUrlEncoded @POST("api/driver/finishTicket")
    Call<Message> finishTicket(@Field("api_key") String key, @Field("ticketId") int ticketId);

    /**
     * Returns only a Message, so whatever else the server sends here, Gson keeps just msg.
     */
    @FormUrlEncoded @POST("api/driver/login")
    Call<Message> login(@Field("phone") String phone, @Field("code") String code, @Field("app_config_api") String app_config_api);
    
    @FormUrlEncoded @POST("api/driver/loads")
    Call<DriverInfo> getLoads(@Field("api_key") String key, @Field("type_filter") int type_filter);

    @FormUrlEncoded @POST("api/driver/check_profile")
    Call<Message> checkProfile(@Field("api_key") String key);

    @FormUrlEncoded @POST("api/driver/waybills_loads")
    Call<DriverInfo> getWaybills(@Field("api_key") String key);

    /**
     * Sends the refresh_token alone; new login data comes back as a list under token, read through
     * DriverInfo.getTokens.
     */
    @FormUrlEncoded @POST("api/driver/getToken")
    Call<DriverInfo> refreshToken(@Field("refresh_token") String refresh_token);
}
