/*
 * Holds one language entry: code, name and sub-name strings plus an int flag value, all set by the
 * constructor.
 */
package com.zenlavex.mediaplayer.hdplayer.ModelClass;

public class LanguageList {
    String language_code, language_name, language_subName;
    int language_flag;

    /**
     * The name comes before the code here, which differs from the field declaration order, so
     * callers must pass the name first.
     */
    public LanguageList(String language_name, String language_code, String language_subName, int language_flag) {
        this.language_name = language_name;
        this.language_code = language_code;
        this.language_subName = language_subName;
        this.language_flag = language_flag;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public int getLanguage_flag() {
        return language_flag;
    }

    public String getLanguage_name() {
        return language_name;
    }

    /**
     * language_subName has no setter, so it stays as given to the constructor.
     */
    public String getLanguage_subName() {
        return language_subName;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLanguage_flag(int language_flag) {
        this.language_flag = language_flag;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }
}
