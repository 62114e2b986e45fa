/*
 * Opens a rating screen for a session or an item whose ids arrive as intent extras. On creation it
 * loads both records from the default Realm and builds a RatingDetailItem from the session's
 * component, or else the item's component, plus any saved exchange data. It then hosts a
 * RatingDetailFragment with that data. If neither id was supplied or no component is found, the
 * activity finishes instead. The nested Builder writes the same two extras under the same keys
 * that initExtras reads, with -1 meaning absent.
 */
package com.zalviren.carbon.view.rating;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;

import io.realm.Realm;

public class RatingDetailActivity extends SimpleActivity {

    /**
     * Both fall back to -1 when the extra is missing, which onActivityCreated treats as not
     * supplied.
     */
    private long sessionId, itemId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rating_detail;
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        sessionId = extras.getLong("sessionId", -1);
        itemId = extras.getLong("itemId", -1);
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one id needs to be set; for example, sessionId -1 with itemId 42 passes this test.
        if (sessionId > -1 || itemId > -1) {
            // The Realm instance is closed when this block ends, including on the early return
            // below.
            try (Realm realm = Realm.getDefaultInstance()) {
                RatingDetailItem ratingDetailItem = null;

                Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionId);
                Item item = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item.class, itemId);

                // A session takes precedence over an item when both are found; the item is still
                // handed to the fragment, but its data is not read into the RatingDetailItem.
                if (session != null) {
                    Component component = session.getComponent();
                    if (component != null) {
                        // The screen is only built when a component exists; its flags decide
                        // whether a review and anonymous rating are offered.
                        ratingDetailItem = new RatingDetailItem();
                        ratingDetailItem.setReviewEnabled(component.isReviewEnabled());
                        ratingDetailItem.setRateAnonymouslyEnabled(component.isAnonymousReviewEnabled());

                        // Without an exchange, the previous rating, review and anonymity are not
                        // set here.
                        SessionExchange sessionExchange = session.getSessionExchange();
                        if (sessionExchange != null) {
                            ratingDetailItem.setUserRating(sessionExchange.getRating());
                            ratingDetailItem.setUserReview(sessionExchange.getReview());
                            ratingDetailItem.setRateAnonymously(sessionExchange.isRatingAnonymous());
                        }
                    }
                } else if (item != null) {
                    Component component = item.getComponent();
                    if (component != null) {
                        ratingDetailItem = new RatingDetailItem();
                        ratingDetailItem.setReviewEnabled(component.isReviewEnabled());
                        ratingDetailItem.setRateAnonymouslyEnabled(component.isAnonymousReviewEnabled());

                        ItemExchange itemExchange = item.getItemExchange();
                        if (itemExchange != null) {
                            ratingDetailItem.setUserRating(itemExchange.getRating());
                            ratingDetailItem.setUserReview(itemExchange.getReview());
                            ratingDetailItem.setRateAnonymously(itemExchange.isRatingAnonymous());
                        }
                    }
                }
                // Both session and item are passed so the fragment can act on whichever one is
                // present; returning skips the finish below.
                if (ratingDetailItem != null) {
                    replaceFragment(R.id.frame_rating_detail,
                            new RatingDetailFragment.Builder()
                                    .ratingDetailItem(ratingDetailItem)
                                    .item(item)
                                    .session(session)
                                    .build());
                    return;
                }
            }
        }
        // Reached when no id was given or no RatingDetailItem could be built.
        finishActivity();
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, RatingDetailActivity> {

        /**
         * -1 matches the default read back in initExtras, so an id never set here counts as
         * absent.
         */
        private long sessionId = -1, itemId = -1;

        public Builder sessionId(long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder itemId(long itemId) {
            this.itemId = itemId;
            return this;
        }

        @Override
        protected Class<RatingDetailActivity> initClass() {
            return RatingDetailActivity.class;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            // These keys must match the ones read in initExtras, or the activity sees -1 for both
            // ids and finishes.
            intent = super.addExtras(intent);
            intent.putExtra("sessionId", sessionId);
            intent.putExtra("itemId", itemId);
            return intent;
        }
    }
}
