/*
 * Binds each chat-screen presenter interface to a concrete implementation for the dependency
 * injector. Each provider method builds its presenter with `new` and takes the network interactors
 * that presenter needs as parameters, so the injector resolves and supplies them. None of the
 * methods carries a scope annotation, so every injection request runs the method again and yields
 * a separate presenter. The interactor types are not bound in this module and must be resolvable
 * elsewhere in the object graph.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.chat.ChatFragmentPresenter;
import com.zalviren.carbon.view.home.pages.chat.ChatFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListPresenter;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationPresenter;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationPresenterImpl;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListPresenter;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingPresenter;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * An instance of this module is handed to each per-method factory class, which calls the matching
 * method on every get().
 */
@Module
public class ChatModule {
    /**
     * The only presenter here built without interactors, so its factory needs nothing but the
     * module.
     */
    @Provides
    ChatFragmentPresenter provideChatFragmentPresenter() {
        return new ChatFragmentPresenterImpl();
    }

    /**
     * The same ConnectionInteractor type also feeds the conversation-detail and participant-list
     * presenters below.
     */
    @Provides
    AddParticipantListPresenter provideAddParticipantListPresenter(ConnectionInteractor connectionInteractor) {
        return new AddParticipantListPresenterImpl(connectionInteractor);
    }

    /**
     * Depends on MeetingInteractor alone, as does the propose-meeting presenter; whether they
     * share one interactor instance depends on how that type is bound outside this module.
     */
    @Provides
    ConversationPresenter provideConversationPresenter(MeetingInteractor meetingInteractor) {
        return new ConversationPresenterImpl(meetingInteractor);
    }

    @Provides
    ProposeMeetingPresenter provideProposeMeetingPresenter(MeetingInteractor meetingInteractor) {
        return new ProposeMeetingPresenterImpl(meetingInteractor);
    }

    /**
     * Arguments are forwarded positionally in the order layer, connection, user.
     */
    @Provides
    ConversationDetailPresenter provideConversationDetailPresenter(LayerInteractor layerInteractor, ConnectionInteractor connectionInteractor, UserInteractor userInteractor) {
        return new ConversationDetailPresenterImpl(layerInteractor, connectionInteractor, userInteractor);
    }

    /**
     * Arguments are forwarded positionally in the order event, attendee, connection.
     */
    @Provides
    ParticipantListPresenter provideParticipantListPresenter(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        return new ParticipantListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
