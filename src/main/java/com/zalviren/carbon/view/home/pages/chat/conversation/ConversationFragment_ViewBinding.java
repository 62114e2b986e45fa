/*
 * Looks up the five views that ConversationFragment uses in its inflated layout and assigns them
 * to the fragment's fields, then clears those fields again on unbind. The constructor runs on the
 * UI thread and needs a view tree that contains every listed id. A binding can be unbound only
 * once.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.layer.atlas.AtlasAddressBar;
import com.layer.atlas.AtlasHistoricMessagesFetchLayout;
import com.layer.atlas.AtlasMessageComposer;
import com.layer.atlas.AtlasMessagesRecyclerView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout change fails here rather than as a later null field.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_message_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.atlasAddressBar = Utils.findRequiredViewAsType(source, R.id.conversation_launcher, "field 'atlasAddressBar'", AtlasAddressBar.class);
    target.atlasHistoricMessagesFetchLayout = Utils.findRequiredViewAsType(source, R.id.historic_sync_layout, "field 'atlasHistoricMessagesFetchLayout'", AtlasHistoricMessagesFetchLayout.class);
    target.atlasMessagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'atlasMessagesRecyclerView'", AtlasMessagesRecyclerView.class);
    target.atlasMessageComposer = Utils.findRequiredViewAsType(source, R.id.message_composer, "field 'atlasMessageComposer'", AtlasMessageComposer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.multiStateFrameLayout = null;
    target.atlasAddressBar = null;
    target.atlasHistoricMessagesFetchLayout = null;
    target.atlasMessagesRecyclerView = null;
    target.atlasMessageComposer = null;
  }
}
