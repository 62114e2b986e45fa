/*
 * Collects dialog settings through chained setters that each return the builder, and turns them
 * into an AlertDialog in build(context). Resource id fields use -1 to mean unset, and a plain
 * string wins over its resource id. build creates the optional input field first so that its
 * padded container becomes the dialog's view, then adds the buttons. When there is an input field,
 * build replaces the positive button's click handling once the dialog is shown.
 */
package com.drarerex.frame.provider.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

/**
 * Describes an alert dialog (title, message, up to three buttons, an optional input field) that
 * DialogManager builds and shows. A positive button appears when it has a text, a listener or an
 * input field; the neutral button is a cancel button that appears when it has a listener. With an
 * input field, the positive button posts the typed text to the OnEditTextInputPostListener; with
 * hasEmptyCheck, blank input is refused and the dialog stays open.
 */
public class AlertDialogBuilder {

    /**
     * -1 means no resource. The title is skipped when both this and titleText are unset.
     */
    @StringRes
    private int titleResId = -1;
    private String titleText;
    @StringRes
    private int messageResId = -1;
    private String messageText;
    /**
     * This is passed to setCancelable, so false also stops the back key and outside taps from
     * closing the dialog.
     */
    private boolean cancelable = true;
    @StringRes
    private int positiveTextResId = -1;
    @StringRes
    private int negativeTextResId = -1;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onNegativeClickListener;
    private DialogInterface.OnClickListener onNeutralClickListener;
    private boolean hasEditText;
    private String editTextHint;
    private String editTextPreFilledText;
    private boolean hasEmptyCheck;
    private boolean isPassword;
    /**
     * The line mode ignores this when isPassword is set, because a password field is always single
     * line.
     */
    private boolean isSingleLineInput = true;
    /**
     * Receives the raw, untrimmed typed text after the dialog has been dismissed.
     */
    private ActionItem.OnEditTextInputPostListener onEditTextInputPostListener;

    public AlertDialogBuilder title(@StringRes int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public AlertDialogBuilder titleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public AlertDialogBuilder message(@StringRes int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public AlertDialogBuilder messageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public AlertDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder onPositiveText(@StringRes int positiveTextResId) {
        this.positiveTextResId = positiveTextResId;
        return this;
    }

    public AlertDialogBuilder onNegativeText(@StringRes int negativeTextResId) {
        this.negativeTextResId = negativeTextResId;
        return this;
    }

    public AlertDialogBuilder onPositiveClickListener(DialogInterface.OnClickListener listener) {
        this.onPositiveClickListener = listener;
        return this;
    }

    public AlertDialogBuilder onNegativeClickListener(DialogInterface.OnClickListener listener) {
        this.onNegativeClickListener = listener;
        return this;
    }

    public AlertDialogBuilder onNeutralClickListener(DialogInterface.OnClickListener listener) {
        this.onNeutralClickListener = listener;
        return this;
    }

    public AlertDialogBuilder hasEditText(boolean hasEditText) {
        this.hasEditText = hasEditText;
        return this;
    }

    public AlertDialogBuilder editTextHint(String editTextHint) {
        this.editTextHint = editTextHint;
        return this;
    }

    public AlertDialogBuilder editTextPreFilledText(String editTextPreFilledText) {
        this.editTextPreFilledText = editTextPreFilledText;
        return this;
    }

    public AlertDialogBuilder hasEmptyCheck(boolean hasEmptyCheck) {
        this.hasEmptyCheck = hasEmptyCheck;
        return this;
    }

    public AlertDialogBuilder isPassword(boolean isPassword) {
        this.isPassword = isPassword;
        return this;
    }

    public AlertDialogBuilder isSingleLineInput(boolean isSingleLineInput) {
        this.isSingleLineInput = isSingleLineInput;
        return this;
    }

    public AlertDialogBuilder onEditTextInputPostListener(ActionItem.OnEditTextInputPostListener listener) {
        this.onEditTextInputPostListener = listener;
        return this;
    }

    /**
     * Each call makes a new dialog and input field from the current settings, so the builder can
     * be built again.
     */
    public AlertDialog build(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (titleText != null) {
            builder.setTitle(titleText);
        } else if (titleResId != -1) {
            builder.setTitle(titleResId);
        }
        if (messageText != null) {
            builder.setMessage(messageText);
        } else if (messageResId != -1) {
            builder.setMessage(messageResId);
        }
        // The field is made before the buttons so that setView holds it. It is null when there is
        // no field, and that decides later whether the positive handling is replaced.
        EditText editText = hasEditText ? createEditText(context, builder) : null;
        // For example, with hasEditText true and no text or listener there is still an OK button,
        // because it is the only way to post the input.
        if (positiveTextResId != -1 || onPositiveClickListener != null || hasEditText) {
            builder.setPositiveButton(positiveTextResId != -1 ? positiveTextResId : android.R.string.ok,
                    onPositiveClickListener);
        }
        if (negativeTextResId != -1 || onNegativeClickListener != null) {
            builder.setNegativeButton(negativeTextResId != -1 ? negativeTextResId : android.R.string.cancel,
                    onNegativeClickListener);
        }
        // The neutral button always reads cancel and exists only when its listener is set.
        if (onNeutralClickListener != null) {
            builder.setNeutralButton(android.R.string.cancel, onNeutralClickListener);
        }
        AlertDialog dialog = builder.create();
        // The handler is set in the show listener because getButton only returns the button after
        // the dialog has been shown.
        if (editText != null) {
            // replaces the positive button's click handling, so a refused input keeps the dialog open
            dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                String input = editText.getText().toString();
                // Whitespace-only input such as "  " counts as empty. The error shows on the
                // field, and nothing is dismissed or posted.
                if (hasEmptyCheck && input.trim().isEmpty()) {
                    editText.setError(context.getString(R.string.frame_input_empty));
                    return;
                }
                // The dialog is dismissed first, then the input listener runs, then the positive
                // listener gets BUTTON_POSITIVE, so both see a closed dialog.
                dialog.dismiss();
                if (onEditTextInputPostListener != null) {
                    onEditTextInputPostListener.OnEditTextInputPost(input);
                }
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }));
        }
        return dialog;
    }

    private EditText createEditText(Context context, AlertDialog.Builder builder) {
        EditText editText = new EditText(context);
        editText.setHint(editTextHint);
        if (editTextPreFilledText != null) {
            editText.setText(editTextPreFilledText);
            editText.setSelection(editTextPreFilledText.length());
        }
        // Password wins over multi-line. With isPassword true and isSingleLineInput false, the
        // type is text plus the password variation only.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (isPassword) {
            inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (!isSingleLineInput) {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        // This is called before setInputType, which then applies the full type computed above.
        editText.setSingleLine(isSingleLineInput || isPassword);
        editText.setInputType(inputType);
        // 20 dp of side padding is converted to pixels for the screen density, e.g. 60 px at a
        // density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        // The field is wrapped in a FrameLayout so that the padding insets it from the dialog's
        // edges.
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(editText);
        builder.setView(frame);
        return editText;
    }
}
