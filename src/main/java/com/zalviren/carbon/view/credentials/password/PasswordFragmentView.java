/*
 * View contract for the password screen: access to the hosting activity and a way to show an error
 * under the input field.
 */
package com.zalviren.carbon.view.credentials.password;

import android.app.Activity;

import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface PasswordFragmentView extends BaseFragmentView {

    Activity getActivity();
    void showErrorForInputField(String errorMessage);
}
