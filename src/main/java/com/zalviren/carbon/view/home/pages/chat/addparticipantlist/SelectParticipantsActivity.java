/*
 * Hosts AddParticipantListFragment and hands the picked user ids back to its caller. Builder
 * writes "mode" and "addedParticipantIds" into the launch intent. initExtras reads them back, and
 * onActivityCreated uses mode for the toolbar title and passes the ids to the fragment, which
 * leaves those users out of the list. When the fragment calls onParticipantsSelected, the ids are
 * set as a String[] result with RESULT_OK and the activity finishes. The toolbar's back arrow
 * finishes without setting a result here.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;

import java.util.ArrayList;

/**
 * Picks participants (AddParticipantListFragment) for its caller: the result (RESULT_OK) carries
 * their user ids as the String[] extra "participantList".
 */
public class SelectParticipantsActivity extends SimpleActivity implements AddParticipantListFragment.OnParticipantsSelectedListener {

    /**
     * People are added to an existing conversation.
     */
    public static final int MODE_ADD_PARTICIPANTS = 2;
    /**
     * The result holds a String[], not an ArrayList, so callers read it with getStringArrayExtra
     * under this key.
     */
    public static final String EXTRA_PARTICIPANT_LIST = "participantList";

    /**
     * Defaults to 0 when the extra is absent. Any value other than MODE_ADD_PARTICIPANTS gives the
     * new-chat title.
     */
    private int mode;
    /**
     * Stays an empty list when the extra is missing or null, so the fragment's builder always
     * receives a list.
     */
    private ArrayList<String> addedParticipantIds = new ArrayList<>();

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        // The key must match the one Builder.addExtras writes.
        mode = extras.getInt("mode", 0);
        ArrayList<String> ids = extras.getStringArrayList("addedParticipantIds");
        if (ids != null) {
            addedParticipantIds = ids;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_participants;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // For example, mode 2 shows the add-participants title, while 0 (the Builder default)
        // shows the new-chat title.
        toolbar.setTitle(mode == MODE_ADD_PARTICIPANTS ? R.string.chat_add_participants_title : R.string.chat_new_chat);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finishActivity());

        // The fragment is only added on first creation. After a recreation the framework restores
        // the existing fragment together with its arguments.
        if (savedInstanceState == null) {
            replaceFragment(R.id.frame_select_participants, new AddParticipantListFragment.Builder()
                    .addedParticipantIds(addedParticipantIds)
                    .build());
        }
    }

    @Override
    public void onParticipantsSelected(ArrayList<String> participantIds) {
        // The fragment calls this only with a non-empty list. toArray(new String[0]) allocates an
        // array of exactly the list's size.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARTICIPANT_LIST, participantIds.toArray(new String[0])));
        finishActivity();
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, SelectParticipantsActivity> {

        /**
         * Builder defaults: mode 0 and an empty id list. Passing null to addedParticipantIds
         * stores a null extra, which initExtras then treats as absent.
         */
        private int mode;
        private ArrayList<String> addedParticipantIds = new ArrayList<>();

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder addedParticipantIds(ArrayList<String> addedParticipantIds) {
            this.addedParticipantIds = addedParticipantIds;
            return this;
        }

        @Override
        protected Class<SelectParticipantsActivity> initClass() {
            return SelectParticipantsActivity.class;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            // initExtras reads these keys back
            intent = super.addExtras(intent);
            intent.putExtra("mode", mode);
            intent.putStringArrayListExtra("addedParticipantIds", addedParticipantIds);
            return intent;
        }
    }
}
