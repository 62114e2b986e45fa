package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * The session user's connections to pick chat participants from.
 */
public interface AddParticipantListView extends BaseListFragmentView<Connection> {
}
