/*
 * Presenter contract for the intro screen, adding one operation to the base activity presenter.
 */
package com.zalviren.carbon.view.intro;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface IntroPresenter extends BaseActivityPresenter<IntroView> {


  void deAuthenticateLayer();

}
