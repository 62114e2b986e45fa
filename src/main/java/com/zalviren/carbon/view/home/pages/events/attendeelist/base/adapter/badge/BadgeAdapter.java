/*
 * Binds each Badge to one TextView, drawn either as a text tag with the badge's name or as a
 * fixed-size circle, and tints the background with the badge's color string. The display mode and
 * text size are fixed per adapter by the constructor. Lists given to swapItems are sorted by id
 * before the base adapter takes them.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Badge;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.Collections;

public class BadgeAdapter extends BaseRecyclerAdapter<Badge, BadgeViewHolder> {

    /**
     * Pixel size used for both width and height whenever a badge is drawn as a circle.
     */
    private final int circleSize;
    private final boolean isNameVisible;
    private final int textSize;

    public BadgeAdapter() {
        // Names are hidden, and -1 means the text size from the item layout is kept.
        this(false, -1);
    }

    public BadgeAdapter(boolean isNameVisible, int textSize) {
        this.isNameVisible = isNameVisible;
        this.textSize = textSize;
        circleSize = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big);
    }

    @Override
    protected BadgeViewHolder initViewHolder(ViewGroup parentViewGroup, final int viewType) {
        return new BadgeViewHolder(inflateHolderView(parentViewGroup, R.layout.item_badge));
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Badge badge = itemList.get(position);

        ViewGroup.LayoutParams layoutParams = holder.textBadge.getLayoutParams();

        if (isNameVisible) {
            String name = badge.getName();
            if (TextUtilsFrame.isNotEmpty(name)) {
                holder.textBadge.setText(name);
                // -1 is the "no override" sentinel set by the no-argument constructor; any other
                // value is applied as raw pixels.
                if (textSize != -1) {
                    holder.textBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                holder.textBadge.setBackgroundResource(R.drawable.bg_rounded_tag_text);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // A visible-name adapter with an empty or null name falls back to a circle and
                // clears any text left by a recycled holder.
                holder.textBadge.setText("");
                holder.textBadge.setBackgroundResource(R.drawable.bg_rounded_tag);
                layoutParams.width = layoutParams.height = circleSize;
            }
        } else {
            // In hidden-name mode neither text nor background is touched, so the background comes
            // from the item_badge layout.
            layoutParams.width = layoutParams.height = circleSize;
        }

        holder.textBadge.setLayoutParams(layoutParams);

        // The cast requires the background to be a GradientDrawable, and the badge color must be a
        // string Color.parseColor accepts, or this bind throws.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.textBadge.getBackground();
        gradientDrawable.setColor(Color.parseColor(badge.getColor()));
    }


    @Override
    public void swapItems(ArrayList<Badge> insertItemList) {
        if (ListUtils.isListNotEmpty(insertItemList)) {
            // Sorts the caller's list in place by ascending id, for example ids 7, 2, 5 become 2,
            // 5, 7. Null or empty lists go to the base adapter unsorted.
            Collections.sort(insertItemList, (one, two) -> Long.compare(one.getId(), two.getId()));
        }
        super.swapItems(insertItemList);
    }
}
