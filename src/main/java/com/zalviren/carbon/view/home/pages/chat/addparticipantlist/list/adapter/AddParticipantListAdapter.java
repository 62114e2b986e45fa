/*
 * Binds connections to rows that show the user's name and a check box. The check box only mirrors
 * Connection.isSelected. Taps go to the item click listener passed in, which is expected to flip
 * the flag and refresh the row. The name is formatted from first and last name through the
 * name_surname_holder resource.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;

/**
 * A connection row: the user's name and a check box showing whether it is picked.
 */
public class AddParticipantListAdapter extends BaseRecyclerAdapter<Connection, AddParticipantListAdapter.ParticipantViewHolder> {

    public AddParticipantListAdapter(ItemClickListener<Connection> itemClickListener) {
        super(null, itemClickListener);
    }

    @Override
    protected ParticipantViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantViewHolder(inflateHolderView(parent, R.layout.item_add_participant));
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
        Connection connection = itemList.get(position);
        User user = connection.getUser();
        // First and last name fill the two placeholders of name_surname_holder.
        holder.textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName()));
        // Set on every bind because a recycled holder keeps the checked state of the row it showed
        // before.
        holder.checkSelected.setChecked(connection.isSelected());
    }

    static class ParticipantViewHolder extends BaseRecyclerViewHolder {

        final TextView textName;
        final CheckBox checkSelected;

        ParticipantViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_add_participant_name);
            checkSelected = itemView.findViewById(R.id.check_add_participant);
        }
    }
}
