/*
 * Full-screen intro screen with swipeable pages. Each page shows an image named in a string array
 * resource, with header and body text that follow the selected page, plus sign-in and sign-up
 * buttons. On creation it first asks the presenter to de-authenticate and then builds the pager
 * from the image list. The base activity drives setup through the init hooks: layout id, Dagger
 * injection, presenter, multi-state layout and base view. The nested Builder launches the screen.
 */
package com.zalviren.carbon.view.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.intro.adapter.IntroFragmentAdapter;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity extends BaseActivity<IntroView, IntroPresenter> implements IntroView {

  @BindView(R.id.indicator)
  protected CircleIndicator circleIndicator;

  @BindView(R.id.multiStateFrameLayout_intro)
  protected MultiStateFrameLayout multiStateFrameLayout;

  @BindView(R.id.view_pager_intro)
  protected ViewPager viewPagerIntro;

  @BindView(R.id.text_header)
  protected TextView textHeader;

  @BindView(R.id.text_body)
  protected TextView textBody;

  @Inject
  protected OpenUriProvider openUriProvider;

  @Inject
  protected IntroPresenter presenter;

  @Override
  protected void initLayoutFlags() {
    super.initLayoutFlags();
    // Passing FLAG_FULLSCREEN as both value and mask hides the status bar, on top of whatever
    // flags the base class set.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_intro;
  }

  @Override
  protected void initDagger() {
    super.initDagger();
    // Fills presenter and openUriProvider. initPresenter returns the injected field, so it is null
    // until this injection has run.
    CarbonApp.getInstance().getAppComponent().inject(this);
  }

  @Override
  protected IntroPresenter initPresenter() {
    return presenter;
  }

  @Override
  protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initIntro();
  }


  private void initIntro() {
    // Runs each time initIntro runs, before any page is built.
    presenter.deAuthenticateLayer();

    final String[] images = ResourceHelper.getStringArrayById(R.array.intro_image_list);

    // With an empty image array no adapter, indicator or page listener is set, and the pager stays
    // empty.
    if (ListUtils.isListNotEmpty(images)) {

      // The white-label flag goes to the adapter and also decides below whether the circle
      // indicator is attached.
      IntroFragmentAdapter adapter = new IntroFragmentAdapter(getSupportFragmentManager(), images, CarbonAppInfoHelper.isWhiteLabel());
      viewPagerIntro.setAdapter(adapter);

      // Header and body are separate arrays indexed by page position, so page n shows
      // headerArray[n] and bodyArray[n] alongside image n.
      final String[] headerArray = ResourceHelper.getStringArrayById(R.array.intro_header_list);
      final String[] bodyArray = ResourceHelper.getStringArrayById(R.array.intro_body_list);


      //circle indicator only when not white label
      if (!CarbonAppInfoHelper.isWhiteLabel()) {
        circleIndicator.setViewPager(viewPagerIntro);
      }
      viewPagerIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
          Logger.d(TAG, "onPageScrolled() called with: position = [" + i + "], positionOffset = [" + v + "], positionOffsetPixels = [" + i1 + "]");

        }

        @Override
        public void onPageSelected(int position) {
          Logger.d(TAG, "onPageSelected() called with: position = [" + position + "]");
          // If a text array is shorter than the image array, the exception is logged instead of
          // crashing. For example, with four images, four headers and three bodies, selecting page
          // 3 sets the header and then throws on the body, so the body keeps the previous page's
          // text.
          try {
            textHeader.setText(headerArray[position]);
            textBody.setText(bodyArray[position]);
          } catch (IndexOutOfBoundsException e) {
            BreadcrumbHelper.e(TAG, "onPageSelected: ", e);
          }


        }

        @Override
        public void onPageScrollStateChanged(int i) {
          Logger.d(TAG, "onPageScrollStateChanged() called with: state = [" + i + "]");

        }
      });


    }


  }

  @OnClick(R.id.button_sign_in)
  protected final void onLoginClick() {
    Logger.d(TAG, "onLoginClick() called");
    // Starts login on top of this activity; this activity is not finished here.
    new LoginActivity.LoginBuilder().start(IntroActivity.this);

  }

  @OnClick(R.id.button_sign_up)
  protected final void onSignupClick() {
    Logger.d(TAG, "onSignupClick() called");
    new SignUpActivity.SignUpBuilder().start(IntroActivity.this);
  }

  @Override
  protected MultiStateFrameLayout initMultiStateLayout() {
    return multiStateFrameLayout;
  }

  @Override
  protected IntroView initBaseView() {
    // The activity itself serves as the IntroView handed to the presenter.
    return this;
  }

  //----------------
  // BUILDER
  //----------------

  public static final class Builder extends CoreBuilder<Builder, IntroActivity> {

    /**
     * Ties CoreBuilder to this class so the builder starts IntroActivity.
     */
    @Override
    protected Class<IntroActivity> initClass() {
      return IntroActivity.class;
    }
  }

}
