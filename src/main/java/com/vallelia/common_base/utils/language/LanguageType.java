/*
 * Maps each supported language to its code string, which getLanguage returns, giving an empty
 * string instead of null.
 */
package com.vallelia.common_base.utils.language;

public enum LanguageType {
    CHINESE("zh"),//中文
    CHINESE_HK("zh-rHK"),//繁体
    ENGLISH("en"),//英文
    JAPANESE("ja"),//日文
    RUSSIAN("ru"),//俄语
    SPAIN("es"),//西班牙语
    ARABIC("ar");//阿拉伯语
    private String language;

    LanguageType(String language){
        this.language=language;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }
}
