/*
 * Sets up process-wide state for the Android app and exposes it through static fields and helpers.
 * The static initializer loads the native library. attachBaseContext and onConfigurationChanged
 * apply the stored locale. onCreate records the debuggable flag, initializes Realm, takes the key
 * from native code and starts mobile ads. getRealm relies on Realm.init having run in onCreate
 * first.
 */
package us.com.melvonia;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.galtevia.vocabulary.PakTech.LocaleManager;
import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.google.android.gms.ads.MobileAds;
import com.visunia.french.R;

import io.realm.Realm;

import java.util.Random;

public class App extends Application {

    public static PakPreferenceManager pakPreferenceManager;

    static {
        try {
            // Runs once when the class loads, before onCreate calls stringFromJNI; a load failure
            // is only logged.
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            Log.e("LoadJniLib", "Error: Could not load native library: " + e.getMessage());
        }
    }

    public static int interstitialCounter = 0;
    private static boolean isDebug;
    private static String DB_NAME = "BACKUP";
    public static String KEY = "";
    public static Realm realm;
    static Random ran = new Random();
    public static int width = 0;
    public static int height = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
        MultiDex.install(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.setLocale(this);
    }

    void setDebugStatus() {
        // A nonzero masked bit means the manifest marks the app debuggable; the result is cached
        // for isDebug().
        isDebug = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static Realm getRealm() {
        // Opens the default Realm lazily on first call and returns that same instance afterward.
        if (realm == null)
            realm = Realm.getDefaultInstance();
        return realm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setDebugStatus();
        Realm.init(this);
        KEY = stringFromJNI();
        // Keeps the first 64 characters; substring throws if the native string is shorter.
        KEY = KEY.substring(0, 64);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

    }

    public native String stringFromJNI();

    public static boolean showAd() {
        // nextInt(3) yields 0, 1 or 2, so roughly one call in three returns true.
        return ran.nextInt(3) == 0;
    }

    public static boolean isS8() {
        // For example, 2960 by 1440 passes, while both fields still at 0 give false.
        return (height >= 2960 && width >= 1440);
    }

    public static int getCurrentTheme(Context context) {
        if (pakPreferenceManager == null) {
            pakPreferenceManager = PakPreferenceManager.getInstance(context);
        }
        return pakPreferenceManager.getTheme();
    }
}
