/*
 * Holds static purchase flags and maps lesson ids to three purchasable sets, deciding whether a
 * lesson or an exam is locked and which set color it shows. Lessons are matched by membership in
 * explicit id lists, exams by Range.contains on id ranges, and ADD_FULL_VERSION unlocks both. The
 * flags are mutable statics, so changing one affects every later lock or color check anywhere in
 * the app.
 */
package com.galtevia.vocabulary;

import com.galtevia.vocabulary.realmModel.Range;

import java.util.Arrays;
import java.util.List;

public class BillingData {

    public static boolean REMOVE_ADS = false;
    public static boolean ADD_SOUND = true;
    public static boolean ADD_TRAINER = true;

    /**
     * Lesson ids per set: set one covers 13 to 24, set two 25 to 36, set three 37 to 98;
     * isLessonLocked reports ids outside all three lists as unlocked.
     */
    static List<Integer> setOne = Arrays.asList(13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24);
    static List<Integer> setTwo = Arrays.asList(25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36);
    static List<Integer> setThree = Arrays.asList(37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98);

    /**
     * Exam id bounds per set; isExamLocked reports ids matched by none of the three ranges as
     * unlocked.
     */
    static Range rangeOne = new Range(502, 1033);
    static Range rangeTwo = new Range(1034, 1691);
    static Range rangeThree = new Range(1692, 5042);

    public static boolean ADD_SET_ONE = false;
    public static boolean ADD_SET_TWO = false;
    public static boolean ADD_SET_THREE = false;
    public static boolean ADD_FULL_VERSION = false;


    public static boolean isQuickLearnLocked() {
        // Because && binds tighter than ||, the condition groups as (ENABLE_SET_LOCKED &&
        // !ADD_SET_ONE) || !ADD_SET_TWO || !ADD_SET_THREE, and a true result is still overridden
        // by ADD_FULL_VERSION.
        if (BuildConfig.ENABLE_SET_LOCKED && !ADD_SET_ONE || !ADD_SET_TWO || !ADD_SET_THREE)
            if (!ADD_FULL_VERSION)
                return true;

        return false;
    }

    public static boolean isExamLocked(int lesson_id) {
        if (ADD_FULL_VERSION)
            return false;

        // Ranges are tried in order one, two, three and the first match decides; for example id
        // 1500 falls in rangeTwo and stays locked until ADD_SET_TWO is set.
        if (rangeOne.contains(lesson_id))
            return !ADD_SET_ONE;
        else if (rangeTwo.contains(lesson_id))
            return !ADD_SET_TWO;
        else if (rangeThree.contains(lesson_id))
            return !ADD_SET_THREE;
        else
            return false;
    }


    public static boolean isLessonLocked(int lesson_id) {
        if (ADD_FULL_VERSION)
            return false;

        if (setOne.contains(lesson_id))
            return !ADD_SET_ONE;
        else if (setTwo.contains(lesson_id))
            return !ADD_SET_TWO;
        else if (setThree.contains(lesson_id))
            return !ADD_SET_THREE;
        else
            return false;
    }

    /**
     * Any id not in set one or two, including ids outside every set, gets the set-three color.
     */
    public static int getSetColor(int lession_id) {
        if (setOne.contains(lession_id))
            return R.color.color_set_one;
        else if (setTwo.contains(lession_id))
            return R.color.color_set_two;
        else
            return R.color.color_set_three;
    }

    /**
     * Same fallback as getSetColor, but tested against the exam ranges instead of the lesson
     * lists.
     */
    public static int getExamColor(int lesson_id) {
        if (rangeOne.contains(lesson_id))
            return R.color.color_set_one;
        else if (rangeTwo.contains(lesson_id))
            return R.color.color_set_two;
        else
            return R.color.color_set_three;
    }

}
