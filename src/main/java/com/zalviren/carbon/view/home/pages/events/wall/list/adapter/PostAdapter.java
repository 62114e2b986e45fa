package com.zalviren.carbon.view.home.pages.events.wall.list.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import io.realm.Realm;

/**
 * Rows of the wall. It holds its own Realm for the authors, opened here and closed in
 * unbindAdapter.
 */
public class PostAdapter extends BaseRecyclerAdapter<Post, PostViewHolder> {

    private final String timezone;
    private final Realm realm;

    public PostAdapter(ItemClickListener<Post> itemClickListener, String timezone) {
        super(null, itemClickListener);
        this.timezone = timezone;
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected PostViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(inflateHolderView(parent, R.layout.item_post));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        holder.bind(itemList.get(position), realm, timezone);
    }

    /**
     * Puts a new post on top; a post already listed is only updated.
     */
    public void insertItem(Post post) {
        if (!updateItem(post)) {
            itemList.add(0, post);
            notifyItemInserted(0);
        }
    }

    @Override
    public void unbindAdapter() {
        super.unbindAdapter();
        RealmInteractorImpl.closeRealmInstance(realm);
    }
}
