package com.brinolio.brinolio.Retrofit;

import com.brinolio.brinolio.Model.BuyHint;
import com.brinolio.brinolio.Model.GetMatchPoint;
import com.brinolio.brinolio.Model.LocallyModelResponse;
import com.brinolio.brinolio.Model.OnlineToHumain;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.Model.UpdateProfileResponse;
import com.brinolio.brinolio.Model.UseHint;
import com.brinolio.brinolio.Model.UserHint;
import com.brinolio.brinolio.Model.WordLostWithDefination;
import com.brinolio.brinolio.model.CCityStateModelResponse;
import com.brinolio.brinolio.model.DecWordResponse;
import com.brinolio.brinolio.model.EditProfileResponseSucess;
import com.brinolio.brinolio.model.FirstTimeregModel;
import com.brinolio.brinolio.model.GameStatus;
import com.brinolio.brinolio.model.LiteMatchHistory;
import com.brinolio.brinolio.model.LoginResponseSucess;
import com.brinolio.brinolio.model.MonthlyRecorde;
import com.brinolio.brinolio.model.OtpVerify;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.model.ProfileSubscription;
import com.brinolio.brinolio.model.ResponseNewUser;
import com.brinolio.brinolio.model.SendOTPResponse;
import com.brinolio.brinolio.model.Sounds;
import com.brinolio.brinolio.model.deleteResponse;
import com.brinolio.brinolio.model.userInfoModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's API. Each path is the method name. Map arguments are sent as form fields;
 * RequestBody arguments as multipart text parts under the names given here.
 */
public interface ApiInterface {

    // ---- Account

    @FormUrlEncoded
    @POST("getDevice")
    Call<Profile> getDevice(@FieldMap Map<String, String> map);

    /**
     * Parts go out in parameter order under the quoted names, not the Java names: the argument
     * named type is sent as login_by. A null RequestBody leaves its part out of the body instead
     * of sending it empty.
     */
    @Multipart
    @POST("neUserLogin")
    Call<LoginResponseSucess> neUserLogin(@Part("email") RequestBody email,
                                          @Part("password") RequestBody password,
                                          @Part("login_by") RequestBody type,
                                          @Part("lon") RequestBody lon,
                                          @Part("lat") RequestBody lat,
                                          @Part("device_id") RequestBody device_id,
                                          @Part("fcm_token") RequestBody fcm_token,
                                          @Part("login_tries") RequestBody login_tries,
                                          @Part("device_type") RequestBody device_type);

    /**
     * The referral_by argument travels as refer_by, and refer_code is a separate part, so the two
     * must not be swapped. social_image is a ready-built MultipartBody.Part that carries its own
     * name and file name, since the annotation gives it none; passing null omits it.
     */
    @Multipart
    @POST("neUserRegister")
    Call<ResponseSucess> neUserRegister(@Part("name") RequestBody name,
                                        @Part("email") RequestBody email,
                                        @Part("refer_by") RequestBody referral_by,
                                        @Part("mobile") RequestBody mobile,
                                        @Part("password") RequestBody password,
                                        @Part("register_type") RequestBody register_type,
                                        @Part("lat") RequestBody lat,
                                        @Part("lon") RequestBody lon,
                                        @Part("refer_code") RequestBody refer_code,
                                        @Part("ip_address") RequestBody ip_address,
                                        @Part("device_id") RequestBody device_id,
                                        @Part("fcm_token") RequestBody fcm_token,
                                        @Part("payment_method") RequestBody payment_method,
                                        @Part MultipartBody.Part social_image);

    /**
     * Sends fifteen text parts and no image, replying with ResponseSucess; facebook_id and
     * google_id sit beside email and password, and any of them passed as null is left out.
     */
    @Multipart
    @POST("neUserwithoutimage")
    Call<ResponseSucess> neUserwithoutimage(@Part("name") RequestBody name,
                                            @Part("email") RequestBody email,
                                            @Part("mobile") RequestBody mobile,
                                            @Part("username") RequestBody username,
                                            @Part("password") RequestBody password,
                                            @Part("login_by") RequestBody login_by,
                                            @Part("device_id") RequestBody device_id,
                                            @Part("fcm_token") RequestBody fcm_token,
                                            @Part("refer_by") RequestBody refer_by,
                                            @Part("facebook_id") RequestBody facebook_id,
                                            @Part("google_id") RequestBody google_id,
                                            @Part("response") RequestBody response,
                                            @Part("dob") RequestBody dob,
                                            @Part("response_message") RequestBody response_message,
                                            @Part("device_type") RequestBody device_type);

