/*
 * Presenter contract for the password screen: pass on an email and password for sign-in, or
 * request a password reset for an email.
 */
package com.zalviren.carbon.view.credentials.password;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface PasswordFragmentPresenter extends BaseFragmentPresenter<PasswordFragmentView> {

    void executeFirebase(String emailAddress, String password);
    void executeResetPassword(String emailAddress);
}
