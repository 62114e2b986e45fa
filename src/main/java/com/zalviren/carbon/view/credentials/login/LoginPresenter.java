/*
 * Login presenter contract; it adds nothing to the base credentials presenter beyond fixing its
 * view type to LoginView.
 */
package com.zalviren.carbon.view.credentials.login;

import com.zalviren.carbon.view.credentials.BaseCredentialsPresenter;

public interface LoginPresenter extends BaseCredentialsPresenter<LoginView> {
}
