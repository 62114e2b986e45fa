// Stand-in for the Google Places SDK (not available here): the autocomplete screen. The user types
// a place and confirms; the activity returns it (see Autocomplete.getPlaceFromIntent). Needs an
// <activity> entry in the manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;


public class AutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        input.setHint("Search a place");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWith(input.getText().toString()));
        input.setOnEditorActionListener((v, actionId, event) -> {
            finishWith(input.getText().toString());
            return true;
        });
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(input);
        column.addView(done);
        setContentView(column);
    }

    private void finishWith(String text) {
        setResult(Autocomplete.resultCodeFor(text), Autocomplete.resultFor(text));
        finish();
    }
}
