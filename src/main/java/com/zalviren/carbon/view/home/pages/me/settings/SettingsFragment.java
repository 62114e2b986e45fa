package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import javax.inject.Inject;

public class SettingsFragment extends BaseToolbarFragment<SettingsView, SettingsPresenter> implements SettingsView {

	@BindView(R.id.multiStateFrameLayout_settings)
	protected MultiStateFrameLayout multiStateFrameLayout;
	@BindView(R.id.text_version)
	protected TextView textVersion;
	@BindView(R.id.text_rate_us)
	protected TextView textRateUs;
	@BindView(R.id.text_language_value)
	protected TextView textLanguageValue;
	@BindView(R.id.text_feedback)
	protected TextView textFeedback;
	@BindView(R.id.text_copyright)
	protected TextView textCopyright;
	/**
	 * initPresenter only returns this field, so it stays null until initDagger has run the
	 * injection.
	 */
	@Inject
	protected SettingsPresenter presenter;
	@Inject
	protected OpenUriProvider openUriProvider;
	/**
	 * Either handed in by the Builder or created on first use by getMeSubComponent; it stays null
	 * until one of those happens.
	 */
	protected MeSubComponent meSubComponent;

	@Override
	protected SettingsPresenter initPresenter() {
		return presenter;
	}

	@Override
	protected int initLayoutId() {
		return R.layout.fragment_settings;
	}

	@Override
	protected MultiStateFrameLayout initMultiStateLayout() {
		return multiStateFrameLayout;
	}

	@Override
	protected String initToolbarTitle() {
		return ResourceHelper.getStringById(R.string.settings_title);
	}

	@Override
	protected int initNavigationIconRes() {
		return R.drawable.ic_arrow_back;
	}

	@Override
	public void onNavigationClick() {
		super.onNavigationClick();

		getBaseActivity().onBackPressed();
	}

	@Override
	protected View postCreateView(View view) {
		view = super.postCreateView(view);

		textVersion.setText(
			ResourceHelper.getStringById(
				R.string.settings_version,
				CarbonAppInfoHelper.getVersionName()
			)
		);
		textCopyright.setText(
			ResourceHelper.getStringById(
				R.string.settings_copyright,
				DateHelper.getDateAsString(DateHelper.getNowMillis(), "yyyy")
			)
		);

		// White-label builds hide the rate-us row; its click binding stays attached, but the row
		// cannot be seen.
		if (CarbonAppInfoHelper.isWhiteLabel())
			textRateUs.setVisibility(View.GONE);

		// Shows the visible name of the language key stored for this activity, the same key that
		// onFrameLanguageClick compares against.
		textLanguageValue.setText(
			LocaleManager.getVisibleName(
				LocaleManager.getLanguage(getBaseActivity())
			)
		);

		return view;
	}

	@Override
	protected void initDagger() {
		super.initDagger();

		// Uses the Me subcomponent from the Builder if one was given, otherwise creates it, then
		// builds a settings subcomponent that injects presenter and openUriProvider into this
		// fragment.
		getMeSubComponent()
			.createSettingsSubComponent(new SettingsModule())
			.inject(this);
	}

	@OnClick(R.id.text_feedback)
	protected void onFeedbackClick() {
		Logger.d(TAG, "onFeedbackClick() called");

		dialogManager.showReportDialog();
	}

