/*
 * Shows one user's picture, name, info and bio in a dialog with a single action button and a close
 * button. The Builder writes the user, the attendee id and the click listener straight onto the
 * built instance. onViewCreated fills the views and labels the button with getActionText, which
 * checks the session user, the ghost flag and the stored Attendee's connection state. Pressing the
 * button dismisses the dialog and then passes the user to the listener. The listener's owner
 * decides what the action does.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

/**
 * A user's profile in a dialog, with one action for that user: edit my profile, contact, remove
 * the connection, cancel or accept the request, or connect. The action closes the dialog and hands
 * the user to the item click listener, whose owner carries it out.
 */
public class UserDialogFragment extends SimpleDialogFragment {

    /**
     * Non-null only on an instance built by the Builder; onViewCreated closes the dialog when it
     * is null.
     */
    private User user;
    /**
     * Id of the stored Attendee whose friend and pending flags pick the action word; 0 when the
     * Builder was not given one.
     */
    private long attendeeId;
    /**
     * May be null; the action button then only closes the dialog.
     */
    private BaseRecyclerAdapter.ItemClickListener<User> itemClickListener;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_user_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user is only set by the Builder; a dialog the system recreates has none and closes.
        if (user == null) {
            dismissAllowingStateLoss();
            return;
        }

        ImageView imageAvatar = view.findViewById(R.id.image_avatar);
        TextView textName = view.findViewById(R.id.text_name);
        TextView textInfo = view.findViewById(R.id.text_info);
        TextView textBio = view.findViewById(R.id.text_bio);
        Button buttonAction = view.findViewById(R.id.button_action);
        Button buttonClose = view.findViewById(R.id.button_close);

        // Circle-cropped avatar with the avatar placeholder while it loads.
        GlideProvider.loadUrl(getActivity(), user.getPictureUrl(), imageAvatar,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar), RequestOptions.circleCropTransform());
        textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName()));
        // Info and bio each hide on their own, so a user with a bio but no info shows only the
        // bio.
        setTextOrHide(textInfo, user.getInfo());
        setTextOrHide(textBio, user.getBio());

        buttonAction.setText(getActionText());
        buttonAction.setOnClickListener(v -> {
            Logger.d(TAG, "onClick() action called for user = [" + user + "]");
            // The dialog is dismissed before the listener runs, and it is dismissed whether or not
            // a listener is set.
            dismissAllowingStateLoss();
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(user);
            }
        });
        buttonClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * The text is set even when the view is then hidden, so an empty value never leaves older text
     * showing.
     */
    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtilsFrame.isNotEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /**
     * The action word, decided as the list's checkAction decides, from the stored attendee's
     * connection state.
     */
    private String getActionText() {
        // Compared with User.equals. Checks run in order: own profile first, then ghost, then the
        // stored attendee, then connect. For example, a ghost who is also a friend shows contact.
        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user.equals(sessionUser)) {
            return ResourceHelper.getStringById(R.string.comps_action_edit_profile);
        } else if (user.isGhost()) {
            return ResourceHelper.getStringById(R.string.comps_action_contact);
        }
        // The Realm is opened only for this lookup and closed when the try block ends; only the
        // attendee's flags are read from the result.
        try (Realm realm = Realm.getDefaultInstance()) {
            Attendee attendee = RealmInteractorImpl.getAndCopyFromRealmById(realm, Attendee.class, attendeeId);
            if (attendee != null) {
                // Unlike the list row, which shows connected or requested, the dialog offers the
                // undoing action: remove, or cancel the request.
                if (attendee.isFriend()) {
                    return ResourceHelper.getStringById(R.string.comps_action_remove);
                } else if (attendee.isPending() && attendee.isSourceMyself()) {
                    return ResourceHelper.getStringById(R.string.comps_action_cancel_request);
                } else if (attendee.isPending()) {
                    return ResourceHelper.getStringById(R.string.comps_action_accept);
                }
            }
        }
        // Reached when no Attendee is stored under attendeeId, or when it is neither a friend nor
        // pending.
        return ResourceHelper.getStringById(R.string.comps_action_connect);
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * The values are set on the built dialog, not stored in its arguments.
     */
    public static class Builder extends CoreBuilder<Builder, UserDialogFragment> {

        private User user;
        private long attendeeId;
        private BaseRecyclerAdapter.ItemClickListener<User> itemClickListener;

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder attendeeId(long attendeeId) {
            this.attendeeId = attendeeId;
            return this;
        }

        public Builder itemClickListener(BaseRecyclerAdapter.ItemClickListener<User> itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        @Override
        protected Class<UserDialogFragment> initClass() {
            return UserDialogFragment.class;
        }

        /**
         * super.build() creates the fragment, and the three values are then assigned to it
         * directly; none of them goes into the arguments.
         */
        @Override
        public UserDialogFragment build() {
            UserDialogFragment fragment = super.build();
            fragment.user = user;
            fragment.attendeeId = attendeeId;
            fragment.itemClickListener = itemClickListener;
            return fragment;
        }
    }
}
