/*
 * Binds Comment items into item_comment rows: the caption, the creation date converted with the
 * event's timezone, and the author's avatar and name resolved through Realm. Swipe-to-dismiss is
 * enabled only on rows whose author equals the signed-in user, and a dismissed row goes to
 * itemDismissListener. The adapter holds its own Realm instance from construction until
 * unbindAdapter closes it.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CommentAdapter extends BaseRecyclerAdapter<Comment, CommentViewHolder> {

    private final String timezone;
    /**
     * Opened in the constructor and used in every bind to resolve the comment's attendee.
     */
    private final Realm realm;
    /**
     * The session user is captured once at construction, so existing adapters do not see a later
     * session change.
     */
    private final User user;
    private final ItemClickListener<Comment> itemDismissListener;

    public CommentAdapter(ArrayList<Comment> commentList, ItemClickListener<Comment> itemClickListener, String timezone,
                          ItemClickListener<Comment> itemDismissListener) {
        super(commentList, itemClickListener);
        Logger.d(TAG, "CommentAdapter() called with: commentList = [" + commentList + "], itemClickListener = [" + itemClickListener + "], timezone = [" + timezone + "], itemDismissListener = [" + itemDismissListener + "]");
        this.timezone = timezone;
        realm = Realm.getDefaultInstance();
        user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    protected CommentViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflateHolderView(parent, R.layout.item_comment));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Comment comment = itemList.get(position);

        holder.textComment.setText(comment.getCaption());

        // createdAt must hold a numeric string; Long.parseLong throws NumberFormatException
        // otherwise. The parsed value is converted with the event timezone before formatting.
        String date = DateHelper.getRelativeDateString(
                DateHelper.getDate(Long.parseLong(comment.getCreatedAt()), timezone));
        holder.textDate.setText(date);

        // Resolved through the adapter's Realm; null when the author is not cached, and then the
        // row falls back to the placeholder avatar and an empty name.
        Attendee attendee = comment.getAttendee(realm);

        if (attendee != null) {
            User user = attendee.getUser();

            GlideProvider.loadUrl(holder.imageAvatar.getContext(),
                    user.getPictureUrl(),
                    holder.imageAvatar,
                    RequestOptions.circleCropTransform(),
                    new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));

            holder.textFullName.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                    user.getFirstName(), user.getLastName()));
            // Only the author's own comments can be swiped away. Both branches set the flag
            // because recycled holders would otherwise keep the previous row's swipe state.
            if (this.user.equals(user)) {
                holder.setSwipeEnabled(true);
            } else {
                holder.setSwipeEnabled(false);
            }

        } else {
            holder.setSwipeEnabled(false);
            // The pending Glide request is cleared first so an image loading for a previous row in
            // this recycled holder cannot overwrite the placeholder.
            Glide.with(holder.imageAvatar.getContext()).clear(holder.imageAvatar);
            holder.imageAvatar.setImageResource(R.drawable.ic_placeholder_avatar);
            holder.textFullName.setText("");
        }
    }

    @Override
    public boolean onItemDismiss(int position) {
        // Always reports the dismiss as handled; ListUtils.makeOnItemClickForList decides what
        // reaches itemDismissListener.
        ListUtils.makeOnItemClickForList(position, itemDismissListener, itemList);
        return true;
    }

    @Override
    public void unbindAdapter() {
        super.unbindAdapter();
        // The Realm opened in the constructor is closed here, so rows must not be bound after
        // unbindAdapter.
        RealmInteractorImpl.closeRealmInstance(realm);
    }
}
