package com.galtevia.vocabulary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        App.realm = null;
        App.pakPreferenceManager = null;
        App.interstitialCounter = 1;
        SoundManager.expansionFile = null;
        BillingData.REMOVE_ADS = BillingData.ADD_SET_ONE = BillingData.ADD_SET_TWO = BillingData.ADD_SET_THREE = false;
        BillingData.ADD_FULL_VERSION = false;
    }

    PakPreferenceManager preferences() {
        return PakPreferenceManager.getInstance(context);
    }

    SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * What the licence server would answer for a licensed copy; the stand-in never does.
     */
    static void allowLicence(SplashActivity splash) throws Exception {
        Field callback = SplashActivity.class.getDeclaredField("mLicenseCheckerCallback");
        callback.setAccessible(true);
        ((LicenseCheckerCallback) callback.get(splash)).allow(0);
    }

    /**
     * Puts a main expansion file holding these sounds into the OBB folder.
     */
    void expansionFile(String... sounds) throws Exception {
        String name = Helpers.getExpansionAPKFileName(context, true, BuildConfig.VERSION_CODE);
        File file = new File(Helpers.generateSaveFileName(context, name));
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String sound : sounds) {
                zip.putNextEntry(new ZipEntry(sound + ".mp3"));
                zip.write(new byte[]{1, 2, 3});
            }
        }
    }

    /**
     * The start behind the licence, up to the lessons.
     */
    MainActivity main(String... sounds) throws Exception {
        expansionFile(sounds);
        allowLicence(splash());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return next(MainActivity.class);
    }

    /**
     * Starts the activity that the app asked for last, as Android would.
     */
    static <T extends Activity> T next(Class<T> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Lets the app's background threads report back to the main thread.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
