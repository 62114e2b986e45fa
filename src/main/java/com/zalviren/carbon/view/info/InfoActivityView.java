/*
 * Callbacks the presenter uses to drive the info screen: filling and wiring the form, showing a
 * photo, and leaving by either path.
 */
package com.zalviren.carbon.view.info;

import android.app.Activity;

import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;

public interface InfoActivityView extends BaseToolbarActivityView {
    Activity getActivity();

    void fillUserInfo(User user);

    void prepareInputFields();

    void goToBio();

    void closeInfo();

    void setPhotoUrl(String photoUrl);
}
