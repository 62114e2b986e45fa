/*
 * Dialog fragment view contract that adds back-press handling and access to the fragment itself
 * and its host activity.
 */
package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.base.BaseView;

public interface BaseDialogFragmentView extends BaseView, BaseFragmentCallback {

    boolean onBackPressed();

    BaseDialogFragment getSelf();

    BaseActivity getBaseActivity();
}
