/*
 * Pins BillingData's purchase lock rules by flipping its static purchase flags and checking which
 * lesson ids, exam ids and colours come back. The flags are shared static state, so the @After
 * method clears them and every test can start from nothing bought.
 */
package com.galtevia.vocabulary;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lock rules as BillingData writes them.
 */
public class BillingDataTest {

    /**
     * Clears the four purchase flags after every test. REMOVE_ADS is left alone because no test in
     * this class sets it.
     */
    @After
    public void unpaid() {
        BillingData.ADD_SET_ONE = BillingData.ADD_SET_TWO = BillingData.ADD_SET_THREE = BillingData.ADD_FULL_VERSION = false;
    }

    @Test
    public void lessonSetsLockUntilTheirSetOrTheFullVersionIsBought() {
        // Lesson ids fall into bands checked at both ends: 12 is free, 13–24, 25–36 and 37–98 are
        // locked while unpaid, and 99 lies past the last band and is open.
        assertFalse(BillingData.isLessonLocked(12));
        assertTrue(BillingData.isLessonLocked(13) && BillingData.isLessonLocked(24));
        assertTrue(BillingData.isLessonLocked(25) && BillingData.isLessonLocked(36));
        assertTrue(BillingData.isLessonLocked(37) && BillingData.isLessonLocked(98));
        assertFalse(BillingData.isLessonLocked(99));
        // Buying set two opens only its own band: 25 unlocks while 13 and 37 stay locked. The
        // full-version flag then opens every band at once.
        BillingData.ADD_SET_TWO = true;
        assertTrue(BillingData.isLessonLocked(13) && BillingData.isLessonLocked(37));
        assertFalse(BillingData.isLessonLocked(25));
        BillingData.ADD_FULL_VERSION = true;
        assertFalse(BillingData.isLessonLocked(13) || BillingData.isLessonLocked(37));
    }

    @Test
    public void examRangesIncludeTheirBounds() {
        // Exam ids use their own bands, 502–1033, 1034–1691 and 1692–5042, each checked at both
        // ends. 501 and 5043 fall outside every band and stay open.
        assertFalse(BillingData.isExamLocked(501));
        assertTrue(BillingData.isExamLocked(502) && BillingData.isExamLocked(1033));
        assertTrue(BillingData.isExamLocked(1034) && BillingData.isExamLocked(1691));
        assertTrue(BillingData.isExamLocked(1692) && BillingData.isExamLocked(5042));
        assertFalse(BillingData.isExamLocked(5043));
        // Set one opens only 502–1033. 1034 belongs to the next band and stays locked until the
        // full version is set.
        BillingData.ADD_SET_ONE = true;
        assertFalse(BillingData.isExamLocked(502) || BillingData.isExamLocked(1033));
        assertTrue(BillingData.isExamLocked(1034));
        BillingData.ADD_FULL_VERSION = true;
        assertFalse(BillingData.isExamLocked(1034) || BillingData.isExamLocked(5042));
    }

    @Test
    public void quickLearnNeedsAllThreeSetsOrTheFullVersion() {
        // Quick learn stays locked while any set is missing: sets two and three alone are not
        // enough, and all three unlock it. The full version alone, after sets one and two are
        // cleared again, unlocks it too.
        assertTrue(BillingData.isQuickLearnLocked());
        BillingData.ADD_SET_TWO = BillingData.ADD_SET_THREE = true;
        assertTrue(BillingData.isQuickLearnLocked());
        BillingData.ADD_SET_ONE = true;
        assertFalse(BillingData.isQuickLearnLocked());
        BillingData.ADD_SET_ONE = BillingData.ADD_SET_TWO = false;
        BillingData.ADD_FULL_VERSION = true;
        assertFalse(BillingData.isQuickLearnLocked());
    }

    @Test
    public void coloursFallBackToSetThree() {
        // Lessons and exams map their first two bands to their own colours. Ids outside those
        // bands, shown here by 37, 1692 and the free id 1, all get the set-three colour.
        assertEquals(R.color.color_set_one, BillingData.getSetColor(13));
        assertEquals(R.color.color_set_two, BillingData.getSetColor(25));
        assertEquals(R.color.color_set_three, BillingData.getSetColor(37));
        assertEquals(R.color.color_set_three, BillingData.getSetColor(1));
        assertEquals(R.color.color_set_one, BillingData.getExamColor(502));
        assertEquals(R.color.color_set_two, BillingData.getExamColor(1691));
        assertEquals(R.color.color_set_three, BillingData.getExamColor(1692));
        assertEquals(R.color.color_set_three, BillingData.getExamColor(1));
    }
}
