package com.zalviren.carbon.view.home.pages.chat.meeting;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface ProposeMeetingView extends BaseToolbarFragmentView {

    /**
     * The backend took the proposal; its meeting message comes through the conversation.
     */
    void onMeetingProposed();
}
