// Stand-in for Google Sign-In: a screen where the user types the Google account's email, name and (optional) photo URL.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** "Sign in" returns RESULT_OK with the account (GoogleSignIn.account); back returns RESULT_CANCELED. */
public class GoogleSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = field(layout, "Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText name = field(layout, "Name");
        EditText photo = field(layout, "Photo URL (optional)");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> {
            String typedEmail = email.getText().toString().trim();
            if (!typedEmail.contains("@")) {
                email.setError("Email needed");
                return;
            }
            String typedPhoto = photo.getText().toString().trim();
            // The account and its ID token are built locally from the typed text, unlike Google
            // Sign-In, whose ID token is a JWT signed by Google.
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                    GoogleSignIn.account(typedEmail, name.getText().toString().trim(), typedPhoto.isEmpty() ? null : typedPhoto)));
            finish();
        });
        layout.addView(signIn);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        layout.addView(field);
        return field;
    }
}
