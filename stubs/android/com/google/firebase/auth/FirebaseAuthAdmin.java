// Stand-in for the Firebase Admin SDK's auth (backend side): mints custom tokens, verifies ID tokens, adds accounts.
package com.google.firebase.auth;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Used by the backend stand-in as a real backend uses the Admin SDK; the app uses only FirebaseAuth.
 * Custom and ID tokens are compact JWTs signed with HMAC-SHA256 under a key made once per process:
 * base64url({"alg":"HS256","typ":"JWT"}) "." base64url(payload) "." base64url(signature), payloads
 * <pre>
 *   custom token: {"typ":"custom", "uid":..., "iat":seconds}
 *   ID token:     {"typ":"id", "uid":..., "email":... (if any), "name":... (if any),
 *                  "sign_in_provider": "password" | "google.com" | "facebook.com" | "custom",
 *                  "iat":seconds, "exp":iat + 3600}
 * </pre>
 */
public final class FirebaseAuthAdmin {

    private static final byte[] KEY = new byte[32];
    private static final String HEADER = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private FirebaseAuthAdmin() {
    }

    /** A token that FirebaseAuth.signInWithCustomToken accepts for the given uid (the account is made on first sign-in). */
    public static String createCustomToken(String uid) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("typ", "custom");
        claims.put("uid", uid);
        claims.put("iat", System.currentTimeMillis() / 1000);
        return sign(claims);
    }

    /** The claims of a valid, unexpired ID token (uid, email, name, sign_in_provider, iat, exp). */
    public static Map<String, Object> verifyIdToken(String idToken) throws FirebaseAuthException {
        JSONObject payload = verify(idToken, "id");
        Map<String, Object> claims = new HashMap<>();
        for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
            String key = keys.next();
            claims.put(key, payload.opt(key));
        }
        return claims;
    }

    /** Adds an email/password account (e.g. a seeded user); returns its uid. */
    public static String createUser(String email, String password) throws FirebaseAuthException {
        synchronized (FirebaseAuth.class) {
            return FirebaseAuth.createAccount(email, password).uid;
        }
    }

    //--------------------------------- Tokens ---------------------------------

    static String idToken(FirebaseUser user) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("typ", "id");
        claims.put("uid", user.uid);
        if (user.email != null) claims.put("email", user.email);
        if (user.displayName != null) claims.put("name", user.displayName);
        if (user.signInProvider != null) claims.put("sign_in_provider", user.signInProvider);
        claims.put("iat", now);
        claims.put("exp", now + 3600);
        return sign(claims);
    }

    /** The payload of a token of the given type whose signature holds and which has not expired. */
    static JSONObject verify(String token, String type) throws FirebaseAuthException {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        JSONObject payload = parts.length == 3 ? decode(parts[1]) : null;
        boolean signed = payload != null && MessageDigest.isEqual(
                mac(parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8), parts[2].getBytes(StandardCharsets.UTF_8));
        if (!signed || !type.equals(payload.optString("typ"))) {
            throw new FirebaseAuthException("ERROR_INVALID_" + type.toUpperCase() + "_TOKEN", "The " + type + " token is not valid.");
        }
        if (payload.has("exp") && payload.optLong("exp") < System.currentTimeMillis() / 1000) {
            throw new FirebaseAuthException("ERROR_" + type.toUpperCase() + "_TOKEN_EXPIRED", "The " + type + " token has expired.");
        }
        return payload;
    }

    /** base64url JSON to a JSONObject; null when it is not one. */
    static JSONObject decode(String base64url) {
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(base64url), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static String sign(Map<String, Object> claims) {
        String unsigned = HEADER + "." + encode(new JSONObject(claims).toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + mac(unsigned);
    }

    private static String mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return encode(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
