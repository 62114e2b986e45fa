/*
 * Fills the views of one post card from a Post. The constructor looks up every child view once,
 * and bind resets each of them on every call, which matters because a recycled holder still shows
 * the last post. The author comes from the given Realm through the post's attendee, and the date
 * becomes a relative string in the event's time zone. An empty caption or picture url hides its
 * view.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;

/**
 * Views of one post (layout item_post): a wall row, and the head of the post detail.
 */
public class PostViewHolder extends BaseRecyclerViewHolder {

    public final View linearAuthor;
    public final ImageView imageAvatar;
    public final TextView textAuthor;
    public final TextView textDate;
    public final TextView textCaption;
    public final ImageView imagePicture;
    public final TextView textLikes;
    public final TextView textComments;

    public PostViewHolder(View itemView) {
        super(itemView);
        linearAuthor = itemView.findViewById(R.id.linear_post_author);
        imageAvatar = itemView.findViewById(R.id.image_post_avatar);
        textAuthor = itemView.findViewById(R.id.text_post_author);
        textDate = itemView.findViewById(R.id.text_post_date);
        textCaption = itemView.findViewById(R.id.text_post_caption);
        imagePicture = itemView.findViewById(R.id.image_post_picture);
        textLikes = itemView.findViewById(R.id.text_post_likes);
        textComments = itemView.findViewById(R.id.text_post_comments);
    }

    /**
     * Shows the post; its author is looked up in realm (an author not stored shows no name).
     */
    public void bind(Post post, Realm realm, String timezone) {
        Attendee attendee = post.getAttendee(realm);
        User author = attendee != null ? attendee.getUser() : null;
        if (author != null) {
            textAuthor.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                    author.getFirstName(), author.getLastName()));
            GlideProvider.loadUrl(imageAvatar.getContext(), author.getPictureUrl(), imageAvatar,
                    RequestOptions.circleCropTransform(),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        } else {
            // Both views are reset explicitly, since a recycled holder would otherwise keep the
            // previous author's name and avatar; this branch covers a missing attendee as well as
            // an attendee without a user.
            textAuthor.setText("");
            imageAvatar.setImageResource(R.drawable.ic_placeholder_avatar);
        }

        textDate.setText(getRelativeDate(post.getCreatedAt(), timezone));
        textCaption.setText(post.getCaption());
        textCaption.setVisibility(TextUtilsFrame.isNotEmpty(post.getCaption()) ? View.VISIBLE : View.GONE);

        // Visibility is set in both branches for the same recycling reason; a null or empty url
        // hides the picture.
        if (TextUtilsFrame.isNotEmpty(post.getPictureUrl())) {
            imagePicture.setVisibility(View.VISIBLE);
            GlideProvider.loadUrl(imagePicture.getContext(), post.getPictureUrl(), imagePicture);
        } else {
            imagePicture.setVisibility(View.GONE);
        }

        // The counts are list sizes, so a post with three liker ids and no comments formats 3 and
        // 0 into the two strings.
        textLikes.setText(ResourceHelper.getStringById(R.string.wall_post_likes, post.getLikerIds().size()));
        textComments.setText(ResourceHelper.getStringById(R.string.wall_post_comments, post.getComments().size()));
    }

    /**
     * createdAt holds epoch seconds as text; anything else shows no date.
     */
    private static String getRelativeDate(String createdAt, String timezone) {
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so a missing createdAt also ends in the empty string; for example "1500000000"
            // parses, "abc" does not.
            return DateHelper.getRelativeDateString(DateHelper.getDate(Long.parseLong(createdAt), timezone));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
