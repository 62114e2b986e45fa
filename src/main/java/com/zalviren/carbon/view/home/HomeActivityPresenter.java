package com.zalviren.carbon.view.home;

import android.os.Bundle;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

/**
 * Home presenter contract. sendTermsSeen is called only from the terms dialog's Continue action,
 * and handleExtras once per received extras bundle.
 */
public interface HomeActivityPresenter extends BaseActivityPresenter<HomeActivityView> {

    /**
     * Send user accepted terms and conditions, to server
     *
     * @param eventId event id passed with the terms update
     */
    void sendTermsSeen(long eventId);


    /**
     * Search for events by query @param query
     *
     * @param query search query, detected from voice
     */
    void searchByVoice(String query);

    /**
     * Handle extras, mainly from notification
     */
    void handleExtras(Bundle extras);
}
