/*
 * View contract for login, adding to the base credentials view only the move to the splash screen.
 */
package com.zalviren.carbon.view.credentials.login;

import com.zalviren.carbon.view.credentials.BaseCredentialsView;

public interface LoginView extends BaseCredentialsView {
    void goToSplash();
}