	@OnClick(R.id.text_rate_us)
	protected void onRateUsClick() {
		Logger.d(TAG, "onRateUsClick() called");

		// try the store app first, fall back to the web page
		final String appPackageName = ResourceHelper.getPackageName();
		try {
			Intent intent =
				new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(ResourceHelper.getStringById(R.string.settings_rate_us_uri_link, appPackageName))
				);
			// NO_HISTORY keeps the opened store screen off the back stack once the user leaves it,
			// and NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own instead
			// of on top of this one.
			intent
				.addFlags(
					Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				);
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// Reached when no installed app handles the store URI; the failure is logged before
			// the web URL is opened through the static OpenUriProvider helper.
			BreadcrumbHelper.e(TAG, "onRateUsClick: ", anfe);

			OpenUriProvider.openActionView(
				getBaseActivity(),
				ResourceHelper.getStringById(R.string.settings_rate_us_url, appPackageName)
			);
		}
	}

	@OnClick(R.id.text_legal)
	protected void onLegalClick() {
		Logger.d(TAG, "onLegalClick() called");

		openUriProvider.openUrl(ResourceHelper.getStringById(R.string.privacy_policy_url));
	}

	@OnClick(R.id.text_log_out)
	protected void onLogOutClick() {
		Logger.d(TAG, "onLogOutClick() called");

		presenter.logout();
	}

	@OnClick(R.id.text_delete_account)
	protected void onDeleteAccountClick() {
		Logger.d(TAG, "onDeleteAccountClick() called");

		// The button labelled confirm sits in the negative slot, and its listener starts the
		// deletion check in the presenter; the neutral button only logs, so dismissing the dialog
		// leaves the account as it is.
		dialogManager.showDialog(
			new AlertDialogBuilder()
				.title(R.string.settings_confirm_your_action)
				.message(R.string.settings_sure_text_account_delete)
				.onNegativeText(R.string.confirm)
				.onNegativeClickListener(
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onClick() positive called with: dialog = [" + dialog + "], which = [" + which + "]");

							presenter.checkDelete();
						}
					}
				)
				.onNeutralClickListener(
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]");
						}
					}
				)
		);

	}

	@OnClick(R.id.text_powered_by_socio)
	protected void onPoweredBySocioClick() {
		Logger.d(TAG, "onPoweredBySocioClick() called");

		openUriProvider.openUrl(ResourceHelper.getStringById(R.string.socio_web_home_url));
	}

	@Override
	public Single<String> getPasswordFromUser() {
		// Single.create runs this body once per subscriber, so each subscription shows its own
		// password dialog, which cannot be cancelled and checks for empty input. The Single
		// succeeds with the typed text when the dialog posts its input, and fails with an
		// OnPurposeException carrying the validation message when the neutral button is pressed.
		return Single.create(
			new SingleOnSubscribe<String>() {
				@Override
				public void subscribe(final SingleEmitter<String> emitter) throws Exception {
					dialogManager.showDialog(
						new AlertDialogBuilder()
							.title(R.string.settings_confirm_your_action)
							.message(R.string.settings_sure_text_account_delete_password)
							.onPositiveText(R.string.confirm)
							.hasEditText(true)
							.hasEmptyCheck(true)
							.isPassword(true)
							.cancelable(false)
							.onEditTextInputPostListener(
								new ActionItem.OnEditTextInputPostListener() {
									@Override
									public void OnEditTextInputPost(String result) {
										Logger.d(TAG, "OnEditTextInputPost() called");

										emitter.onSuccess(result);
									}
								}
							)
							.editTextHint(ResourceHelper.getStringById(R.string.hint_password))
							.onNeutralClickListener(
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");

										emitter.onError(
											new OnPurposeException(
												ResourceHelper.getStringById(R.string.settings_sure_text_account_delete_password_valid_error)
											)
										);
									}
								}
							)
					);
				}
			}
		);
	}

	@Override
	public void goToSplash() {
		// clearTask(true) clears the existing task, so the app restarts from the splash screen
		// with nothing of the current stack left to go back to.
		new SplashScreenActivity.Builder()
			.clearTask(true)
			.start(getBaseActivity());
	}

	@OnClick(R.id.frame_language)
	protected void onFrameLanguageClick() {
		Logger.d(TAG, "onFrameLanguageClick() called");

		final String currentLanguageKey = LocaleManager.getLanguage(getBaseActivity());

		// Index of the stored language in the list; the spinner dialog uses it to pre-check that
		// row.
		int preLanguageIndex = LocaleManager.getPosition(currentLanguageKey);
		// A single-element array lets the anonymous listeners below change the chosen key, since
		// captured locals must be effectively final. It starts at the current key, so pressing the
		// positive button without picking another row does nothing. For example, if the current
		// index is 1 and the user taps row 1 again, the key stays the same and no confirmation
		// appears.
		final String[] languageKeyResult = new String[1];
		languageKeyResult[0] = currentLanguageKey;

		dialogManager.showSpinnerDialog(
			new SpinnerAlertDialogBuilder()
				.title(R.string.settings_language)
				.items(ResourceHelper.getStringArrayById(R.array.language_name_list))
				.singleChoiceClickListener(
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");

							// Only records the key of the tapped row; nothing is applied until the
							// positive button is pressed.
							languageKeyResult[0] = LocaleManager.getLanguageKey(which);
						}
					}
				)
				.preSelectedChoice(preLanguageIndex)
				.onPositiveClickListener(
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");

							// A second confirmation appears only when the picked key differs from
							// the stored one; as in the delete dialog, its confirm button is the
							// negative slot.
							if (!currentLanguageKey.equals(languageKeyResult[0])) {
								dialogManager.showDialog(
									new AlertDialogBuilder()
										.title(R.string.settings_confirm_your_action)
										.messageText(
											ResourceHelper.getStringById(
												R.string.settings_sure_language_change,
												LocaleManager.getVisibleName(languageKeyResult[0])
											)
										)
										.onNegativeText(R.string.confirm)
										.onNegativeClickListener(
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													Logger.d(
														TAG,
														"onClick() positive called with: dialog = [" + dialog + "], which = [" + which + "]"
													);

													// The key is read when the button is clicked, so it
													// is the last row tapped before the positive button
													// was pressed.
													changeLanguage(languageKeyResult[0]);
												}
											}
										)
										.onNeutralClickListener(
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													Logger.d(
														TAG,
														"onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]"
													);
												}
											}
										)
								);
							}
						}
					}
				)
		);
	}

	/**
	 * Saves the new locale, updates the displayed language name, then leaves the screen through
	 * goToSplash.
	 */
	private void changeLanguage(String languageKey) {
		LocaleManager.setNewLocale(getBaseActivity(), languageKey);
		textLanguageValue.setText(LocaleManager.getVisibleName(languageKey));

		goToSplash();
	}


	@Override
	public final void signInGooglePlus(Intent signInIntent) {
		KeyboardUtils.hideSoftKeyboard(getBaseActivity());
		// The result comes back through onActivityResult below with request code 9001, and from
		// there it is forwarded to the presenter.
		startActivityForResult(signInIntent, 9001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result, whatever its request code, is passed to the presenter after the base
		// handling.
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called by Builder.build; a null value is allowed and makes getMeSubComponent create a
	 * subcomponent of its own.
	 */
	protected void setMeSubComponent(MeSubComponent meSubComponent) {
		this.meSubComponent = meSubComponent;
	}

	private MeSubComponent getMeSubComponent() {
		// Creates the subcomponent from HomeActivity's controller component on the first call and
		// caches it, so later calls reuse the same instance.
		if (meSubComponent == null) {
			meSubComponent =
				HomeActivity
					.getHomeControllerComponent()
					.createMeSubComponent(new MeModule());
		}

		return meSubComponent;
	}


	@Override
	protected SettingsView initBaseView() {
		return this;
	}


	/**
	 * Builds the fragment through the base CoreBuilder and then hands it an optional Me
	 * subcomponent, so a caller can share the one it already has.
	 */
	public static class Builder extends BaseFragment.CoreBuilder<Builder, SettingsFragment> {
		private MeSubComponent meSubComponent;

		@Override
		protected Class<SettingsFragment> initClass() {
			return SettingsFragment.class;
		}

		public Builder meSubComponent(MeSubComponent meSubComponent) {
			this.meSubComponent = meSubComponent;

			return this;
		}

		@Override
		public SettingsFragment build() {
			SettingsFragment fragment = super.build();
			// Applied to the instance that the base builder returns; if meSubComponent(...) was
			// never called, this passes null and the fragment creates its own subcomponent later.
			fragment.setMeSubComponent(this.meSubComponent);

			return fragment;
		}
	}


}
