package com.vallelia.home.entity;

/**
 * A row of the language list: the name shown and the LanguageType code saved.
 */
public class LanguageBean {
    private final String name;
    private final String languageType;

    public LanguageBean(String name, String languageType) {
        this.name = name;
        this.languageType = languageType;
    }

    public String getName() {
        return name;
    }

    public String getLanguageType() {
        return languageType;
    }
}