    /**
     * Takes the same parts as neUserwithoutimage except device_type, and its reply is parsed as
     * ResponseNewUser instead of ResponseSucess, so the two are not interchangeable at call sites.
     */
    @Multipart
    @POST("neUserwithoutimageusername")
    Call<ResponseNewUser> neUserwithoutimageusername(@Part("name") RequestBody name,
                                                     @Part("email") RequestBody email,
                                                     @Part("mobile") RequestBody mobile,
                                                     @Part("username") RequestBody username,
                                                     @Part("password") RequestBody password,
                                                     @Part("login_by") RequestBody login_by,
                                                     @Part("device_id") RequestBody device_id,
                                                     @Part("fcm_token") RequestBody fcm_token,
                                                     @Part("refer_by") RequestBody refer_by,
                                                     @Part("facebook_id") RequestBody facebook_id,
                                                     @Part("google_id") RequestBody google_id,
                                                     @Part("response") RequestBody response,
                                                     @Part("dob") RequestBody dob,
                                                     @Part("response_message") RequestBody response_message);

    /**
     * Four text parts whose reply parses as SendOTPResponse; email and type reappear in verifyOTP
     * below.
     */
    @Multipart
    @POST("sendOTP")
    Call<SendOTPResponse> sendOTP(@Part("teacher_id") RequestBody teacher_id,
                                  @Part("email") RequestBody email,
                                  @Part("type") RequestBody type,
                                  @Part("name") RequestBody name);

    /**
     * Sends otp with email and type; the reply parses as OtpVerify.
     */
    @Multipart
    @POST("verifyOTP")
    Call<OtpVerify> verifyOTP(@Part("otp") RequestBody otp,
                              @Part("email") RequestBody email,
                              @Part("type") RequestBody type);

    /**
     * refralcode and referralcodes are two separate parts with these exact spellings; the server
     * sees only the quoted strings. image is a prebuilt part, left out when null.
     */
    @Multipart
    @POST("firsttimeregister")
    Call<FirstTimeregModel> firsttimeregister(@Part("user_id") RequestBody user_id,
                                              @Part("user_name") RequestBody user_name,
                                              @Part("user_bio_name") RequestBody user_bio_name,
                                              @Part("email") RequestBody email,
                                              @Part("password") RequestBody password,
                                              @Part("mobile") RequestBody mobile,
                                              @Part("refralcode") RequestBody refralcode,
                                              @Part("dob") RequestBody dob,
                                              @Part("device_type") RequestBody device_type,
                                              @Part("referralcodes") RequestBody referralcodes,
                                              @Part MultipartBody.Part image);

    /**
     * Form call: each map entry becomes one url-encoded field. Retrofit rejects a null key or null
     * value with IllegalArgumentException when the request is built, so absent entries must be
     * dropped, not put as null.
     */
    @FormUrlEncoded
    @POST("forgetPassword")
    Call<ResponseSucess> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * logoutApi and userExit both take a form map and reply with ResponseSucess; only the path
     * tells them apart.
     */
    @FormUrlEncoded
    @POST("logoutApi")
    Call<ResponseSucess> logoutApi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userExit")
    Call<ResponseSucess> userExit(@FieldMap Map<String, String> map);

    // ---- Profile

    @FormUrlEncoded
    @POST("getProfile")
    Call<Profile> getProfile(@FieldMap Map<String, String> map);

    /**
     * Same form map style as getProfile, but the reply parses as ProfileSubscription.
     */
    @FormUrlEncoded
    @POST("getProfileSubscription")
    Call<ProfileSubscription> getProfileSubscription(@FieldMap Map<String, String> map);

