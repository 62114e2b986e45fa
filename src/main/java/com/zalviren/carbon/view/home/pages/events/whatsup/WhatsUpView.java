package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.model.base.WhatsUpItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of the what's-up cards.
 */
public interface WhatsUpView extends BaseListFragmentView<WhatsUpItem> {

    /**
     * True once the user has scrolled the cards.
     */
    boolean isScrolled();

    void goToSelectedPosition(int position);

    void goToHome();

    void openAnnouncementPage(long componentId, String timezone);

    void openReferPage(String url);
}
