/*
 * Contract for LinkedIn sign-in as RxJava streams: login and profile lookup each emit one user,
 * retrievePhoto emits a picture URL, and logout completes.
 */
package com.zalviren.carbon.provider.manager.linkedin;

import com.zalviren.carbon.model.entity.LinkedInUser;
import com.drarerex.frame.view.activity.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface LinkedInAuthInteractor {

    Single<LinkedInUser> login();

    Single<LinkedInUser> getCurrentProfile();

    Single<String> retrievePhoto();

    Completable logout(BaseActivity origin);
}