    /**
     * A plain GET with no parameters, so it sends no body and no query; the reply parses as
     * CCityStateModelResponse.
     */
    @GET("getCountries")
    Call<CCityStateModelResponse> getCountries();

    /**
     * Country, city and state go as three text parts after dob; the reply is
     * UpdateProfileResponse, whose success_message and error_message carry the outcome text.
     * Passing null for image sends the profile fields without a picture.
     */
    @Multipart
    @POST("updateProfile")
    Call<UpdateProfileResponse> updateProfile(@Part("user_id") RequestBody user_id,
                                              @Part("name") RequestBody name,
                                              @Part("username") RequestBody username,
                                              @Part("mobile") RequestBody mobile,
                                              @Part("refralcode") RequestBody refralcode,
                                              @Part("dob") RequestBody dob,
                                              @Part("country") RequestBody country,
                                              @Part("city") RequestBody city,
                                              @Part("state") RequestBody state,
                                              @Part MultipartBody.Part image);

    /**
     * Only user_id and the image part; the reply type is EditProfileResponseSucess, not
     * UpdateProfileResponse.
     */
    @Multipart
    @POST("updateProfileImage")
    Call<EditProfileResponseSucess> updateProfileImage(@Part("user_id") RequestBody user_id,
                                                       @Part MultipartBody.Part image);

    /**
     * new_password comes before old_password; both are RequestBody, so swapped arguments still
     * compile and would send each value under the other name.
     */
    @Multipart
    @POST("changepassword")
    Call<ResponseSucess> changepassword(@Part("user_id") RequestBody user_id,
                                        @Part("new_password") RequestBody new_password,
                                        @Part("old_password") RequestBody old_password);

    /**
     * The reply parses as userInfoModel, while notificationClocs below answers with the shared
     * ResponseSucess.
     */
    @FormUrlEncoded
    @POST("getNotificationpopup")
    Call<userInfoModel> getNotificationpopup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("notificationClocs")
    Call<ResponseSucess> notificationClocs(@FieldMap Map<String, String> map);

    /**
     * feedback and support take the same five parts in the same order; only the path differs.
     */
    @Multipart
    @POST("feedback")
    Call<ResponseSucess> feedback(@Part("user_id") RequestBody user_id,
                                  @Part("name") RequestBody name,
                                  @Part("email") RequestBody email,
                                  @Part("mobile") RequestBody mobile,
                                  @Part("message") RequestBody message);

    @Multipart
    @POST("support")
    Call<ResponseSucess> support(@Part("user_id") RequestBody user_id,
                                 @Part("name") RequestBody name,
                                 @Part("email") RequestBody email,
                                 @Part("mobile") RequestBody mobile,
                                 @Part("message") RequestBody message);

    // ---- Game

    @GET("getSound")
    Call<Sounds> getSound();

    /**
     * Its OnlineToHumain reply carries user1 with id and match_id as text.
     */
    @FormUrlEncoded
    @POST("computerstart")
    Call<OnlineToHumain> computerstart(@FieldMap Map<String, String> map);

    /**
     * Form map in, reply parsed as GameStatus.
     */
    @FormUrlEncoded
    @POST("checkMatchPlayStatus")
    Call<GameStatus> checkMatchPlayStatus(@FieldMap Map<String, String> map);

    /**
     * checkWord and the four getlevel calls below share the form map style and the DecWordResponse
     * reply, so code handling that reply works for all five.
     */
    @FormUrlEncoded
    @POST("checkWord")
    Call<DecWordResponse> checkWord(@FieldMap Map<String, String> map);

