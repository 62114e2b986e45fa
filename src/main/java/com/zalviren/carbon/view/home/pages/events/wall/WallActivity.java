/*
 * Hosts the event wall screen. A Builder packs a component id, timezone and event id into the
 * launch Intent, and initExtras reads them back under the same keys. onActivityCreated then hands
 * them to a WallToolbarFragment placed in the toolbar frame, together with the event-landing
 * subcomponent taken from EventLandingFragment. Back presses go to that fragment first, and the
 * activity handles them only when the fragment declines.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;

public class WallActivity extends SimpleActivity {

    private long componentId;
    private String timezone;
    private long eventId;
    private WallToolbarFragment wallToolbarFragment;
    private EventLandingSubComponent eventLandingSubComponent;

    @Override
    protected void initExtras(@NonNull Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        // This value is not carried in the Intent but read from EventLandingFragment's static
        // accessor, so it may be null. WallToolbarFragment's lazy getter then builds one from
        // HomeActivity when it needs it.
        eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        // These keys match the ones Builder.addExtras writes, and the defaults apply only when a
        // key is absent. Builder always writes all three keys, putting 0 or null when its setters
        // were not called.
        componentId = savedInstanceState.getLong("componentId", -1);
        timezone = savedInstanceState.getString("timezone", "");
        eventId = savedInstanceState.getLong("eventId", -1);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wall;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The three values and the subcomponent are handed over unchanged; the fragment's Builder
        // also copies the three values into its arguments.
        wallToolbarFragment = new WallToolbarFragment.Builder()
                .eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build();

        replaceFragment(R.id.frame_wall_toolbar, wallToolbarFragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the press, either through its own back
        // handling or the wall list. Only otherwise does the default activity back handling run.
        // wallToolbarFragment is assigned in onActivityCreated, so this relies on that having run.
        if (!wallToolbarFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, WallActivity> {

        private long componentId;
        private String timezone;
        private long eventId;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<WallActivity> initClass() {
            return WallActivity.class;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            // super.addExtras runs first so the base builder's extras are kept. A null timezone is
            // stored as a null extra, and initExtras then falls back to its default.
            intent = super.addExtras(intent);
            intent.putExtra("componentId", componentId);
            intent.putExtra("timezone", timezone);
            intent.putExtra("eventId", eventId);
            return intent;
        }
    }

}
