/*
 * Session-list presenter contract: the generic list presenter plus a join-status toggle for a
 * session within an event.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface BaseSessionListPresenter<SessionListViewType extends BaseSessionListView> extends BaseListFragmentPresenter<Session, SessionListViewType> {
    void updateJoinStatus(long eventId, Session session);
}
