/*
 * Adds provider type, password and form mode to a BaseActivity.CoreBuilder and writes them into
 * the launch Intent as extras.
 */
package com.zalviren.carbon.provider.builder;

import android.content.Intent;

import com.drarerex.frame.view.activity.BaseActivity;

public abstract class UserInfoBuilder<BuilderType extends BaseActivity.CoreBuilder, BaseActivityType extends BaseActivity>
		extends BaseActivity.CoreBuilder<BuilderType, BaseActivityType> {

	//region Variables
	private String providerType;
	private String password;
	/**
	 * Without a call to formMode() the value stays 1, so the "formMode" extra is always put.
	 */
	private int formMode = 1;
	//endregion

	@SuppressWarnings("unchecked")
	public BuilderType providerType(String providerType) {
		this.providerType = providerType;
		// Returning this cast to BuilderType lets chained calls keep the concrete builder type.
		return (BuilderType) this;
	}

	@SuppressWarnings("unchecked")
	public BuilderType password(String password) {
		this.password = password;
		return (BuilderType) this;
	}

	@SuppressWarnings("unchecked")
	public BuilderType formMode(int formMode) {
		this.formMode = formMode;
		return (BuilderType) this;
	}

	@Override
	protected Intent addExtras(Intent intent) {
		// Extras from the superclass go in first, then these three keys, which the started
		// activity must read by the same strings.
		intent = super.addExtras(intent);
		intent.putExtra("providerType", providerType);
		intent.putExtra("password", password);
		intent.putExtra("formMode", formMode);
		return intent;
	}
}
