/*
 * Shows one Item on a toolbar screen and redraws it whenever an updated copy of the same item
 * arrives. The Builder hands in the item, the event id and, optionally, a dagger subcomponent.
 * initDagger injects the presenter, postCreateView finds the views and wires the clicks, and
 * onViewCreated either binds the item or leaves the screen. Bookmark and note clicks go to the
 * presenter, whose results come back through updateItemDetail, which swaps the held item and
 * redraws through the same bindItem.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * One item of a list-items or sponsors component: picture, info, overview, its url and its
 * property groups (a property with a url opens it), the bookmark, the user's note and, when the
 * component takes ratings, the rating and the rate button (RatingDetailActivity).
 */
public class CustomItemDetailToolbarFragment extends BaseToolbarFragment<CustomItemDetailView, CustomItemDetailPresenter>
        implements CustomItemDetailView {

    /**
     * Null until initDagger injects it; initPresenter hands this field to the base class.
     */
    @Inject
    protected CustomItemDetailPresenter presenter;

    /**
     * Given by the Builder when the detail is opened from the list; otherwise initDagger builds
     * one.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;
    /**
     * The item on screen. updateItemDetail replaces it, and it stays null when the fragment was
     * not made through the Builder.
     */
    private Item item;
    /**
     * Passed to every presenter call so the interactor can address the item within its event. It
     * is 0 if the Builder never set one.
     */
    private long eventId;

    private ImageView imagePicture;
    private TextView textName;
    private TextView textInfo;
    private TextView textOverview;
    private TextView textUrl;
    private LinearLayout layoutProperties;
    private TextView textRating;
    private Button buttonBookmark;
    private Button buttonRate;
    private EditText editNote;

    //--------------------------------- Init ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_item_detail_toolbar;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Without a subcomponent from the Builder, one is made from the event landing graph.
        if (customItemDetailSubComponent == null) {
            // The chain follows the same route as the list: the landing graph, then a list
            // subcomponent, then the detail subcomponent.
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        // Fills presenter through the subcomponent's members injection, whichever way the
        // subcomponent was obtained.
        customItemDetailSubComponent.inject(this);
    }

    @Override
    protected CustomItemDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected CustomItemDetailView initBaseView() {
        return this;
    }

    @Override
    protected String initToolbarTitle() {
        // The title is empty when there is no item, in which case onViewCreated leaves the screen;
        // otherwise bindItem sets the real name.
        return item != null ? item.getName() : "";
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        getBaseActivity().onBackPressed();
    }

    @Override
    protected View postCreateView(View rootView) {
        // Only the views are found and wired here; the item itself is bound later, in
        // onViewCreated.
        rootView = super.postCreateView(rootView);
        imagePicture = rootView.findViewById(R.id.image_picture);
        textName = rootView.findViewById(R.id.text_name);
        textInfo = rootView.findViewById(R.id.text_info);
        textOverview = rootView.findViewById(R.id.text_overview);
        textUrl = rootView.findViewById(R.id.text_url);
        layoutProperties = rootView.findViewById(R.id.layout_properties);
        textRating = rootView.findViewById(R.id.text_rating);
        buttonBookmark = rootView.findViewById(R.id.button_bookmark);
        buttonRate = rootView.findViewById(R.id.button_rate);
        editNote = rootView.findViewById(R.id.edit_note);

        // These handlers read item and eventId at click time, not when they are set up. After
        // updateItemDetail swaps the item, they act on the new copy.
        buttonBookmark.setOnClickListener(v -> presenter.updateBookmark(eventId, item));
        rootView.findViewById(R.id.button_save_note).setOnClickListener(v ->
                presenter.updateNote(eventId, item, editNote.getText().toString()));
        // The rating screen receives only the item's id.
        buttonRate.setOnClickListener(v -> new RatingDetailActivity.Builder()
                .itemId(item.getId())
                .start(getBaseActivity()));
        // bindItem hides this text when there is nothing to show, and openUrl also ignores an
        // empty url.
        textUrl.setOnClickListener(v -> openUrl(item.getUrl()));
        return rootView;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item is only set by the Builder; a fragment the system recreates has none.
        if (item == null) {
            Logger.e(TAG, "onViewCreated: ", new NullPointerException("item is null"));
            // Returns before bindItem, which would dereference the missing item.
            onNavigationClick();
            return;
        }
        // The first bind also fills the note field from the item.
        bindItem(true);
    }

    //--------------------------------- View ---------------------------------

    private void bindItem(boolean isNoteShown) {
        // Every field is set or hidden on each call. The same method redraws after updates, so it
        // must clear anything the new copy no longer has.
        setToolbarTitle(item.getName());
        textName.setText(item.getName());
        setTextOrHide(textInfo, item.getInfo());
        setTextOrHide(textOverview, item.getOverview());
        // A url the item marks as not for display is passed as empty, which hides the text.
        setTextOrHide(textUrl, item.isDisplayUrl() ? item.getUrl() : "");
        if (TextUtilsFrame.isNotEmpty(item.getPictureUrl())) {
            imagePicture.setVisibility(View.VISIBLE);
            GlideProvider.loadUrl(getBaseActivity(), item.getPictureUrl(), imagePicture);
        } else {
            imagePicture.setVisibility(View.GONE);
        }
        bindProperties(item.getPropertyGroups());

        ItemExchange itemExchange = item.getItemExchange();
        boolean isBookmarked = itemExchange != null && itemExchange.isBookmark();
        // The label shows the current state; a click asks the presenter to flip it, and the result
        // comes back through updateItemDetail.
        buttonBookmark.setText(isBookmarked ? R.string.comps_bookmarked : R.string.comps_bookmark);
        // When false, the note field keeps whatever the user has typed.
        if (isNoteShown) {
            editNote.setText(ListItemHelper.getItemNote(item));
        }

        Component component = item.getComponent();
        // The rate button and any rating text appear only when the item's component has ratings
        // enabled; a missing component counts as disabled.
        boolean isRatingsEnabled = component != null && component.isRatingsEnabled();
        buttonRate.setVisibility(isRatingsEnabled ? View.VISIBLE : View.GONE);
        // Built from up to two lines: first the average with its count, when the component shows
        // averages, then the user's own rating, when it is above 0. With both, the text is the
        // average line, a newline, then the own line; with only an own rating, it is just that
        // line. An empty result hides the text.
        String rating = "";
        if (isRatingsEnabled) {
            if (component.isShowAverageRating()) {
                rating = ResourceHelper.getStringById(R.string.comps_rating_average, item.getAverageRating(), item.getRatingCount());
            }
            if (itemExchange != null && itemExchange.getRating() > 0) {
                String ownRating = ResourceHelper.getStringById(R.string.comps_rating_own, itemExchange.getRating());
                rating = TextUtilsFrame.isNotEmpty(rating) ? rating + "\n" + ownRating : ownRating;
            }
        }
        setTextOrHide(textRating, rating);
    }

    /**
     * Each group's name, then its properties; a property with a url opens it.
     */
    private void bindProperties(List<PropertyGroup> propertyGroups) {
        // Cleared first because bindItem runs again after every update; without this, a second
        // copy of the groups would be appended.
        layoutProperties.removeAllViews();
        if (ListUtils.isListEmpty(propertyGroups)) return;
        for (PropertyGroup propertyGroup : propertyGroups) {
            TextView textGroup = new TextView(getBaseActivity());
            textGroup.setText(propertyGroup.getName());
            textGroup.setTypeface(textGroup.getTypeface(), Typeface.BOLD);
            // These padding values are raw pixels, as setPadding takes them.
            textGroup.setPadding(0, 16, 0, 4);
            layoutProperties.addView(textGroup);

            List<Property> properties = propertyGroup.getProperties();
            // A group with no properties still shows its name.
            if (ListUtils.isListEmpty(properties)) continue;
            for (Property property : properties) {
                TextView textProperty = new TextView(getBaseActivity());
                textProperty.setText(property.getName());
                textProperty.setPadding(0, 4, 0, 4);
                // Held in a local so that each property's listener opens that property's own url.
                final String url = property.getUrl();
                if (TextUtilsFrame.isNotEmpty(url)) {
                    // Only properties with a url get the action color and a click handler; the
                    // others stay plain text.
                    textProperty.setTextColor(ResourceHelper.getColorIntById(R.color.action));
                    textProperty.setOnClickListener(v -> openUrl(url));
                }
                layoutProperties.addView(textProperty);
            }
        }
    }

    private void openUrl(String url) {
        if (TextUtilsFrame.isNotEmpty(url)) {
            OpenUriProvider.openUrl(getBaseActivity(), url);
        }
    }

    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        // Text that isNotEmpty rejects hides the view with GONE, so it takes no space.
        textView.setVisibility(TextUtilsFrame.isNotEmpty(text) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateItemDetail(Item updatedItem) {
        // An update is taken only for the same item id, and only once textName is set, which shows
        // postCreateView has run. An update for another item, or one that arrives before the views
        // exist, is dropped.
        if (item != null && updatedItem.getId() == item.getId() && textName != null) {
            item = updatedItem;
            // A note being typed is kept.
            bindItem(!editNote.hasFocus());
        }
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * The values are set on the built fragment, not stored in its arguments.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomItemDetailToolbarFragment> {

        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private Item item;
        private long eventId;

        /**
         * Optional; the list passes one made from its own subcomponent.
         */
        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder item(Item item) {
            this.item = item;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<CustomItemDetailToolbarFragment> initClass() {
            return CustomItemDetailToolbarFragment.class;
        }

        @Override
        public CustomItemDetailToolbarFragment build() {
            CustomItemDetailToolbarFragment fragment = super.build();
            // If the subcomponent is left null here, initDagger builds its own from the event
            // landing graph.
            fragment.customItemDetailSubComponent = customItemDetailSubComponent;
            fragment.item = item;
            fragment.eventId = eventId;
            return fragment;
        }
    }
}
