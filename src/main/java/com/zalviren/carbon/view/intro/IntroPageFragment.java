/*
 * Pager page that shows one image, named by a string. The Builder writes the name into the
 * argument bundle under "introDrawableResId", getExtras reads it back, and postCreateView resolves
 * it to a drawable and sets it on the image. It has no presenter or base view, and both hooks
 * return null.
 */
package com.zalviren.carbon.view.intro;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public class IntroPageFragment extends BaseFragment {

  @BindView(R.id.image_intro_page)
  ImageView imageIntro;

  private String drawableRes;

  @Override
  protected BaseFragmentPresenter initPresenter() {
    return null;
  }

  @Override
  protected int initLayoutId() {
    return R.layout.fragment_intro_page;
  }

  @Override
  protected BaseFragmentView initBaseView() {
    return null;
  }

  @Override
  protected void getExtras(@NonNull Bundle bundle) {
    super.getExtras(bundle);
    // The key must match the one Builder.addExtras writes. The default "" applies when the key is
    // absent and leads to the logging branch below.
    drawableRes = bundle.getString("introDrawableResId", "");
  }

  @Override
  protected View postCreateView(View view) {
    View _view = super.postCreateView(view);

    // An empty name only logs, leaving the image as the layout defines it.
    if (TextUtilsFrame.isNotEmpty(drawableRes)) {
      imageIntro.setImageResource(ResourceHelper.getDrawableResByString(drawableRes));
    } else {
      Logger.e(TAG, "drawable res string is null");
    }

    return _view;
  }


  //-----------------
  // BUILDER
  //-----------------

  public static final class Builder extends CoreBuilder<Builder, IntroPageFragment> {


    private String drawableRes;

    public Builder drawableRes(String drawableRes) {
      this.drawableRes = drawableRes;
      return this;
    }

    @Override
    protected Bundle addExtras(Bundle preExtras) {
      // Base extras go in first, then the drawable name is added to the same bundle.
      preExtras = super.addExtras(preExtras);
      preExtras.putString("introDrawableResId", drawableRes);

      return preExtras;
    }

    @Override
    protected Class<IntroPageFragment> initClass() {
      return IntroPageFragment.class;
    }
  }
}
