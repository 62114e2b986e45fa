/*
 * View contract for credential screens, adding password-page navigation and input-field errors.
 */
package com.zalviren.carbon.view.credentials;

import com.drarerex.frame.view.activity.BaseActivityView;

public interface BaseCredentialsView extends BaseActivityView {

    void openPasswordPage(String email);

    void showErrorForInputField(String errorMessage);
}
