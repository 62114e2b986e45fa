package com.zalviren.carbon.model.entity.linkedin;

import com.google.gson.annotations.SerializedName;

/**
 * LinkedIn profile picture; the "displayImage~" key holds the resolved image of the projection.
 */
public class ProfilePicture {

    @SerializedName("displayImage~")
    private DisplayImage displayImage;

    public DisplayImage getDisplayImage() {
        return displayImage;
    }
}
