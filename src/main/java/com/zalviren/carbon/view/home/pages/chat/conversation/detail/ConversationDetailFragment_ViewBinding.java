/*
 * Binds the multi-state layout and the notification switch of ConversationDetailFragment from its
 * layout, and wires the report text to onReportClick. Unbind clears the fields and the click
 * listener. Unbind may run only once; a second call throws.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ConversationDetailFragment_ViewBinding implements Unbinder {
  private ConversationDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131428406;

  @UiThread
  public ConversationDetailFragment_ViewBinding(final ConversationDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_conversation_detail, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.switchChatNotification = Utils.findRequiredViewAsType(source, R.id.switch_chat_notification, "field 'switchChatNotification'", Switch.class);
    view = Utils.findRequiredView(source, R.id.text_report_action, "method 'onReportClick'");
    view2131428406 = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap opens the report dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.switchChatNotification = null;

    // Removing the listener stops a late click from reaching the unbound fragment.
    view2131428406.setOnClickListener(null);
    view2131428406 = null;
  }
}
