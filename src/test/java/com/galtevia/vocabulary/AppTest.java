/*
 * Base for Robolectric tests that drive the app through its real start-up. Each test begins with
 * the static state of an app process reset. Helpers build an expansion zip, grant the licence,
 * follow started activities in turn and open ClassActivity directly with chosen extras. Page
 * helpers find the ViewPager's current fragment by its adapter tag, and settle lets background
 * threads post back before assertions.
 */
package com.galtevia.vocabulary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.com.melvonia.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (App, then the launcher SplashActivity) and follows it from there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Robolectric's application, which the helpers use for preferences, files and expansion paths.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Static fields outlive a single test in the same JVM, so each one is reset as a fresh
        // process would hold it. Otherwise an open Realm or bought sets from an earlier test would
        // carry over.
        App.realm = null;
        App.pakPreferenceManager = null;
        App.interstitialCounter = 1;
        SoundManager.expansionFile = null;
        BillingData.REMOVE_ADS = BillingData.ADD_SET_ONE = BillingData.ADD_SET_TWO = BillingData.ADD_SET_THREE = false;
        BillingData.ADD_FULL_VERSION = false;
    }

    PakPreferenceManager preferences() {
        // A new wrapper over the same default preferences the app reads.
        return PakPreferenceManager.getInstance(context);
    }

    SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * What the licence server would answer for a licensed copy; the stand-in never does.
     */
    static void allowLicence(SplashActivity splash) throws Exception {
        // The callback field is private, so reflection reaches it; renaming that field breaks this
        // helper.
        Field callback = SplashActivity.class.getDeclaredField("mLicenseCheckerCallback");
        callback.setAccessible(true);
        ((LicenseCheckerCallback) callback.get(splash)).allow(0);
    }

    /**
     * Puts a main expansion file holding these sounds into the OBB folder.
     */
    void expansionFile(String... sounds) throws Exception {
        // Same name and folder that SoundManager.initExpansionFile computes, so the app finds this
        // file.
        String name = Helpers.getExpansionAPKFileName(context, true, BuildConfig.VERSION_CODE);
        File file = new File(Helpers.generateSaveFileName(context, name));
        // The OBB folder may not exist yet on a fresh test file system.
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String sound : sounds) {
                zip.putNextEntry(new ZipEntry(sound + ".mp3"));
                // isSoundAvailable looks only at entry names, not at these bytes.
                zip.write(new byte[]{1, 2, 3});
            }
        }
    }

    /**
     * The start behind the licence, up to the lessons.
     */
    MainActivity main(String... sounds) throws Exception {
        expansionFile(sounds);
        // The zip is written first so it is in place before SplashActivity runs.
        allowLicence(splash());
        // Runs the main-thread tasks that fall due within the next 500 ms of looper time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return next(MainActivity.class);
    }

    /**
     * ClassActivity over a lesson, or over predefined words, with these extras.
     */
    ClassActivity classActivity(boolean answerMode, String... extras) throws Exception {
        // Every activity built here gets the lesson name Greetings; predefined-word extras are
        // added on top.
        Intent intent = new Intent(context, ClassActivity.class).putExtra(ClassActivity.ARGS_ANSWER_MODE, answerMode)
                .putExtra(ClassActivity.ARGS_LESSON_NAME, "Greetings");
        // Extras come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        ClassActivity activity = Robolectric.buildActivity(ClassActivity.class, intent).setup().get();
        // Lets background loading finish before the caller reads pages.
        settle();
        return activity;
    }

    static View page(ClassActivity activity) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so the current item's fragment is found by that tag.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + activity.mViewPager.getCurrentItem()).getView();
    }

    static String pageText(ClassActivity activity) {
        return ((TextView) page(activity).findViewById(R.id.page_text)).getText().toString();
    }

    static void click(View view) throws InterruptedException {
        // performClick runs the listener at once; settle then lets any work it posted run.
        view.performClick();
        settle();
    }

    static int background(View view) {
        // Throws ClassCastException unless the background is a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    JSONObject stored(String name) throws Exception {
        // Reads a JSON file that the app wrote to its files folder, decoded as UTF-8.
        return new JSONObject(new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), "UTF-8"));
    }

    /**
     * Starts the activity that the app asked for last, as Android would.
     */
    static <T extends Activity> T next(Class<T> activity) {
        // Each call consumes one recorded intent, and the next call sees the one after it. The
        // result is null when nothing is left, and the next line then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once when the app started a different activity than the caller expects.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Lets the app's background threads report back to the main thread.
     */
    static void settle() throws InterruptedException {
        // Twenty rounds of 10 ms give background threads about 200 ms. The main looper is drained
        // after each round so their posts run in order.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
