// Stand-in for the Layer SDK: a user as Layer knows them (one object per user id in the process).
package com.layer.sdk.messaging;

import android.net.Uri;

public class Identity {

    private final String userId;
    String displayName;
    String avatarImageUrl;

    Identity(String userId) {
        this.userId = userId;
    }

    public Uri getId() {
        return Uri.parse("layer:///identities/" + Uri.encode(userId));
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    @Override
    public String toString() {
        return "Identity{" + userId + ", " + displayName + "}";
    }
}
