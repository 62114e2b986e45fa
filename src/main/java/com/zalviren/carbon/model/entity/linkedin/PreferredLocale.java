package com.zalviren.carbon.model.entity.linkedin;

/**
 * Locale of a localized LinkedIn field; language + "_" + country keys its localized value.
 */
public class PreferredLocale {

    private String language;
    private String country;

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }
}
