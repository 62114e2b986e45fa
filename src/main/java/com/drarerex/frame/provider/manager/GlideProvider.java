package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide.
 */
public class GlideProvider {

    /**
     * Loads url into imageView with all the given options applied in order.
     */
    public static void loadUrl(Context context, String url, ImageView imageView, RequestOptions... requestOptions) {
        RequestOptions options = new RequestOptions();
        for (RequestOptions requestOption : requestOptions) {
            options = options.apply(requestOption);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
