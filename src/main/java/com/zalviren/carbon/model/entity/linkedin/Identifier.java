package com.zalviren.carbon.model.entity.linkedin;

/**
 * Where an image size can be fetched; identifier is its url.
 */
public class Identifier {

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
