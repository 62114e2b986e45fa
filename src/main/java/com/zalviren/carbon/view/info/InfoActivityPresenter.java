/*
 * Actions the info screen hands to its presenter: four avatar sources, two save paths that take
 * the same six form values, and forwarding of activity results.
 */
package com.zalviren.carbon.view.info;

import android.content.Intent;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;

public interface InfoActivityPresenter extends BaseToolbarActivityPresenter<InfoActivityView> {
    void takePhoto();

    void chooseFromLibrary();

    void retrieveFromFacebook();

    void retrieveFromLinkedIn();

    /**
     * Both save methods take the same six values in the same order; the implementation differs
     * only in what happens after the user is changed.
     */
    void executeGoingBio(String photoUrl,
                         String firstName,
                         String lastName,
                         String title,
                         String locationId,
                         String locationAddress);

    void executeUpdate(String photoUrl,
                       String firstName,
                       String lastName,
                       String title,
                       String locationId,
                       String locationAddress);

    /**
     * Receives the results the activity does not handle itself.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
