/*
 * Presenter contract for sign-up, adding nothing to the shared credentials presenter.
 */
package com.zalviren.carbon.view.credentials.signup;

import com.zalviren.carbon.view.credentials.BaseCredentialsPresenter;

public interface SignUpPresenter extends BaseCredentialsPresenter<SignUpView> {
}
