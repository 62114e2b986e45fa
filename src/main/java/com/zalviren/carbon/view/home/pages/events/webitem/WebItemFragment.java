/*
 * Picks the url for a component's web page and hands it to the base web view fragment. The
 * arguments give the component and event ids. onCreate looks up the component, uses the game page
 * url for a game component and the stored web item's url otherwise, and records whether a url was
 * found. onViewCreated then shows the no-data state when none was.
 */
package com.zalviren.carbon.view.home.pages.events.webitem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.provider.enums.ComponentType;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.GamificationHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.helper.WebViewFragment;

/**
 * The web item component's page in the app's web view. The game component opens here too, with
 * the game page (GamificationHelper: its url carries the session token).
 */
public class WebItemFragment extends WebViewFragment {

    private static final String ARG_COMPONENT_ID = "componentId";
    private static final String ARG_EVENT_ID = "eventId";

    private long componentId;
    private long eventId;
    private boolean hasUrl;

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        // Bundle.getLong returns 0 for a missing key, so a fragment built without these arguments
        // looks up component 0.
        componentId = arguments.getLong(ARG_COMPONENT_ID);
        eventId = arguments.getLong(ARG_EVENT_ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = null;
        // A null component, or one of another type, takes the web item branch, which also yields
        // no url when no web item is stored.
        Component component = ComponentHelper.getComponent(componentId);
        if (component != null && component.getTypeId() == ComponentType.GAME) {
            url = GamificationHelper.getGamificationPageUrl(eventId, componentId);
        } else {
            WebItem webItem = ComponentHelper.getWebItem(componentId);
            if (webItem != null) {
                url = webItem.getUrl();
            }
        }
        Logger.d(TAG, "onCreate() called with: url = [" + url + "]");
        // The flag carries the result from onCreate to onViewCreated, where the state of the view
        // can be changed.
        hasUrl = TextUtilsFrame.isNotEmpty(url);
        if (hasUrl) {
            setUrl(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasUrl) {
            onNoDataState();
        }
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Opened by the event landing for a web item or game component.
     */
    public static class Builder extends WebViewFragment.WebBuilder<Builder, WebItemFragment> {

        private long componentId;
        private long eventId;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Taken like the other component screens; the page shows no times.
         */
        public Builder timezone(String timezone) {
            return this;
        }

        @Override
        protected Class<WebItemFragment> initClass() {
            return WebItemFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            // The base extras are added first and the ids on top, so both end up in the same
            // bundle that getExtras later reads.
            arguments = super.addExtras(arguments);
            arguments.putLong(ARG_COMPONENT_ID, componentId);
            arguments.putLong(ARG_EVENT_ID, eventId);
            return arguments;
        }
    }
}
