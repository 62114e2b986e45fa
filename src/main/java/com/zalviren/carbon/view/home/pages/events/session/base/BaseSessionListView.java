/*
 * Session-list view contract: the generic list view plus a dialog reporting a failed join.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface BaseSessionListView extends BaseListFragmentView<Session> {
    void showSessionJoinErrorDialog(String title, String message);
}
