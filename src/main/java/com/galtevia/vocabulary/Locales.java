/*
 * String constants holding the two-letter language codes of the interface languages. LocaleManager
 * keeps them in a fixed order and maps a saved number from 1 to 11 onto them, falling back to
 * English.
 */
package com.galtevia.vocabulary;

/**
 * Language codes of the 11 interface languages; each names its database asset, upper-cased.
 */
public class Locales {
    public static final String Locale_DE = "de";
    public static final String Locale_EN = "en";
    public static final String Locale_DA = "da";
    public static final String Locale_ES = "es";
    public static final String Locale_IS = "is";
    public static final String Locale_IT = "it";
    public static final String Locale_MS = "ms";
    public static final String Locale_NO = "no";
    public static final String Locale_PT = "pt";
    public static final String Locale_SV = "sv";
    public static final String Locale_TR = "tr";
}
