/*
 * Binds the text_title view to the fragment's textTitle after the base class's bindings are made,
 * and on unbind clears that field before the base unbinding.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_ViewBinding;

public class ParticipantListFragment_ViewBinding extends BaseAttendeeListFragment_ViewBinding {
    private ParticipantListFragment target;

    @UiThread
    public ParticipantListFragment_ViewBinding(ParticipantListFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the layout has no text_title view of type TextView.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ParticipantListFragment target = this.target;
        if (target == null) {
            // A second unbind call throws here, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;

        super.unbind();
    }
}
