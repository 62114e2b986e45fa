/*
 * List presenter for the participant picker, typed to Connection items and AddParticipantListView.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface AddParticipantListPresenter extends BaseListFragmentPresenter<Connection, AddParticipantListView> {
}
