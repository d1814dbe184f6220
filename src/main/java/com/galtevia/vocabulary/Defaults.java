/*
 * Holds the default theme and locale as integer constants.
 */
package com.galtevia.vocabulary;

public class Defaults {
    public static final int DEFAULT_THEME = 1;
    public static final int DEFAULT_LOCALE = 1;
}
