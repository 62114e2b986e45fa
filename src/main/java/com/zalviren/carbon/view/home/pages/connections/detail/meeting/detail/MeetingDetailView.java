/*
 * Contract for the meeting detail screen: setupView shows a loaded meeting, and onNavigationClick
 * leaves the screen after errors and after cancellation.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface MeetingDetailView extends BaseToolbarFragmentView {

    void setupView(Meeting meeting);

    void onNavigationClick();
}
