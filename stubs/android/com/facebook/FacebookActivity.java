// Stand-in for the Facebook SDK: the login screen, where the user types the Facebook profile's email, name and (optional) picture URL.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * "Log in" returns RESULT_OK with extras "access_token" (base64url JSON {"id","email","name","picture"})
 * and "user_id" (a number derived from the email); back returns RESULT_CANCELED.
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = field(layout, "Email");
        EditText name = field(layout, "Name");
        EditText picture = field(layout, "Picture URL (optional)");
        Button logIn = new Button(this);
        logIn.setText("Log in");
        logIn.setOnClickListener(view -> {
            String typedEmail = email.getText().toString().trim();
            if (!typedEmail.contains("@")) {
                email.setError("Email needed");
                return;
            }
            String id = Long.toString(typedEmail.toLowerCase().hashCode() & 0xffffffffL);
            try {
                JSONObject profile = new JSONObject().put("id", id).put("email", typedEmail).put("name", name.getText().toString().trim());
                if (picture.getText().length() > 0) profile.put("picture", picture.getText().toString().trim());
                // The token is base64url JSON of the typed profile, unlike the Facebook SDK, whose
                // access token is an opaque string issued by Facebook; GraphRequest in these stubs
                // decodes it.
                String token = Base64.getUrlEncoder().withoutPadding().encodeToString(profile.toString().getBytes(StandardCharsets.UTF_8));
                setResult(RESULT_OK, new Intent().putExtra("access_token", token).putExtra("user_id", id));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            finish();
        });
        layout.addView(logIn);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        layout.addView(field);
        return field;
    }
}
