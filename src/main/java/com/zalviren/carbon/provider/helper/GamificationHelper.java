/*
 * Builds the gamification page URL from a string resource, adding as query parameters the session
 * token when one is present, the accent colour, the app id and the given event and component ids.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.HashMap;
import java.util.Map;

public class GamificationHelper {
    protected static final String TAG = GamificationHelper.class.getSimpleName();

    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_COMPONENT_ID = "component_id";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_COLOR = "color";

    public static String getGamificationPageUrl(long eventId, long componentId) {
        Logger.d(TAG, "getGamificationPageUrl() called");

        String url = ResourceHelper.getStringById(R.string.socio_gamification_url);

        Map<String, String> params = new HashMap<>();
        SessionManager sessionManager = CarbonApp.getInstance().getAppComponent().sessionManager();

        if (sessionManager != null) {
            String token = sessionManager.getToken();

            if (TextUtilsFrame.isNotEmpty(token)) {
                params.put(GamificationHelper.KEY_TOKEN, token);
            }
        }

        // substring(3) drops the first three characters of the colour string before a '#' is put
        // back; for example '#FF3366CC' would become '#3366CC'.
        String colorAccent = "#" + ResourceHelper.getColorByIdAsString(R.color.color_accent).substring(3);

        params.put(GamificationHelper.KEY_COLOR, colorAccent);
        params.put(GamificationHelper.KEY_APP_ID, String.valueOf(CarbonAppInfoHelper.getAppId()));
        params.put(GamificationHelper.KEY_EVENT_ID, String.valueOf(eventId));
        params.put(GamificationHelper.KEY_COMPONENT_ID, String.valueOf(componentId));

        return OpenUriProvider.addQueriesToUrl(url, params);
    }
}
