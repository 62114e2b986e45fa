/*
 * Declares a chat-scoped child injector whose bindings come from ChatModule plus whatever it
 * inherits from its parent. Each inject method fills the injectable members of one fragment type
 * from that graph.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.dagger.scope.ChatScope;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.NewChatFragment;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListFragment;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingFragment;

import dagger.Subcomponent;

/**
 * Scoped bindings would live as long as one subcomponent instance, but ChatModule's methods are
 * unscoped, so presenters are still built per request.
 */
@ChatScope
@Subcomponent(modules = {
        ChatModule.class
})
public interface ChatSubComponent {
    // Overloads are chosen by the argument's static type, so a subclass passed as one of these
    // types gets only that type's members injected.
    void inject(ChatFragment chatFragment);
    void inject(NewChatFragment newChatFragment);
    void inject(AddParticipantListFragment addParticipantListFragment);
    void inject(ConversationFragment conversationFragment);
    void inject(ConversationDetailFragment conversationDetailFragment);
    void inject(ParticipantListFragment participantListFragment);
    void inject(ProposeMeetingFragment proposeMeetingFragment);
}
