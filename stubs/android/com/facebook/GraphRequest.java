// Stand-in for the Facebook SDK: the Graph "me" request, answered from the profile the stand-in access token carries.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Profile keys: id, name, first_name, last_name, email, picture ({"data":{"url":...}}, when one was given). */
public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** "fields" (e.g. "id,name,email,picture.type(large)") picks the keys returned; default "id,name". */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Calls back on the main Looper. */
    public void executeAsync() {
        // The profile is read from the token on the calling thread with no network call, unlike
        // the SDK, which sends the Graph request in the background; only the callback is posted.
        JSONObject me = me();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }

    private JSONObject me() {
        try {
            JSONObject token = new JSONObject(new String(Base64.getUrlDecoder().decode(accessToken.getToken()), StandardCharsets.UTF_8));
            String name = token.optString("name");
            int space = name.indexOf(' ');
            JSONObject profile = new JSONObject()
                    .put("id", token.getString("id"))
                    .put("name", name)
                    .put("first_name", space < 0 ? name : name.substring(0, space))
                    .put("last_name", space < 0 ? "" : name.substring(space + 1))
                    .put("email", token.optString("email"));
            if (token.has("picture")) profile.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.getString("picture"))));
            JSONObject me = new JSONObject();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                String key = field.trim().split("[.{(]")[0];
                if (profile.has(key)) me.put(key, profile.get(key));
            }
            return me;
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
