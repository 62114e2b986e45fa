/*
 * Sets up the backend's Retrofit services and sits in the frame network manager's request and
 * response hooks. initServices builds one proxy per service interface, and the getters hand those
 * proxies out. initRequest puts the session token on each outgoing request. handleResponse logs
 * HTTP failures to Intercom. checkBaseResponse turns error ret codes in parsed answers into
 * OnPurposeException. The token is fetched from the app's SessionManager on every request, so it
 * always reflects the current session.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.provider.network.service.ItemService;
import com.zalviren.carbon.provider.network.service.LayerService;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.zalviren.carbon.provider.network.service.UserService;
import com.zalviren.carbon.provider.network.service.WallService;
import com.google.gson.Gson;
import com.drarerex.frame.provider.network.FrameNetworkManager;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.error.exception.ResponseException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The backend's Retrofit services. Every request carries the session token in the
 * "Authorization" header (the bare token, no scheme), and every answer whose ret_code is an error
 * code fails with an OnPurposeException carrying the backend's title and message.
 */
public class CarbonNetworkManager extends FrameNetworkManager<BaseResponse> {

    /**
     * Public so that other code can refer to the same header name.
     */
    public static final String AUTHORIZATION_KEY = "Authorization";
    /**
     * Error codes start with 4 (4001, 4107, 42008 …); "session is full" (4702) is the exception,
     * SessionInteractorImpl reads it from the answer together with the session.
     */
    private static final char ERROR_CODE_DIGIT = '4';
    private static final int SESSION_IS_FULL = 4702;

    // Set by initServices, which runs inside the super constructor: no initializers here.
    private UserService userService;
    private EventService eventService;
    private ConnectionService connectionService;
    private WallService wallService;
    private SessionService sessionService;
    private ItemService itemService;
    private LayerService layerService;
    private MeetingService meetingService;

    /**
     * Protected, so instances come from Builder.build.
     */
    protected CarbonNetworkManager(Builder builder) {
        super(builder);
    }

    //--------------------------------- Hooks ---------------------------------

    @Override
    protected void initServices(Retrofit retrofit) {
        // Each create call returns a proxy for one service interface, and the matching getter
        // returns it as stored here.
        userService = retrofit.create(UserService.class);
        eventService = retrofit.create(EventService.class);
        connectionService = retrofit.create(ConnectionService.class);
        wallService = retrofit.create(WallService.class);
        sessionService = retrofit.create(SessionService.class);
        itemService = retrofit.create(ItemService.class);
        layerService = retrofit.create(LayerService.class);
        meetingService = retrofit.create(MeetingService.class);
    }

    @Override
    protected Request initRequest(Request originalRequest) throws NoConnectionException {
        // The base request is built first, so a NoConnectionException from super stops the call
        // before any token is looked up.
        Request request = super.initRequest(originalRequest);
        String token = getToken();
        // With a null or empty token, the request keeps whatever Authorization header the original
        // request had.
        if (TextUtilsFrame.isNotEmpty(token)) {
            // removeHeader comes first because addHeader appends; without it, a request that
            // already had the header would carry two Authorization values.
            request = request.newBuilder()
                    .removeHeader(AUTHORIZATION_KEY)
                    .addHeader(AUTHORIZATION_KEY, token)
                    .build();
        }
        return request;
    }

    @Override
    protected Response handleResponse(Response response, Gson gson) throws IOException {
        // isSuccessful is false outside 200–299. Only those responses are logged, and every
        // response, failed or not, still goes to super.
        if (!response.isSuccessful()) {
            IntercomManager.logErrorEvent(response);
        }
        return super.handleResponse(response, gson);
    }

    @Override
    protected void checkBaseResponse(BaseResponse baseResponse, String url) throws ResponseException {
        // The base check runs first, so its ResponseException wins over the ret-code check below.
        super.checkBaseResponse(baseResponse, url);
        int retCode = baseResponse.getRetCode();
        // Only the first decimal digit counts. For example, 4107 gives "4107", whose first char is
        // '4', so it throws. 4702 is let through. 200 passes. A negative code starts with '-' and
        // never matches.
        if (String.valueOf(retCode).charAt(0) == ERROR_CODE_DIGIT && retCode != SESSION_IS_FULL) {
            IntercomManager.logErrorEvent(baseResponse);
            String message = baseResponse.getRetMessage();
            // The error object's message is used only when ret_message is null or empty and an
            // error object is present; otherwise the message may stay empty.
            if (!TextUtilsFrame.isNotEmpty(message) && baseResponse.getError() != null) {
                message = baseResponse.getError().getErrorMessage();
            }
            // The cause is null; the title comes from ret_title even when the message came from
            // the error object.
            throw new OnPurposeException(baseResponse.getRetTitle(), message, null);
        }
    }

    @Override
    protected Class<BaseResponse> initBaseResponseModelClass() {
        // Tells the base class which model to parse response bodies into for checkBaseResponse.
        return BaseResponse.class;
    }

    /**
     * The token of the app's session manager, read for each request; null before the app component
     * exists.
     */
    private static String getToken() {
        // getInstance can be null, for example before the app is set up, and then no token is
        // sent.
        CarbonApp app = CarbonApp.getInstance();
        SessionManager sessionManager = app != null ? app.getAppComponent().sessionManager() : null;
        return sessionManager != null ? sessionManager.getToken() : null;
    }

    //--------------------------------- Services ---------------------------------

    public UserService getUserService() {
        return userService;
    }

    public EventService getEventService() {
        return eventService;
    }

    public ConnectionService getConnectionService() {
        return connectionService;
    }

    public WallService getWallService() {
        return wallService;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

    public ItemService getItemService() {
        return itemService;
    }

    public LayerService getLayerService() {
        return layerService;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends FrameNetworkManager.Builder<CarbonNetworkManager, Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CarbonNetworkManager build() {
            // The only place the protected constructor is called.
            return new CarbonNetworkManager(this);
        }
    }
}
