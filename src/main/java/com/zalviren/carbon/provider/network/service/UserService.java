/*
 * Declares the Retrofit endpoints for user accounts. They cover creating and checking a user, two
 * ways of logging in, reading the current user or another user by id, updating and deleting a
 * user, requesting a password reset, and reading and setting the accepted terms version. Each
 * method returns an RxJava Observable of the decoded response. Paths are relative to the base URL
 * of the Retrofit instance that creates the service.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.CheckUserRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.TermsUserVersionRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.model.response.CustomTokenResponse;
import com.zalviren.carbon.model.response.TermsVersionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserService {
    @POST("users")
    Observable<BaseUserResponse> createUser(@Body CreateUserRequest createUserRequest);

    /**
     * Only the check call uses the v2 prefix among these endpoints.
     */
    @POST("v2/users/check")
    Observable<BaseUserResponse> checkUser(@Body CheckUserRequest checkUserRequest);

    /**
     * One of two login overloads, chosen by the body type: this one sends a custom-token request
     * and returns a token response, and the next sends a login request and returns the user.
     */
    @POST("users/custom_token")
    Observable<CustomTokenResponse> login(@Body CustomTokenRequest customTokenRequest);

    @POST("users/login")
    Observable<BaseUserResponse> login(@Body LoginRequest loginRequest);

    @GET("users/me")
    Observable<BaseUserResponse> getMyself();

    @GET("users/{id}")
    Observable<BaseUserResponse> getUser(@Path("id") long userId);

    /**
     * PATCH sends the request body as a partial update to the user with the given id.
     */
    @PATCH("users/{id}")
    Observable<BaseUserResponse> updateUser(@Path("id") long userId, @Body UpdateUserRequest updateUserRequest);

    @DELETE("users/{id}")
    Observable<BaseUserResponse> deleteUser(@Path("id") long userId);

    /**
     * The body type is the forgot-password request despite the parameter name, and the answer is a
     * bare status response.
     */
    @POST("users/forgot_password")
    Observable<BaseResponse> forgotPassword(@Body ForgotPasswordRequest loginRequest);

    /**
     * The same tos path is read with GET and written with POST, and both return the terms version
     * response.
     */
    @GET("users/tos")
    Observable<TermsVersionResponse> getUserTermsVersion();

    @POST("users/tos")
    Observable<TermsVersionResponse> setUserTermsVersion(@Body TermsUserVersionRequest userVersionRequest);
}
