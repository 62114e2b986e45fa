package com.zalviren.carbon.view.home.pages.me;

import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * The me tab: the signed-in user's profile.
 */
public interface MeFragmentView extends BaseFragmentView {

    void showUser(User user);

    /**
     * Opens the profile editor (InfoActivity in update mode).
     */
    void openEditInfo();
}
