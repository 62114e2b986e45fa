/*
 * View contract for sign-up, adding only navigation to the info screen.
 */
package com.zalviren.carbon.view.credentials.signup;

import com.zalviren.carbon.view.credentials.BaseCredentialsView;

public interface SignUpView extends BaseCredentialsView {

    void goToInfoPage(String providerType, String password);
}
