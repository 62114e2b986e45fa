package com.zalviren.carbon.view.home.pages.chat;

import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Lists the conversations once the Layer client is authenticated; refresh reads them again.
 */
public interface ChatFragmentPresenter extends BaseListFragmentPresenter<Conversation, ChatFragmentView> {
}
