/*
 * Realm transaction that stores one page of posts for one component, given the page offset, the
 * component id and the posts list.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

class EventInteractorImpl$51 implements Realm.Transaction {
    final EventInteractorImpl this$0;
    final List val$posts;
    final int val$offset;
    final long val$componentId;

    EventInteractorImpl$51(final EventInteractorImpl this$0, final int val$offset, final long val$componentId, final List val$posts) {
        this.this$0 = this$0;
        this.val$offset = val$offset;
        this.val$componentId = val$componentId;
        this.val$posts = val$posts;
    }

    @Override
    public void execute(@NonNull final Realm realm) {
        // An offset of 0 marks the first page, so the component's stored posts are deleted and the
        // list is replaced rather than appended; later offsets keep the earlier pages.
        if (this.val$offset == 0) {
            final RealmResults findAll = this.this$0.getComponentItemsQuery(Post.class, realm, this.val$componentId).findAll();
            if (ListUtils.isListNotEmpty(findAll)) {
                findAll.deleteAllFromRealm();
            }
        }
        // Posts are copied or updated by primary key, so an item already present is overwritten
        // rather than stored twice.
        realm.copyToRealmOrUpdate(this.val$posts);
    }
}
