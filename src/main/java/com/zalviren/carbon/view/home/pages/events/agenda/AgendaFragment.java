/*
 * Shows one schedule component as a horizontal strip of days above the selected day's session
 * list, and leaves AgendaPresenterImpl to decide what both show. The Builder supplies the
 * component id both as a field and in the arguments, and onCreate reads it back from the
 * arguments. Injection uses an agenda subcomponent made from the event landing's subcomponent, and
 * it sets presenter before initPresenter hands it on. postCreateView wires the strip so a tapped
 * day goes to presenter.selectDay. onViewCreated and onRetry start the load, and the presenter
 * calls back fillCalendar for the strip and the base class's list methods for the sessions.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.CalendarAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The schedule component: a strip of the days that have sessions and the selected day's sessions.
 * A session opens its detail (a meeting its meeting detail) and its join word joins or leaves it
 * (see BaseSessionListFragment).
 */
public class AgendaFragment extends BaseSessionListFragment<SessionAdapter, AgendaView, AgendaPresenter>
        implements AgendaView {

    /**
     * Set by initDagger through the agenda subcomponent; it is not private, so the members
     * injector in this package can assign it.
     */
    @Inject
    protected AgendaPresenter presenter;

    /**
     * Key of the component id in the fragment arguments, written by Builder.build and read in
     * onCreate.
     */
    private static final String ARG_COMPONENT_ID = "arg_component_id";

    /**
     * Id of the schedule component shown; it stays 0 until the Builder or the arguments supply
     * one.
     */
    private long componentId;
    /**
     * Created on first use by getAgendaSubComponent and kept for the life of this fragment
     * instance.
     */
    private AgendaSubComponent agendaSubComponent;
    private MultiStateFrameLayout multiStateFrameLayout;
    private CalendarAdapter calendarAdapter;

    //--------------------------------- Init ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps what setComponentId
            // already stored; the arguments come back when the system recreates the fragment, so
            // the id survives that as well.
            componentId = args.getLong(ARG_COMPONENT_ID, componentId);
        }
        // The id is read before super.onCreate, so it is already in place for anything the base
        // class does while creating.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Assigns presenter; initPresenter returns that field, so it stays null until this has
        // run.
        getAgendaSubComponent().inject(this);
    }

    /**
     * Each fragment instance builds its own subcomponent once, from the event landing's static
     * subcomponent, and reuses it afterwards.
     */
    private AgendaSubComponent getAgendaSubComponent() {
        if (agendaSubComponent == null) {
            agendaSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule());
        }
        return agendaSubComponent;
    }

    @Override
    protected AgendaPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected AgendaView initBaseView() {
        return this;
    }

    @Override
    protected SessionAdapter initRecyclerAdapter() {
        // timezone and both click listeners are inherited from BaseSessionListFragment.
        return new SessionAdapter(timezone, openSessionDetailClickListener, joinSessionClickListener);
    }

    @Override
    protected boolean isScrollToTop() {
        return true;
    }

    @Override
    protected String initSessionListTitle() {
        // Looked up by componentId, so the title depends on onCreate having read the id; with no
        // matching component the title is empty.
        Component component = ComponentHelper.getComponent(componentId);
        return component != null ? component.getName() : "";
    }

    @Override
    protected View postCreateView(View view) {
        View rootView = super.postCreateView(view);

        // initMultiStateLayout returns this field, so it holds a layout only after this method has
        // run.
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_agenda);
        rootView.findViewById(R.id.image_back).setOnClickListener(v -> getBaseActivity().onBackPressed());

        RecyclerView recyclerCalendar = rootView.findViewById(R.id.recycler_calendar);
        // Horizontal and not reversed, so the cells run left to right in the date order the
        // presenter sorted.
        recyclerCalendar.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A tapped day goes to presenter.selectDay, which rereads the stored sessions and calls
        // back fillCalendar and the session list with that day marked.
        calendarAdapter = new CalendarAdapter(calendarItem -> {
            Logger.d(TAG, "onItemClicked() called day with: item = [" + calendarItem + "]");
            presenter.selectDay(calendarItem);
        });
        recyclerCalendar.setAdapter(calendarAdapter);
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load each time the view is created; eventId and timezone are inherited
        // fields, and componentId was set in onCreate.
        presenter.executeAgenda(eventId, componentId, timezone);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Reruns the same load after the presenter showed the error state, with fetching allowed
        // again when nothing is stored.
        presenter.executeAgenda(eventId, componentId, timezone);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public void fillCalendar(ArrayList<CalendarItem> calendarItems) {
        // Replaces the strip's items with the presenter's list, whose selected flags decide each
        // cell's colours.
        calendarAdapter.swapItems(calendarItems);
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Opened by the event landing for a schedule component: componentId, eventId, timezone and
     * the container it opens session details in (parentBaseContainerId).
     */
    public static class Builder extends BaseSessionListFragment.Builder<Builder, AgendaFragment> {

        /**
         * Stays 0 when componentId(...) is never called.
         */
        private long componentId;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        @Override
        protected Class<AgendaFragment> initClass() {
            return AgendaFragment.class;
        }

        @Override
        public AgendaFragment build() {
            AgendaFragment fragment = super.build();
            // The id is stored twice: on the field for immediate use, and in the arguments so it
            // is back after the system recreates the fragment.
            fragment.setComponentId(componentId);
            // Reuses any bundle super.build already attached, so its other entries are kept; a new
            // bundle is made only when there is none.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_COMPONENT_ID, componentId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
