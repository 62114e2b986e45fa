package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.response.AccessTokenResponse;
import com.zalviren.carbon.model.response.EmailResponse;
import com.zalviren.carbon.model.response.LinkedInUserResponse;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * LinkedIn's OAuth and member API, called with full URLs. The Bearer token of the profile calls is
 * added by LinkedInAuth2InteractorImpl's interceptor.
 */
public interface LinkedInService {

    /**
     * The form carries grant type, code, redirect URI, client id and secret.
     */
    @FormUrlEncoded
    @POST
    Observable<AccessTokenResponse> getAccessToken(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Observable<LinkedInUserResponse> getProfile(@Url String url);

    @GET
    Observable<EmailResponse> getUserEmail(@Url String url);
}
