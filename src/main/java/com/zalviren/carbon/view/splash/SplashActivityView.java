/*
 * Navigation and dialog calls the splash presenter makes on its screen; showUpdateAppDialog
 * returns a Completable that gates the startup chain.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityView;

import io.reactivex.Completable;

public interface SplashActivityView extends BaseActivityView {
    void goToIntro();

    void goToHome();

    void goToSplash();

    Completable showUpdateAppDialog(String storeUrl);
}
