/*
 * Declares the settings actions a presenter must handle: logout, the account deletion check, and
 * results forwarded from started activities.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface SettingsPresenter extends BaseToolbarFragmentPresenter<SettingsView> {
	void logout();

	void checkDelete();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
