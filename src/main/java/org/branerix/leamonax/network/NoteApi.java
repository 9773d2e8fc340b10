/*
 * Declares the server's REST endpoints for Retrofit, with Gson turning each JSON answer into a
 * BaseResponse or a DataResponse holding the result. Factory.create builds a client for one host.
 * Services run each call through Factory.check, which executes it on the calling thread and turns
 * a missing body or a refusal into an IOException. Every call except register and login sends the
 * account's token.
 */
package org.branerix.leamonax.network;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.BaseResponse;
import org.branerix.leamonax.model.DataResponse;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.SyncState;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The note server's calls. Every answer carries Ok and Msg.
 */
public interface NoteApi {

    @FormUrlEncoded
    @POST("api/auth/register")
    Call<BaseResponse> register(@Field("email") String email, @Field("pwd") String password);

    /**
     * Data is an Account with UserId, Token and the profile fields filled; host is not part of the
     * answer.
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    Call<DataResponse<Account>> login(@Field("email") String email, @Field("pwd") String password);

    @FormUrlEncoded
    @POST("api/auth/logout")
    Call<BaseResponse> logout(@Field("token") String token);

    /**
     * check's type bound requires SyncState to be a BaseResponse, so its Ok flag is checked like
     * every other answer's.
     */
    @GET("api/user/getSyncState")
    Call<SyncState> getSyncState(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/user/updateUsername")
    Call<BaseResponse> updateUsername(@Field("token") String token, @Field("username") String userName);

    @FormUrlEncoded
    @POST("api/user/updatePwd")
    Call<BaseResponse> updatePassword(@Field("token") String token, @Field("oldPwd") String oldPassword, @Field("pwd") String password);

    /**
     * The image bytes form the whole request body. Data is the new value AccountService stores as
     * the avatar.
     */
    @POST("api/user/updateLogo")
    Call<DataResponse<String>> updateLogo(@Query("token") String token, @Body RequestBody image);

    /**
     * afterUsn is the usn to continue after, and maxEntry caps the page size. pull asks again as
     * long as a page comes back full.
     */
    @GET("api/notebook/getSyncNotebooks")
    Call<DataResponse<List<Notebook>>> getSyncNotebooks(@Query("token") String token, @Query("afterUsn") int afterUsn, @Query("maxEntry") int maxEntry);

    @GET("api/note/getSyncNotes")
    Call<DataResponse<List<Note>>> getSyncNotes(@Query("token") String token, @Query("afterUsn") int afterUsn, @Query("maxEntry") int maxEntry);

    @GET("api/note/getNote")
    Call<DataResponse<Note>> getNote(@Query("token") String token, @Query("noteId") String noteId);

    /**
     * The map's entries become form fields next to token; push fills them with the note's values.
     */
    @FormUrlEncoded
    @POST("api/note/addNote")
    Call<DataResponse<Note>> addNote(@Field("token") String token, @FieldMap Map<String, String> note);

    @FormUrlEncoded
    @POST("api/note/updateNote")
    Call<DataResponse<Note>> updateNote(@Field("token") String token, @FieldMap Map<String, String> note);

    /**
     * Data is the file id that push writes into the image URL.
     */
    @POST("api/file/upload")
    Call<DataResponse<String>> upload(@Query("token") String token, @Body RequestBody image);

    final class Factory {
        private Factory() {
        }

        public static NoteApi create(String host) {
            // Retrofit needs a base URL ending in a slash. A host without one gets it appended, so
            // the relative paths above resolve beneath the host.
            return new Retrofit.Builder()
                    .baseUrl(host.endsWith("/") ? host : host + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NoteApi.class);
        }

        /** The answer's body, or an IOException with the server's Msg when it refused. */
        public static <T extends BaseResponse> T check(Call<T> call) throws IOException {
            // execute blocks and does network I/O, so callers run it off the main thread, for
            // example inside NoteApplication.async. Connection failures surface here as
            // IOException.
            Response<T> response = call.execute();
            T body = response.body();
            if (body == null) {
                // With a non-2xx status the body is null, and the status code becomes the message,
                // such as HTTP 500.
                throw new IOException("HTTP " + response.code());
            }
            if (!body.isOk()) {
                // A refusal whose Msg is null gives an IOException with a null message.
                throw new IOException(body.getMsg());
            }
            return body;
        }
    }
}