    /**
     * The four getlevel paths differ only in name; choosing a level means choosing the method, as
     * there is no level argument beyond whatever the map holds.
     */
    @FormUrlEncoded
    @POST("getlevelOne")
    Call<DecWordResponse> getlevelOne(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getlevelTwo")
    Call<DecWordResponse> getlevelTwo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getlevelThree")
    Call<DecWordResponse> getlevelThree(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getlevelFour")
    Call<DecWordResponse> getlevelFour(@FieldMap Map<String, String> map);

    /**
     * The reply is GetMatchPoint, whose totals arrive as text.
     */
    @FormUrlEncoded
    @POST("getCurrentMatchPoint")
    Call<GetMatchPoint> getCurrentMatchPoint(@FieldMap Map<String, String> map);

    /**
     * Five text parts: match_id, round, status, user_id, return_time; the status here is a request
     * part, unrelated to the status field of the ResponseSucess reply.
     */
    @Multipart
    @POST("roundSucess")
    Call<ResponseSucess> roundSucess(@Part("match_id") RequestBody match_id,
                                     @Part("round") RequestBody round,
                                     @Part("status") RequestBody status,
                                     @Part("user_id") RequestBody user_id,
                                     @Part("return_time") RequestBody return_time);

    // ---- Hints

    @FormUrlEncoded
    @POST("UserHint")
    Call<UserHint> UserHint(@FieldMap Map<String, String> map);

    /**
     * The method and path share the name of the UseHint reply class; paths are case-sensitive, and
     * UseHint differs from the UserHint call above by one letter.
     */
    @Multipart
    @POST("UseHint")
    Call<UseHint> UseHint(@Part("user_id") RequestBody user_id,
                          @Part("hint_id") RequestBody hint_id,
                          @Part("match_id") RequestBody match_id,
                          @Part("round") RequestBody round);

    /**
     * Six text parts, from user_id to transaction_id; the BuyHint reply holds only a status, so no
     * hint total comes back from this call.
     */
    @Multipart
    @POST("BuyHint")
    Call<BuyHint> BuyHint(@Part("user_id") RequestBody user_id,
                          @Part("hint_count") RequestBody hint_count,
                          @Part("hint_price") RequestBody hint_price,
                          @Part("hint_count_type") RequestBody hint_count_type,
                          @Part("payment_gateway") RequestBody payment_gateway,
                          @Part("transaction_id") RequestBody transaction_id);

    // ---- Purchases (user_id, transaction_id)

    @FormUrlEncoded
    @POST("buySubscription")
    Call<ResponseSucess> buySubscription(@FieldMap Map<String, String> map);

    /**
     * Same form map and ResponseSucess reply as buySubscription; only the path differs.
     */
    @FormUrlEncoded
    @POST("removeAdverts")
    Call<ResponseSucess> removeAdverts(@FieldMap Map<String, String> map);

    // ---- Words, history and rankings

    @FormUrlEncoded
    @POST("getWordLostWithDefination")
    Call<WordLostWithDefination> getWordLostWithDefination(@FieldMap Map<String, String> map);

    /**
     * Replies with the same WordLostWithDefination type as the getter above, so its data list is
     * read the same way and may also be null.
     */
    @FormUrlEncoded
    @POST("createMatchLossWord")
    Call<WordLostWithDefination> createMatchLossWord(@FieldMap Map<String, String> map);

    /**
     * The only call replying with deleteResponse.
     */
    @FormUrlEncoded
    @POST("deleteAllMatchLossWord")
    Call<deleteResponse> deleteAllMatchLossWord(@FieldMap Map<String, String> map);

    /**
     * Also replies with WordLostWithDefination.
     */
    @FormUrlEncoded
    @POST("addSuggestedWord")
    Call<WordLostWithDefination> addSuggestedWord(@FieldMap Map<String, String> map);

    /**
     * The underscore is part of the path; the reply parses as LiteMatchHistory.
     */
    @FormUrlEncoded
    @POST("getLiteHistory_date")
    Call<LiteMatchHistory> getLiteHistory_date(@FieldMap Map<String, String> map);

    /**
     * getworldwide, getNationally and getLocally share one reply type, LocallyModelResponse, and
     * differ only in path, so code reading that reply serves all three.
     */
    @FormUrlEncoded
    @POST("getworldwide")
    Call<LocallyModelResponse> getworldwide(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getNationally")
    Call<LocallyModelResponse> getNationally(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getLocally")
    Call<LocallyModelResponse> getLocally(@FieldMap Map<String, String> map);

    /**
     * A separate MonthlyRecorde reply, unlike the monthtop field that the three ranking calls
     * already return.
     */
    @FormUrlEncoded
    @POST("monthlyTopRank")
    Call<MonthlyRecorde> monthlyTopRank(@FieldMap Map<String, String> map);
}
