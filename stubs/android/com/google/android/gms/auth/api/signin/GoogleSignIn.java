// Stand-in for Google Sign-In: clients whose sign-in intent opens GoogleSignInActivity, and the account read back from its result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleSignIn {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** The status code of a sign-in the user left. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account in GoogleSignInActivity's result; an ApiException (12501) when the sign-in was left. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }

    /**
     * The account of a stand-in sign-in with the typed email, name and photo URL. Its id is a
     * number derived from the email; its ID token is base64url JSON {"sub","email","name","picture"},
     * which the Firebase Auth stand-in reads.
     */
    static GoogleSignInAccount account(String email, String name, String photoUrl) {
        String id = Long.toString(email.toLowerCase().hashCode() & 0xffffffffL);
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", id);
        claims.put("email", email);
        claims.put("name", name);
        if (photoUrl != null) claims.put("picture", photoUrl);
        String idToken = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(new JSONObject(claims).toString().getBytes(StandardCharsets.UTF_8));
        int space = name.indexOf(' ');
        return new GoogleSignInAccount(3, id, idToken, email, name, photoUrl == null ? null : Uri.parse(photoUrl), null,
                System.currentTimeMillis() / 1000 + 3600, id, new ArrayList<Scope>(),
                space < 0 ? name : name.substring(0, space), space < 0 ? null : name.substring(space + 1));
    }
}
