/*
 * Shows a mixed list of ShakerResultItem rows. Each item's own getItemType picks the header or the
 * user layout. Binding fills the views by the item's class: Header items get their name, and User
 * items get a name line, info text and avatar.
 */
package com.zalviren.carbon.view.home.pages.shake.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.User;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;

/**
 * The shake results: section headers (item type 1) and the people who shook (item type 2).
 */
public class ShakeAdapter extends BaseRecyclerAdapter<ShakerResultItem, ShakeAdapter.ShakeViewHolder> {

    /**
     * Any other item type, including the users' type 2, gets the user row layout.
     */
    private static final int TYPE_HEADER = 1;

    public ShakeAdapter() {
        super(null, null);
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getItemType();
    }

    @Override
    protected ShakeViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ShakeViewHolder(inflateHolderView(parent,
                viewType == TYPE_HEADER ? R.layout.item_shake_header : R.layout.item_shake_user));
    }

    @Override
    public void onBindViewHolder(@NonNull ShakeViewHolder holder, int position) {
        ShakerResultItem item = itemList.get(position);
        // Which views get filled follows the item's class; a Header relies on its item type having
        // picked the header layout, where textHeader is found.
        if (item instanceof Header) {
            holder.textHeader.setText(((Header) item).getName());
        } else if (item instanceof User) {
            User user = (User) item;
            // The name goes through the name_surname_holder string, with the first and the last
            // name as its arguments.
            holder.textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                    user.getFirstName(), user.getLastName()));
            holder.textInfo.setText(user.getInfo());
            // The avatar URL is loaded cropped to a circle, with the placeholder avatar shown
            // meanwhile.
            GlideProvider.loadUrl(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar,
                    RequestOptions.circleCropTransform(),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        }
    }

    /**
     * Views of either row; the ones its layout lacks are null.
     */
    static class ShakeViewHolder extends BaseRecyclerViewHolder {

        final TextView textHeader;
        final ImageView imageAvatar;
        final TextView textName;
        final TextView textInfo;

        ShakeViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up all four ids; which of them resolve depends on the layout
            // chosen in initViewHolder.
            textHeader = itemView.findViewById(R.id.text_shake_header);
            imageAvatar = itemView.findViewById(R.id.image_shake_avatar);
            textName = itemView.findViewById(R.id.text_shake_name);
            textInfo = itemView.findViewById(R.id.text_shake_user_info);
        }
    }
}
