package com.zalviren.carbon.view.bio;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;

/**
 * Last step of sign-up: the bio completes the session user, which is then created at the backend.
 */
public interface BioActivityPresenter extends BaseToolbarActivityPresenter<BioActivityView> {

    /**
     * Creates the account of the session user with this bio.
     *
     * @param bio          the text the user wrote about himself
     * @param providerType the sign-up provider ("password", "google.com", "facebook.com", "linkedin.com")
     * @param password     the password of an email sign-up; empty for the other providers
     */
    void executeCreateUser(String bio, String providerType, String password);
}
