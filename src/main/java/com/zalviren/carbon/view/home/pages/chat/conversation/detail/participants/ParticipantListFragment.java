/*
 * Participant list screen built on the shared attendee-list fragment. It supplies the adapter,
 * layout, presenter and view to the base class, then shows either a count title or the no-data
 * state once the view is created. Injection goes through a ChatSubComponent that is either passed
 * in by the Builder or, when absent, taken from ChatFragment.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.adapter.ParticipantListAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import javax.inject.Inject;

public class ParticipantListFragment extends BaseAttendeeListFragment<AttendeeItem, ParticipantListAdapter, ParticipantListView, ParticipantListPresenter>
        implements ParticipantListView {

    @Inject
    protected ParticipantListPresenter presenter;

    /* Views */
    @BindView(R.id.text_title)
    protected TextView textTitle;

    private ChatSubComponent chatSubComponent;

    @Override
    protected ParticipantListAdapter initRecyclerAdapter() {
        // timezone, attendeeList and both click listeners are fields inherited from the base
        // fragment.
        return new ParticipantListAdapter(timezone, attendeeList, itemClickListener, addClickListener);
    }

    @Override
    protected ParticipantListPresenter initPresenter() {
        // Returns the injected field, so it holds a presenter only after initDagger has run;
        // before that it returns null.
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_participant_list;
    }

    @Override
    protected void initDagger() {
        // Base setup runs first, then this fragment's own presenter is injected.
        super.initDagger();
        getChatSubComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Update either content or no data state
        if (ListUtils.isListNotEmpty(attendeeList)) {
            int totalParticipants = attendeeList.size();
            textTitle.setText(ResourceHelper.getQuantityString(R.plurals.conversation_detail_participant_title, totalParticipants, totalParticipants));
            onContentState();
        } else {
            onNoDataState();
        }
    }

    /**
     * Held only on this instance and not in the arguments bundle; when it is unset, the getter
     * falls back.
     */
    protected void setChatSubComponent(ChatSubComponent chatSubComponent) {
        this.chatSubComponent = chatSubComponent;
    }

    private ChatSubComponent getChatSubComponent() {
        // Lazily falls back to the sub-component exposed by ChatFragment when the Builder supplied
        // none.
        if (chatSubComponent == null) {
            chatSubComponent = ChatFragment.getChatSubComponent();
        }
        return chatSubComponent;
    }

    @Override
    protected ParticipantListView initBaseView() {
        return this;
    }

    /**
     * Adds the sub-component to the base builder's settings and hands it to the fragment it
     * builds.
     */
    public static class Builder extends BaseAttendeeListFragment.Builder<AttendeeItem, Builder, ParticipantListFragment> {
        private ChatSubComponent chatSubComponent;

        public Builder chatSubComponent(ChatSubComponent subComponent) {
            this.chatSubComponent = subComponent;
            return this;
        }

        @Override
        protected Class<ParticipantListFragment> initClass() {
            return ParticipantListFragment.class;
        }

        @Override
        public ParticipantListFragment build() {
            ParticipantListFragment fragment = super.build();
            // Set after the base build creates the fragment, before the fragment is returned.
            fragment.setChatSubComponent(chatSubComponent);
            return fragment;
        }
    }
}
