/*
 * Connects SettingsFragment's layout to its fields and click handlers. The constructor looks up
 * each required view, assigns the six view fields and attaches debouncing click listeners that
 * call the fragment's click methods, and unbind undoes all of it. Views that carry a listener are
 * kept in fields so that unbind can detach those listeners after it has released the target.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SettingsFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null in unbind; a null value marks the bindings as already released.
	 */
	private SettingsFragment target;

	/**
	 * Views that received a click listener, held only so that unbind can remove it.
	 */
	private View view2131428404;
	private View view2131428358;
	private View view2131428381;
	private View view2131428388;
	private View view2131428343;
	private View view2131428401;
	private View view2131427680;

	@UiThread
	public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
		this.target = target;

		View view;
		// If an id is missing or has the wrong type, findRequiredViewAsType fails with an
		// IllegalStateException naming the described field, so the layout must contain every id
		// bound here.
		target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_settings, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
		target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
		// For a view that is both a field and a click target, the view is looked up once, cast
		// into the field and then reused for the listener.
		view = Utils.findRequiredView(source, R.id.text_rate_us, "field 'textRateUs' and method 'onRateUsClick'");
		target.textRateUs = Utils.castView(view, R.id.text_rate_us, "field 'textRateUs'", TextView.class);
		view2131428404 = view;
		// The debouncing listener ignores repeat clicks that arrive before the previous click has
		// been handled, so a quick double tap runs onRateUsClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRateUsClick();
			}
		});
		target.textLanguageValue = Utils.findRequiredViewAsType(source, R.id.text_language_value, "field 'textLanguageValue'", TextView.class);
		view = Utils.findRequiredView(source, R.id.text_feedback, "field 'textFeedback' and method 'onFeedbackClick'");
		target.textFeedback = Utils.castView(view, R.id.text_feedback, "field 'textFeedback'", TextView.class);
		view2131428358 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFeedbackClick();
			}
		});
		target.textCopyright = Utils.findRequiredViewAsType(source, R.id.text_copyright, "field 'textCopyright'", TextView.class);
		// The legal, logout, delete account, powered-by and language rows get no field, only a
		// click handler.
		view = Utils.findRequiredView(source, R.id.text_legal, "method 'onLegalClick'");
		view2131428381 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLegalClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_log_out, "method 'onLogOutClick'");
		view2131428388 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLogOutClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_delete_account, "method 'onDeleteAccountClick'");
		view2131428343 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDeleteAccountClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_powered_by_socio, "method 'onPoweredBySocioClick'");
		view2131428401 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPoweredBySocioClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.frame_language, "method 'onFrameLanguageClick'");
		view2131427680 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFrameLanguageClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingsFragment target = this.target;
		// A second unbind throws, because the target was set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.multiStateFrameLayout = null;
		target.textVersion = null;
		target.textRateUs = null;
		target.textLanguageValue = null;
		target.textFeedback = null;
		target.textCopyright = null;

		// Detaching the listeners means the views no longer reach the fragment through the
		// anonymous listener objects.
		view2131428404.setOnClickListener(null);
		view2131428404 = null;
		view2131428358.setOnClickListener(null);
		view2131428358 = null;
		view2131428381.setOnClickListener(null);
		view2131428381 = null;
		view2131428388.setOnClickListener(null);
		view2131428388 = null;
		view2131428343.setOnClickListener(null);
		view2131428343 = null;
		view2131428401.setOnClickListener(null);
		view2131428401 = null;
		view2131427680.setOnClickListener(null);
		view2131427680 = null;
	}
}
