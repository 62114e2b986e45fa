/*
 * Runs event searches for the search screen and sends each result to the two result pages.
 * searchQuery fetches the matching events once, then splits the same list twice through
 * EventHelper, once for past and once for upcoming events. Each part is posted as a
 * SearchResultEvent flagged with isPast. Voice queries arrive as a bus event and take the same
 * path when they contain non-blank text.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import android.support.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent;
import com.zalviren.carbon.model.event.SearchResultEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPresenterImpl extends BaseFragmentPresenterImpl<SearchFragmentView>
        implements SearchFragmentPresenter {

    private EventInteractor eventInteractor;

    public SearchFragmentPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void searchQuery(String searchQuery) {
        addDisposable(
                eventInteractor.search(searchQuery)
                        .subscribeWith(new WorkerDisposableSingleObserver<List<Event>>(view, true) {
                            @Override
                            public void onSuccess(@NonNull List<Event> eventList) {
                                super.onSuccess(eventList);

                                // Each split runs and posts on its own, so the past and upcoming
                                // pages are updated independently.
                                postEvents(true, eventList);
                                postEvents(false, eventList);
                            }
                        })
        );
    }

    private void postEvents(boolean isPast, List<Event> eventList) {
        addDisposable(
                EventHelper.getEventListDependsTime(isPast, eventList)
                        .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
                            @Override
                            public void onSuccess(@NonNull ArrayList<Event> eventArrayList) {
                                super.onSuccess(eventArrayList);
                                // isPast travels with the list so each receiver can tell which tab
                                // the results belong to.
                                eventBusManager.post(new SearchResultEvent(isPast, eventArrayList));
                            }
                        })
        );
    }

    @Subscribe
    protected void handleSearchQueryByVoiceEvent(SearchQueryByVoiceEvent searchQueryByVoiceEvent) {
        Logger.d(TAG, "handleFirebaseEmailEvent() called with: searchQueryByVoiceEvent = [" + searchQueryByVoiceEvent + "]");
        // A query that is blank after trimming, for example "   ", is not searched; a retry
        // snackbar is shown instead.
        if (TextUtilsFrame.isNotEmptyTrimmed(searchQueryByVoiceEvent.getQuery())) {
            searchQuery(searchQueryByVoiceEvent.getQuery());
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
}
