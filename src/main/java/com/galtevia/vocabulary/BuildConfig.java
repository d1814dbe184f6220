package com.galtevia.vocabulary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.visunia.french";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "visuniafrench";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "5.3.2 b01 c40";

 public static final int PERCENTAGE_TO_PASS_EXAM = 80;
  public static final int LEARNER_BASE_DELAY = 3;
  public static final boolean SOUND_PFRANZ_IGNORE = true;
  public static final boolean MANUAL_POINTS_CALCULATION_FOR_EXAM = true;
  public static final boolean IN_APP_REMOVE_ADS = true;

  public static final boolean SHOW_GDRP = true;


  public static final boolean IN_APP_ADD_SOUND = false;
  public static final boolean IN_APP_ADD_TRAINER = false;


  public static final boolean ENABLE_SET_LOCKED = true;
 public static final boolean ENABLE_MULTI_LANGUAGE = true;
  public static final boolean ENABLE_LICENSE_CHECK = true;
}
