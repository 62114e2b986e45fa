/*
 * Opens an OpenUrlItem's url: urls containing "http" and marked "inApp" go to the provider's
 * openUrl, every other url goes to the static openActionView with the context, and an empty url
 * does nothing.
 */
package com.zalviren.carbon.provider.helper;

import android.content.Context;

import com.zalviren.carbon.model.entity.OpenUrlItem;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class OpenUrlItemHelper {

    public synchronized static void openUrlItem(Context context, OpenUriProvider openUriProvider, OpenUrlItem openUrlItem) {
        String url = openUrlItem.getUrl();

        if (TextUtilsFrame.isNotEmpty(url)) {

            if (url.contains("http") && "inApp".equals(openUrlItem.getWebPlatform())) {
                openUriProvider.openUrl(url);
            } else {
                OpenUriProvider.openActionView(context, url);
            }
        }
    }
}
