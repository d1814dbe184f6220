/*
 * Product ids of the in-app purchases: a trainer, sound, ad removal, three word sets and a full
 * version.
 */
package com.galtevia.vocabulary.PakTech;

import java.util.Arrays;
import java.util.List;

/**
 * The in-app product ids, and the list that billing is asked about.
 */
public class Constants {
    public static final String ADD_TRAINER_ID = "add_trainer";
    public static final String ADD_SOUND_ID = "add_sound";
    public static final String REMOVE_ADS_ID = "remove_ads";
    public static final String ADD_SET_ONE_ID = "add_set_one";
    public static final String ADD_SET_TWO_ID = "add_set_two";
    public static final String ADD_SET_THREE_ID = "add_set_three";
    public static final String ADD_FULL_VERSION_ID = "add_full_version";

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing at runtime throws. A new
     * product needs its own constant and an entry here.
     */
    public static final List<String> productsList = Arrays.asList(ADD_TRAINER_ID, ADD_SOUND_ID, REMOVE_ADS_ID,
            ADD_SET_ONE_ID, ADD_SET_TWO_ID, ADD_SET_THREE_ID, ADD_FULL_VERSION_ID);
}
