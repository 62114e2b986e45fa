package com.zalviren.carbon.model.entity.linkedin;

import java.util.List;

/**
 * One size of a LinkedIn display image.
 */
public class Element {

    private List<Identifier> identifiers;

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }
}
