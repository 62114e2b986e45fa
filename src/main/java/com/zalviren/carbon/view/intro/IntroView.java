/*
 * View contract for the intro screen; it adds nothing beyond BaseActivityView.
 */
package com.zalviren.carbon.view.intro;

import com.drarerex.frame.view.activity.BaseActivityView;

public interface IntroView extends BaseActivityView {


}
