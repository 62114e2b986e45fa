/*
 * Intro presenter that hands de-authentication to the layer interactor and tracks the resulting
 * subscription.
 */
package com.zalviren.carbon.view.intro;

import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

public class IntroPresenterImpl extends BaseActivityPresenterImpl<IntroView> implements IntroPresenter {

  private final LayerInteractor layerInteractor;


  public IntroPresenterImpl(LayerInteractor layerInteractor) {
    this.layerInteractor = layerInteractor;
  }


  @Override
  public void deAuthenticateLayer() {
    // Subscribes to the Completable from deAuthenticate with an observer built from the view and
    // true. The subscription is registered through addDisposable so the base presenter holds it.
    addDisposable(layerInteractor.deAuthenticate().subscribeWith(new WorkerDisposableCompletableObserver(view, true)));

  }
}
