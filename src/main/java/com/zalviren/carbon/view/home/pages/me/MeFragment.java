/*
 * Shows the session user's profile and hosts the account screens of the me tab. initDagger injects
 * the presenter from a MeSubComponent that getMeSubComponent creates on first use. The same
 * instance goes to the embedded AccountListFragment in postCreateView and to each account or
 * settings screen a button stacks into frame_me_container. The presenter pushes users into
 * showUser, which fills the text views, hides empty ones and loads the avatar; onResume asks for
 * the session user again.
 */
package com.zalviren.carbon.view.home.pages.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.info.InfoActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The me tab: the signed-in user's profile with an edit button, the linked accounts (list, add,
 * update) and the settings. The account and settings screens open on top of this page, in its
 * container; back closes them.
 */
public class MeFragment extends BaseFragment<MeFragmentView, MeFragmentPresenter> implements MeFragmentView {

    /**
     * Filled by getMeSubComponent().inject in initDagger; initPresenter hands this field to the
     * base class as is, so it is null there unless injection already ran.
     */
    @Inject
    protected MeFragmentPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_me)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.image_me_avatar)
    protected ImageView imageAvatar;
    @BindView(R.id.text_me_name)
    protected TextView textName;
    @BindView(R.id.text_me_info)
    protected TextView textInfo;
    @BindView(R.id.text_me_location)
    protected TextView textLocation;
    @BindView(R.id.text_me_bio)
    protected TextView textBio;

    /**
     * Null until getMeSubComponent first runs, and kept per fragment instance, so a recreated
     * fragment builds a new one.
     */
    private MeSubComponent meSubComponent;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Runs after the base class's setup; this call may be the one that creates the shared
        // subcomponent.
        getMeSubComponent().inject(this);
    }

    @Override
    protected MeFragmentPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected MeFragmentView initBaseView() {
        return this;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        // The user's linked accounts, listed inside this page.
        replaceFragment(R.id.frame_me_accounts, new AccountListFragment.Builder()
                .meSubComponent(getMeSubComponent())
                .build());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows what the profile editor may have changed.
        if (presenter != null) {
            // Skipped while presenter is still null, that is before injection has set it.
            presenter.loadSessionUser();
        }
    }

    /**
     * Created once from HomeActivity's component; the account and settings screens share it.
     */
    private MeSubComponent getMeSubComponent() {
        // initDagger, postCreateView and the three button handlers all call this, and whichever
        // comes first creates the instance.
        if (meSubComponent == null) {
            meSubComponent = HomeActivity.getHomeControllerComponent().createMeSubComponent(new MeModule());
        }
        return meSubComponent;
    }

    //--------------------------------- View ---------------------------------

    @Override
    public void showUser(User user) {
        // Nulls become empty strings before formatting, and trim drops the spaces left at the
        // ends; e.g. with a template of the form "%1$s %2$s", first name "Ana" and no last name
        // give "Ana " and then "Ana".
        textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                safe(user.getFirstName()), safe(user.getLastName())).trim());
        showText(textInfo, user.getInfo());
        showText(textLocation, user.getPlaceAddress());
        showText(textBio, user.getBio());
        // The avatar is cropped to a circle, and the placeholder drawable stands in for it until
        // the picture is ready.
        GlideProvider.loadUrl(getBaseActivity(), user.getPictureUrl(), imageAvatar,
                RequestOptions.circleCropTransform(), RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
    }

    @Override
    public void openEditInfo() {
        // Reached from the edit button and from the presenter's OpenMePageWithEditEvent handler.
        Logger.d(TAG, "openEditInfo() called");
        new InfoActivity.Builder()
                .formMode(2)
                .start(getBaseActivity());
    }

    private static void showText(TextView textView, String text) {
        textView.setText(text);
        // GONE rather than INVISIBLE, so an empty field takes no room in the layout; the text is
        // still set, which clears any earlier value.
        textView.setVisibility(TextUtilsFrame.isNotEmpty(text) ? View.VISIBLE : View.GONE);
    }

    private static String safe(String text) {
        // Keeps a missing name part from reaching the string formatter as null.
        return text != null ? text : "";
    }

    //--------------------------------- Actions ---------------------------------

    @OnClick(R.id.button_me_edit)
    protected void onEditClick() {
        openEditInfo();
    }

    @OnClick(R.id.button_me_add_account)
    protected void onAddAccountClick() {
        // Added on top of the page in its container rather than replacing it, and given the shared
        // subcomponent so both screens draw from the same instance.
        addFragment(R.id.frame_me_container, new AccountAddFragment.Builder()
                .meSubComponent(getMeSubComponent())
                .build());
    }

    @OnClick(R.id.button_me_update_accounts)
    protected void onUpdateAccountsClick() {
        // Same stacking as the add screen; the update screen builds its AccountSubComponent from
        // this shared subcomponent.
        addFragment(R.id.frame_me_container, new AccountUpdateFragment.Builder()
                .meSubComponent(getMeSubComponent())
                .build());
    }

    @OnClick(R.id.button_me_settings)
    protected void onSettingsClick() {
        addFragment(R.id.frame_me_container, new SettingsFragment.Builder()
                .meSubComponent(getMeSubComponent())
                .build());
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeFragment> {
        @Override
        protected Class<MeFragment> initClass() {
            // Tells CoreBuilder which fragment class to create; this builder adds no arguments of
            // its own.
            return MeFragment.class;
        }
    }
}
