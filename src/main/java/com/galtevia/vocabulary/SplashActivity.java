/*
 * Runs the startup sequence before the main screen opens. onCreate records the screen size, sets
 * the locale on first launch and opens a per-language Realm database, building Lesson rows from
 * the words if none exist yet. It then starts an asynchronous license check whose callback drives
 * the remaining steps in order: storage permission, a check that the expansion sound file exists,
 * and a billing query that sets BillingData purchase flags. After a 500 ms delay it opens
 * MainActivity. A refused license or a missing expansion file ends in a dialog instead.
 */
package com.galtevia.vocabulary;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.PakTech.Constants;
import com.galtevia.vocabulary.PakTech.LocaleManager;
import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.galtevia.vocabulary.billing.BillingItem;
import com.galtevia.vocabulary.billing.BillingProvider;
import com.galtevia.vocabulary.model.XAPKFile;
import com.galtevia.vocabulary.realmModel.Lesson;
import com.galtevia.vocabulary.realmModel.Word;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.List;

import us.com.melvonia.App;
import us.com.melvonia.MyMigratoin;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends BaseActivity implements IDownloaderClient {
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Kept so that an earlier missing-expansion dialog still on screen can be dismissed before a
     * new one is built.
     */
    AlertDialog alertDialog;
    private IStub mDownloaderClientStub;
    /**
     * Created when the activity is constructed, so runnables posted to it run on the main thread
     * even when license callbacks arrive on another thread.
     */
    private Handler mHandler = new Handler();
    private LicenseChecker mChecker;
    private LicenseCheckerCallback mLicenseCheckerCallback;
    PakPreferenceManager pakPreferenceManager;
    BillingProvider billinProvider;
    // Generate 20 random bytes, and put them here.
    private static final byte[] SALT = new byte[]{ // single bytes
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Set by the delayed runnable in moveToNextEpisode so that MainActivity is started at most
     * once, even if that method runs more than once.
     */
    boolean isActivityOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen and no-title are window features, so they are set before setContentView fixes
        // the window decor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setThemes(this,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size in pixels is stored in static fields on App so other code can read it
        // without a Context.
        App.height = metrics.heightPixels;
        App.width = metrics.widthPixels;

        if (App.isS8()) {

            ((ImageView) findViewById(R.id.splah_imageview)).setImageResource(R.drawable.s8);
        }


        // Construct the LicenseCheckerCallback. The library calls this when done.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();


        // Construct the LicenseChecker with a policy.
        String deviceID= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mChecker = new LicenseChecker(
                this, new ServerManagedPolicy(this,
                new AESObfuscator(SALT, getPackageName(), deviceID)),
               "YOUR_BASE64_PUBLIC_KEY" // Your public licensing key.
        );
        // The Realm database is chosen and prepared here, before the license check starts, so it
        // is ready whichever way the check ends.
        setUpLocale();

        // Only starts the check; everything after it runs from MyLicenseCheckerCallback.
        doCheck();
        Log.e("SplashActivity","OnCreate");
    }

    private void setUpLocale() {
        pakPreferenceManager = PakPreferenceManager.getInstance(this);
        if (pakPreferenceManager.isIstTime()) {
            LocaleManager.setupDefaultLocale(this);
            pakPreferenceManager.setFirstTimeFalse();
        }
        setupRealmConfig();
    }
    /**
     * Receives the outcome of mChecker.checkAccess: allow continues startup with the permission
     * step, dontAllow shows the store dialog, and applicationError shows a toast and closes the
     * activity.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

        @Override
        public void allow(int policyReason) {
            Log.e(TAG, "line:114:allow");
            checkPermisions();
        }

        @Override
        public void dontAllow(int policyReason) {
            Log.e(TAG, "line:119:dontAllow");
            showLicenseError();
        }

        @Override
        public void applicationError(int errorCode) {
            // If the activity is already closing, it shows no toast and does not call finish
            // again.
            if (isFinishing()) {
                return;
            }
            Log.e(TAG, "line:138:applicationError:"+errorCode);


             // The error code is inserted into the application_error string resource before it is
             // shown as a toast.
             String result = String.format(getString(R.string.application_error), errorCode);
            displayResult(result);
            finish();
        }

        private void displayDialog(final boolean showRetry) {
            mHandler.post(new Runnable() {
                public void run() {
                    setProgressBarIndeterminateVisibility(false);
                    showDialog(showRetry ? 1 : 0);
                }
            });

        }
    }


    private  void setupRealmConfig() {

        // Maps the stored locale to one of the supported Locales constants. Any value that matches
        // none of them, such as an unsupported language, falls back to Locales.Locale_EN. The
        // result is upper-cased and used as the database name.
        String lang =LocaleManager.getLocale(pakPreferenceManager.getLocale());

         if(lang.equals(Locales.Locale_DE))
             lang=Locales.Locale_DE;
         else if (lang.equals(Locales.Locale_EN))
             lang=Locales.Locale_EN;
         else if (lang.equals(Locales.Locale_DA))
            lang=Locales.Locale_DA;
         else if (lang.equals(Locales.Locale_ES))
            lang=Locales.Locale_ES;
         else if (lang.equals(Locales.Locale_IS))
             lang=Locales.Locale_IS;
         else if (lang.equals(Locales.Locale_IT))
             lang=Locales.Locale_IT;
         else if (lang.equals(Locales.Locale_MS))
             lang=Locales.Locale_MS;
         else if (lang.equals(Locales.Locale_NO))
             lang=Locales.Locale_NO;
         else if (lang.equals(Locales.Locale_PT))
             lang=Locales.Locale_PT;
         else if (lang.equals(Locales.Locale_SV))
             lang=Locales.Locale_SV;
         else if (lang.equals(Locales.Locale_TR))
             lang=Locales.Locale_TR;
         else
             lang=Locales.Locale_EN;

         lang=lang.toUpperCase();
         setDefaultConfig(lang);


   }

    private void setDefaultConfig(String locale){
        {

            // The same upper-cased name is used for the Realm file and for the bundled asset, so
            // each language opens its own database, first copied from the asset of that name.
            // Schema version 38 with MyMigratoin upgrades files that have an older version.
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name(locale)
                    .assetFile(locale)
                    .migration(new MyMigratoin())
                    .schemaVersion(38L)
                    .build();
            // The previous default is replaced so that every later Realm.getDefaultInstance,
            // including fillLessons and other screens, opens this language's database.
            Realm.removeDefaultConfiguration();
            Realm.setDefaultConfiguration(config);

            fillLessons();
        }
    }
    private void fillLessons() {
        Realm realm = Realm.getDefaultInstance();
        // Lessons are built only when the table is empty, which in effect means once per database
        // file.
        if (realm.where(Lesson.class).findAll().size() == 0) {

            realm.beginTransaction();
            realm.delete(Lesson.class);


            // One Word per distinct LektionName, so each lesson name yields exactly one Lesson.
            List<Word> wordsFound = realm.where(Word.class).distinct("LektionName").findAll();
            for (int i = 0; i < wordsFound.size(); i++) {
                // Lesson ids start at 1 and follow the order of the distinct query. For example,
                // names A and B give Lesson(1, A) and Lesson(2, B).
                realm.copyToRealm(new Lesson(i + 1, wordsFound.get(i).getLektionName()));
            }
            realm.commitTransaction();
            realm.beginTransaction();
            // Each word is then linked to its lesson by matching names. Continuing the example,
            // every Word whose LektionName is B gets lesson id 2.
            for (Lesson lesson : realm.where(Lesson.class).findAll()) {
                for (Word word : realm.where(Word.class).equalTo("LektionName", lesson.getName()).findAll())
                    word.setLesson(lesson.getId());
            }
            realm.commitTransaction();
            realm.close();


            // Compaction runs after close because Realm can only compact a file that has no open
            // instances.
            Realm.compactRealm(Realm.getDefaultConfiguration());
        } else {
            realm.close();
        }
    }

        void checkPermisions() {
            // The storage permission is checked and requested only when SDK_INT equals M exactly.
            // On any other level the flow goes straight to the expansion file check.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            } else
                validateExpansionFiles();
        } else
            validateExpansionFiles();

    }
    private void writeEncrypteCopy() {
        Realm.compactRealm(Realm.getDefaultConfiguration());
        File encryptedFile = new File(this.getFilesDir(),"BACKUP.encrypted");
        // Writes an encrypted copy of the App Realm to BACKUP.encrypted in internal storage, using
        // the bytes of App.KEY as the key, after compacting the default Realm.
        App.getRealm().writeEncryptedCopyTo(encryptedFile, App.KEY.getBytes());



    }
    private boolean checkPermission() {



        return ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }


    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                // An empty grantResults array, as when the request is cancelled, is treated like a
                // denial and closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    validateExpansionFiles();
                    Log.d("permission", "granted");
                } else {
                    finish();
                }
                break;

        }

    }
    private void validateExpansionFiles() {


        // SoundManager looks up the expansion file. A null expansionFile afterwards means it was
        // not found, and startup stops at a Quit dialog.
        SoundManager.initExpansionFile(getApplicationContext());

        SoundManager.instance(this);
        if (SoundManager.expansionFile == null) {
            if (null != alertDialog && alertDialog.isShowing()) {
                // Close the previous dialog
                alertDialog.dismiss();
            }
            alertDialog =
                    new AlertDialog.Builder(this).create();

            alertDialog.setMessage(getResources().getString(R.string.error_missing_expansion));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Quit",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Quitting finishes the activity and then ends the whole process.
                            finish();
                            System.exit(0);
                        }
                    });
            alertDialog.show();
        }else{
            // Billing is queried only after the expansion file is present.
            startBillingProcess();
        }


    }
    private void startBillingProcess() {


        // The callback passes each returned BillingItem to checkItemPaid. It then moves on to
        // MainActivity even when the list is null, so billing failures do not block startup. The
        // boolean argument is not read, and the lambda returns null as its required result.
        billinProvider = new BillingProvider(this, "YOUR_BASE64_PUBLIC_KEY", Constants.productsList,  (list, aBoolean) -> {
            if(list!=null)
            {
                for(BillingItem item : list)
                {
                    checkItemPaid(item);
                }
            }

            moveToNextEpisode();

            return null;
        } );

    }
    private void checkItemPaid(BillingItem item) {

        // Each product id is compared with every constant and sets the matching static BillingData
        // flag to true. Flags are only ever set here, never cleared, and an unknown id changes
        // nothing.
        if(item.getProductId().equals(Constants.ADD_TRAINER_ID))
        {
            BillingData.ADD_TRAINER=true;
        }
        if(item.getProductId().equals(Constants.ADD_SOUND_ID))
        {
            BillingData.ADD_SOUND=true;
        }
        if(item.getProductId().equals(Constants.REMOVE_ADS_ID))
        {
            BillingData.REMOVE_ADS=true;
        }
        if(item.getProductId().equals(Constants.ADD_SET_ONE_ID))
        {
            BillingData.ADD_SET_ONE=true;
        }
        if(item.getProductId().equals(Constants.ADD_SET_TWO_ID))
        {
            BillingData.ADD_SET_TWO=true;
        }
        if(item.getProductId().equals(Constants.ADD_SET_THREE_ID))
        {
            BillingData.ADD_SET_THREE=true;
        }
        if(item.getProductId().equals(Constants.ADD_FULL_VERSION_ID))
        {
            BillingData.ADD_FULL_VERSION=true;
        }


    }
    /**
     * Describes the one expected expansion file: the main file uploaded against version 40 of the
     * APK, with a size of 238483530 bytes.
     */
    private XAPKFile[] xAPKS = {
            new XAPKFile(
                    true, // true signifies a main file
                    40, // the version of the APK that the file was uploaded
                    // against
                    238483530L // the length of the file in bytes
            )


    };
    /**
     * Go through each of the APK Expansion files defined in the structure above
     * and determine if the files are present and match the required size.
     *
     * @return true if they are present.
     */
    public boolean expansionFilesDelivered() {
        for (XAPKFile xf : xAPKS) {
            String fileName = Helpers.getExpansionAPKFileName(this, xf.mIsMain, xf.mFileVersion);
            // Helpers builds the expected file name from the main flag and version and compares
            // the file on disk with the exact byte size. Any missing or mismatched file gives
            // false.
            if (!Helpers.doesFileExist(this, fileName, xf.mFileSize, false))
                return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        // Download progress is only printed; the other downloader callbacks do nothing.
        System.out.println("" + progress);
    }
    @Override
    public void onDownloadStateChanged(int newState) {

    }

    @Override
    public void onServiceConnected(Messenger m) {
    }

    private void doCheck()
    {
		/* Set the progress bar to indeterminate and visible.
         */
        setProgressBarIndeterminateVisibility(true);
        // Call checkAccess() on the LicenseChecker object.
        mChecker.checkAccess(mLicenseCheckerCallback);

    }

    private void displayResult(final String result)
    {
        //Post a Runnable that updates the UI to avoid errors.
        mHandler.post(new Runnable()
        {
            public void run()
            {
                setProgressBarIndeterminateVisibility(false);
                Toast.makeText(SplashActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The unlicensed dialog has two ways out: OK opens the store page for this package, and Cancel
     * closes the splash screen.
     */
    private void showLicenseError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.unlicensed_dialog_title));
        builder.setMessage(getString(R.string.unlicensed_dialog_body));
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openMyApp();

            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        builder.show();
    }


    private void openMyApp() {

        final String appPackageName = getPackageName();
        try {
            // The market: scheme is tried first. If no app handles it, ActivityNotFoundException
            // switches to the https store URL. The splash activity finishes in both cases.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
        finish();

    }

    private void moveToNextEpisode() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {

            @Override
            public void run() {
                if (!isActivityOpen) {
                    isActivityOpen = true;
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    // MainActivity receives STATUS set to true.
                    intent.putExtra("STATUS", true);
                    startActivity(intent);
                    finish();
                    return;
                }
            }


        };

        // MainActivity opens 500 ms after billing returns.
        handler.postDelayed(r, 500);
    }

}
