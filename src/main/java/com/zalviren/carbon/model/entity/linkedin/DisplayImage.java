package com.zalviren.carbon.model.entity.linkedin;

import java.util.List;

/**
 * The resolved display image of a LinkedIn profile picture, one element per size.
 */
public class DisplayImage {

    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }
}
