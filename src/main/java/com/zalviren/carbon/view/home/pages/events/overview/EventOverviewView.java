package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.model.entity.Description;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

/**
 * View of the event overview.
 */
public interface EventOverviewView extends BaseToolbarFragmentView {

    void updateEventOverview(Description overview);

    void updateButtonJoinVisibility(boolean isVisible);

    void showInviteOnlyDialog();

    /**
     * Restarts Home (used when the overview is not inside HomeActivity).
     */
    void goToHome();
}
