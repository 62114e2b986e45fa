/*
 * Signs a user in to LinkedIn with the OAuth 2 authorization-code flow and turns the API responses
 * into a LinkedInUser. login() chains three steps: a login fragment supplies the code, the
 * Retrofit service exchanges it for an access token, and the token is saved to private shared
 * preferences before the profile is fetched. An OkHttp interceptor reads that stored token on
 * every request and adds it as a Bearer header, so the preferences file is the state shared by
 * login, profile lookups and logout. getCurrentProfile() maps the profile response into a user and
 * then adds the first email from a second request. logout() clears the WebView cookies and the
 * stored token.
 */
package com.zalviren.carbon.provider.manager.linkedinv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.linkedin.DisplayImage;
import com.zalviren.carbon.model.entity.linkedin.Element;
import com.zalviren.carbon.model.entity.linkedin.Identifier;
import com.zalviren.carbon.model.entity.linkedin.PreferredLocale;
import com.zalviren.carbon.model.entity.linkedin.ProfilePicture;
import com.zalviren.carbon.model.response.AccessTokenResponse;
import com.zalviren.carbon.model.response.EmailResponse;
import com.zalviren.carbon.model.response.LinkedInUserResponse;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.service.LinkedInService;
import com.zalviren.carbon.view.credentials.linkedin.LinkedInLoginFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.view.activity.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LinkedInAuth2InteractorImpl implements LinkedInAuthInteractor {

    private static final String TAG = "LinkedInAuth2Interactor";

    /**
     * Connection setup gives up after 4 seconds.
     */
    private static final int CONNECT_TIMEOUT_SEC = 4;
    /**
     * Reads may wait up to 10 * 60 = 600 seconds.
     */
    private static final int READ_TIMEOUT_SEC = 10 * 60;

    /**
     * The client id, the secret and the redirect URI are read from string resources when the class
     * loads, so ResourceHelper must be usable before this class is first touched.
     */
    private static final String CLIENT_ID_VALUE = ResourceHelper.getStringById(R.string.linkedin_client_id);
    private static final String CLIENT_SECRET_VALUE = ResourceHelper.getStringById(R.string.linkedin_client_secret);
    /**
     * Sent in both the authorization URL and the token request; under OAuth 2 these two values
     * must match for the exchange to succeed.
     */
    public static final String REDIRECT_URI_VALUE = ResourceHelper.getStringById(R.string.linkedin_redirect_uri);
    public static final String STATE_VALUE = "2=C6Uh8;4SkP%1C"; //any string for cross site request forgery checking
    /**
     * "code" is both the query parameter that the redirect carries and the form field name in the
     * token request built by getAccessTokenFields.
     */
    public static final String CODE_TYPE_PARAM = "code";
    public static final String ERROR_PARAM = "error";
    private static final String ERROR_DESCRIPTION_PARAM = "error_description";
    private static final String RESPONSE_TYPE_VALUE = "code";
    /**
     * Comma-separated scopes for the lite profile and the email address; the email request in
     * getCurrentProfile needs the second scope.
     */
    private static final String SCOPE_VALUE = "r_liteprofile,r_emailaddress";
    private static final String GRANT_TYPE_VALUE = "authorization_code";

    private static final String RESPONSE_TYPE_PARAM = "response_type";
    private static final String CLIENT_ID_PARAM = "client_id";
    public static final String STATE_PARAM = "state";
    private static final String SCOPE_PARAM = "scope";
    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    private static final String GRANT_TYPE_PARAM = "grant_type";
    private static final String CLIENT_SECRET_PARAM = "client_secret";
    private static final String ACCESS_TOKEN_PARAM = "access_token";
    private static final String EXPIRES_IN_PARAM = "expires_in";

    private static final String BASE_URL = "https://www.linkedin.com/oauth/v2/";
    private static final String AUTHORIZATION_URL = BASE_URL + "authorization";
    private static final String ACCESS_TOKEN_URL = BASE_URL + "accessToken";

    /**
     * The projection asks for the expanded handle of each element, which is where
     * getCurrentProfile reads the email address.
     */
    private static final String EMAIL_URL = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))";
    /**
     * The projection selects the id, the names and the picture's display image streams, which are
     * the fields that getLinkedInUserLite reads.
     */
    private static final String MEMBER_URL = "https://api.linkedin.com/v2/me?projection=(id,firstName,lastName,profilePicture(displayImage~:playableStreams))";
    /**
     * Name of the private preferences file that holds the access token and its expiry.
     */
    private static final String LINKEDIN_USER_INFO_ROOT = "linkedUserInfo";
    private static final String AUTHORIZATION_KEY = "Authorization";

    /**
     * Created once in the constructor; all token, profile and email calls go through it.
     */
    private final LinkedInService linkedInService;

    /**
     * Retrofit needs a base URL, but each service call here is given a full URL; responses are
     * parsed with the app's shared Gson instance from the dependency component.
     */
    public LinkedInAuth2InteractorImpl() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(new RxOnSchedulerCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(CarbonApp.getInstance().getAppComponent().gson()))
                .client(initOkHttpClient(CarbonApp.getInstance()))
                .build();
        linkedInService = retrofit.create(LinkedInService.class);
    }

    private OkHttpClient initOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder = builder
                .readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS)
        ;

        // Each outgoing request is rewritten by initRequest, so a token stored after the client
        // was built is still picked up by later calls.
        builder.addInterceptor(chain -> chain.proceed(initRequest(chain.request())));

        return builder.build();
    }

    private Request initRequest(Request original) throws NoConnectionException {

        if (!NetworkUtil.isOnline()) {
            throw new NoConnectionException(ResourceHelper.getStringById(com.drarerex.frame.R.string.error_no_connection));
        }

        String accessToken = getAccessToken();
        Request request = original;
        // An empty stored token, either before login or after clearAccessToken, leaves the request
        // unchanged, so the token exchange itself goes out without an Authorization header;
        // removing first keeps a single Authorization header.
        if (!TextUtils.isEmpty(accessToken)) {
            request = original.newBuilder()
                    .removeHeader(AUTHORIZATION_KEY)
                    .addHeader(AUTHORIZATION_KEY, "Bearer " + accessToken)
                    .build();
        }

        return request;
    }

    /**
     * Builds the authorization URL from five query parameters: the response type, the client id,
     * the redirect URI, the state and the scopes.
     */
    public static String getAuthorizationUrl() {
        Map<String, String> params = new HashMap<>();
        params.put(RESPONSE_TYPE_PARAM, RESPONSE_TYPE_VALUE);
        params.put(CLIENT_ID_PARAM, CLIENT_ID_VALUE);
        params.put(REDIRECT_URI_PARAM, REDIRECT_URI_VALUE);
        params.put(STATE_PARAM, STATE_VALUE);
        params.put(SCOPE_PARAM, SCOPE_VALUE);
        return OpenUriProvider.addQueriesToUrl(AUTHORIZATION_URL, params);
    }

    /**
     * Form fields for the code exchange: the grant type, the received code, the same redirect URI
     * as the authorization step, and the client credentials.
     */
    private static Map<String, String> getAccessTokenFields(String code) {
        Map<String, String> params = new HashMap<>();
        params.put(GRANT_TYPE_PARAM, GRANT_TYPE_VALUE);
        params.put(CODE_TYPE_PARAM, code);
        params.put(REDIRECT_URI_PARAM, REDIRECT_URI_VALUE);
        params.put(CLIENT_ID_PARAM, CLIENT_ID_VALUE);
        params.put(CLIENT_SECRET_PARAM, CLIENT_SECRET_VALUE);
        return params;
    }

    /**
     * Resets to expiry 0 and an empty token instead of removing the keys; commit() writes
     * synchronously, so the token is already gone when logout emits completion.
     */
    @SuppressLint("ApplySharedPref")
    public static void clearAccessToken() {
        SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(EXPIRES_IN_PARAM, 0);
        editor.putString(ACCESS_TOKEN_PARAM, "");
        editor.commit();
    }

    /**
     * Stores expireDate as given; login passes the response's expires_in unchanged, and no shown
     * code reads the expiry back.
     */
    @SuppressLint("ApplySharedPref")
    public static void setAccessToken(String accessToken, long expireDate) {
        Logger.d(TAG, "setAccessToken() called with: expireDate = [" + expireDate + "]");
        SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(EXPIRES_IN_PARAM, expireDate);
        editor.putString(ACCESS_TOKEN_PARAM, accessToken);
        editor.commit();
    }

    @NotNull
    public static String getAccessToken() {
        SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ACCESS_TOKEN_PARAM, "");
    }

    /**
     * Shows the login fragment and emits the string it returns; login() uses that string as the
     * authorization code.
     */
    public Single<String> fetchAuthToken() {
        LinkedInLoginFragment.Builder fragmentBuilder = new LinkedInLoginFragment.Builder();
        return fragmentBuilder.show()
                .getToken();
    }

    private void sendGet(String url) throws Exception {

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();

        // optional default is GET
        con.setRequestMethod("GET");

        //add request header
        con.setRequestProperty("User-Agent", "User-Agent");

        int responseCode = con.getResponseCode();
        System.out.println("\nSending 'GET' request to URL : " + url);
        System.out.println("Response Code : " + responseCode);

        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        //print result
        System.out.println(response.toString());

    }

    private String sendPost(String url) throws Exception {

        URL obj = new URL(url);
        HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();

        //add request header
        con.setRequestMethod("POST");
        con.setRequestProperty("User-Agent", "User-Agent");
        con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

        String urlParameters = "sn=C02G8416DRJM&cn=&locale=&caller=&num=12345";

        // Send post request
        con.setDoOutput(true);
        DataOutputStream wr = new DataOutputStream(con.getOutputStream());
        wr.writeBytes(urlParameters);
        wr.flush();
        wr.close();

        int responseCode = con.getResponseCode();
        System.out.println("\nSending 'POST' request to URL : " + url);
        System.out.println("Post parameters : " + urlParameters);
        System.out.println("Response Code : " + responseCode);

        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuilder response = new StringBuilder();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        return response.toString();

    }

    private Single<String> request(String url) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String query = "param1=a&param2=b&param3=c";
                byte[] postData = query.getBytes(StandardCharsets.UTF_8);
                int postDataLength = postData.length;

                HttpURLConnection conn = (HttpURLConnection) new URL("http://example.com/index.php").openConnection();
                conn.setDoOutput(true);
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("charset", "utf-8");
                conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                conn.setUseCaches(false);

                try (DataOutputStream wr = new DataOutputStream(conn.getOutputStream())) {
                    wr.write(postData);
                }

            }
        });
    }

    /**
     * Each step starts only after the previous one succeeds, and a failure in the fragment, the
     * exchange or either profile call ends the Single with that error; the token is saved before
     * getCurrentProfile so the interceptor adds it to the profile and email requests.
     */
    @Override
    public Single<LinkedInUser> login() {
        return fetchAuthToken()
                .flatMap(this::fetchAccessToken)
                .flatMap(accessTokenResponse -> {
                    setAccessToken(accessTokenResponse.getAccessToken(), accessTokenResponse.getExpiresIn());
                    return getCurrentProfile();
                })
                ;
    }

    /**
     * Only the id is set without a guard; each of the three blocks catches its own exceptions, so
     * a missing name or picture leaves that field unset and still returns a user.
     */
    private LinkedInUser getLinkedInUserLite(LinkedInUserResponse linkedInUserResponse) {
        LinkedInUser linkedInUser = new LinkedInUser();

        linkedInUser.setUid(linkedInUserResponse.getId());

        try {
            // Localized names are keyed by language and country joined with an underscore, so
            // language "en" with country "US" gives "en_US"; a missing key throws, and the error
            // is logged.
            PreferredLocale preferredLocale = linkedInUserResponse.getFirstName().getPreferredLocale();
            linkedInUser.setFirstName(
                    linkedInUserResponse.getFirstName().getLocalized()
                            .get(preferredLocale.getLanguage() + "_" + preferredLocale.getCountry()).getAsString()
            );

        } catch (Exception e) {
            Logger.e(TAG, "getLinkedInUserLite: ", e);
        }

        try {
            PreferredLocale preferredLocale = linkedInUserResponse.getLastName().getPreferredLocale();
            linkedInUser.setLastName(linkedInUserResponse.getLastName().getLocalized()
                    .get(preferredLocale.getLanguage() + "_" + preferredLocale.getCountry()).getAsString()
            );
        } catch (Exception e) {
            Logger.e(TAG, "getLinkedInUserLite: ", e);
        }

        try {
            ProfilePicture profilePicture = linkedInUserResponse.getProfilePicture();
            if (profilePicture != null) {
                DisplayImage displayImage = profilePicture.getDisplayImage();
                if (displayImage != null) {
                    List<Element> elements = displayImage.getElements();
                    if (ListUtils.isListNotEmpty(elements)) {
                        // Takes the last element and then its last identifier as the picture URL;
                        // with three elements, elements.get(2) is used.
                        Element lastElement = elements.get(elements.size() - 1);
                        if (lastElement != null) {
                            List<Identifier> identifiers = lastElement.getIdentifiers();
                            if (ListUtils.isListNotEmpty(identifiers)) {
                                Identifier lastIdentifier = identifiers.get(identifiers.size() - 1);
                                if (lastIdentifier != null) {
                                    linkedInUser.setPictureUrl(lastIdentifier.getIdentifier());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getLinkedInUserLite: ", e);
        }

        return linkedInUser;
    }

    /**
     * singleOrError turns the service stream into a Single, which fails if the stream completes
     * empty or emits more than one item.
     */
    private Single<AccessTokenResponse> fetchAccessToken(String code) {

        return linkedInService.getAccessToken(ACCESS_TOKEN_URL, getAccessTokenFields(code))
                .singleOrError()
                ;

    }

    /**
     * Sends two requests in sequence, first the profile and then the email; both get their
     * Authorization header only from the stored token, so this needs an earlier login or a saved
     * token.
     */
    @Override
    public Single<LinkedInUser> getCurrentProfile() {

        return linkedInService.getProfile(MEMBER_URL)
                .singleOrError()
                .flatMap(new Function<LinkedInUserResponse, SingleSource<LinkedInUser>>() {
                    @Override
                    public SingleSource<LinkedInUser> apply(LinkedInUserResponse linkedInUserResponse) throws Exception {
                        // Wrapping the mapped user in Single.just inside flatMap works the same as
                        // a plain map here.
                        return Single.just(getLinkedInUserLite(linkedInUserResponse));
                    }
                })
                .flatMap(new Function<LinkedInUser, SingleSource<LinkedInUser>>() {
                    @Override
                    public SingleSource<LinkedInUser> apply(LinkedInUser linkedInUser) throws Exception {
                        return linkedInService.getUserEmail(EMAIL_URL)
                                .singleOrError()
                                .flatMap(new Function<EmailResponse, SingleSource<LinkedInUser>>() {
                                    @Override
                                    public SingleSource<LinkedInUser> apply(EmailResponse emailResponse) throws Exception {
                                        // Only the first email element is used; an empty elements
                                        // list throws here and fails the Single.
                                        linkedInUser.setEmail(emailResponse.getElements().get(0).getHandle().getEmailAddress());
                                        return Single.just(linkedInUser);
                                    }
                                });
                    }
                })
                ;

    }

    /**
     * Runs the whole login flow, including the login fragment and the token exchange, and then
     * emits the picture URL found in the profile.
     */
    @Override
    public Single<String> retrievePhoto() {
        return login()
                .flatMap(new Function<LinkedInUser, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(LinkedInUser linkedInUser) throws Exception {
                        return Single.just(linkedInUser.getPictureUrl());
                    }
                });
    }

    @Override
    public Completable logout(BaseActivity origin) {
        // clears the web view session cookies and the stored access token
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                CookieManager cookieManager = CookieManager.getInstance();

                // Cookie removal reports back asynchronously, so the token is cleared and
                // completion emitted only inside the callback; subscribers see onComplete after
                // both cookies and token are gone.
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        Logger.d(TAG, "onReceiveValue() called with: value if anything is got removed = [" + value + "]");
                        // Flushing writes the emptied cookie store to persistent storage before
                        // the token is cleared.
                        cookieManager.flush();
                        LinkedInAuth2InteractorImpl.clearAccessToken();

                        emitter.onComplete();
                    }
                });
            }
        });

    }

}
