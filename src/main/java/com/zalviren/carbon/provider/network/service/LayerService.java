package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.LayerTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Layer chat identity of the session user, kept by the backend.
 */
public interface LayerService {

    /**
     * The identity token answering Layer's authentication challenge for the given nonce.
     */
    @GET("layer/identity_token")
    Observable<LayerTokenResponse> getLayerToken(@Query("nonce") String nonce);

    /**
     * Creates or updates the session user's Layer identity (name, picture) from the profile.
     */
    @POST("layer/identity")
    Observable<BaseResponse> updateLayerUserIdentity();
}
