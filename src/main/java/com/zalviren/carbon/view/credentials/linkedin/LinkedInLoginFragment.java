/*
 * Full-screen dialog that hosts a LinkedInWebViewFragment and passes on that fragment's
 * authorization code as a Single. The inner fragment is built together with the dialog and given a
 * removal callback that dismisses the dialog. When the web view fragment removes itself, the
 * dialog closes too.
 */
package com.zalviren.carbon.view.credentials.linkedin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.Single;

public class LinkedInLoginFragment extends SimpleDialogFragment {

    /**
     * Built at construction, so getToken can be subscribed before the dialog's view exists. The
     * removal callback dismisses this dialog.
     */
    private final LinkedInWebViewFragment linkedInWebViewFragment = new LinkedInWebViewFragment.Builder()
            .isInsider(true)
            .isAnimationActive(false)
            .onRemoveCallback(new OnAsyncSetter() {
                @Override
                public void onVoid() {
                    LinkedInLoginFragment.this.dismiss();
                }
            }).build();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_linkedin_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nests the web view fragment into frame_linkedin_nest each time the view is created.
        replaceFragment(R.id.frame_linkedin_nest, linkedInWebViewFragment);
    }

    public Single<String> getToken() {
        // Delegates to the inner fragment, so it follows that fragment's rule that subscribers
        // must attach before the redirect arrives.
        return linkedInWebViewFragment.getToken();
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    public static class Builder extends BaseDialogFragment.CoreBuilder<Builder, LinkedInLoginFragment> {

        @Override
        protected Class<LinkedInLoginFragment> initClass() {
            return LinkedInLoginFragment.class;
        }
    }

    @Override
    protected int initDialogStyle() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }
}
