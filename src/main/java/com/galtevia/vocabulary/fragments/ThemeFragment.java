/*
 * Settings screen where the user picks one of eight themes, one of eleven content locales and
 * whether sound plays automatically. The current values are read from PakPreferenceManager when
 * the view is created and written back when the apply button is pressed. onCreateView binds the
 * views, loads the stored values and checks the matching radio buttons through selectTheme and
 * setLocale. applyAndSave turns the checked buttons back into numbers and saves them. Only when
 * the locale number changed does it close the App realm and run setupRealmConfig, setDefaultConfig
 * and fillLessons in that order, switching the default Realm file before the activity is
 * recreated.
 */
package com.galtevia.vocabulary.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtevia.vocabulary.Locales;
import com.galtevia.vocabulary.PakTech.LocaleManager;
import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.galtevia.vocabulary.PakTech.RelativeRadioGroup;
import com.galtevia.vocabulary.R;
import com.galtevia.vocabulary.realmModel.Lesson;
import com.galtevia.vocabulary.realmModel.Word;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import us.com.melvonia.App;
import us.com.melvonia.MyMigratoin;

public class ThemeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stored theme number, loaded in onCreateView; applyAndSave uses its own local variable
     * instead.
     */
    int theme = 1;
    boolean autoPlaySound = false;
    /**
     * Locale number shared by two methods: setLocale loads it from preferences, and applyAndSave
     * overwrites it from the checked button and compares it with the stored value.
     */
    int locale = 0;
    @BindView(R.id.radioButton1)
    AppCompatRadioButton radioButton1;
    @BindView(R.id.radioButton2)
    AppCompatRadioButton radioButton2;
    @BindView(R.id.radioButton3)
    AppCompatRadioButton radioButton3;
    @BindView(R.id.radioButton4)
    AppCompatRadioButton radioButton4;
    @BindView(R.id.radioButton5)
    AppCompatRadioButton radioButton5;
    @BindView(R.id.radioButton6)
    AppCompatRadioButton radioButton6;
    @BindView(R.id.radioButton7)
    AppCompatRadioButton radioButton7;
    @BindView(R.id.radioButton8)
    AppCompatRadioButton radioButton8;
    @BindView(R.id.radioGroup)
    RelativeRadioGroup radioGroup;
    @BindView(R.id.rbLocale1)
    AppCompatRadioButton rbLocale1;
    @BindView(R.id.rbLocale2)
    AppCompatRadioButton rbLocale2;
    @BindView(R.id.rbLocale3)
    AppCompatRadioButton rbLocale3;
    @BindView(R.id.rbLocale4)
    AppCompatRadioButton rbLocale4;
    @BindView(R.id.rbLocale5)
    AppCompatRadioButton rbLocale5;
    @BindView(R.id.rbLocale6)
    AppCompatRadioButton rbLocale6;
    @BindView(R.id.rbLocale7)
    AppCompatRadioButton rbLocale7;
    @BindView(R.id.rbLocale8)
    AppCompatRadioButton rbLocale8;
    @BindView(R.id.rbLocale9)
    AppCompatRadioButton rbLocale9;
    @BindView(R.id.rbLocale10)
    AppCompatRadioButton rbLocale10;
    @BindView(R.id.rbLocale11)
    AppCompatRadioButton rbLocale11;
    @BindView(R.id.radioGroupLocale)
    RelativeRadioGroup radioGroupLocale;
    @BindView(R.id.applyAndSave)
    FancyButton applyAndSave;
    @BindView(R.id.switchAutoSound)
    Switch switchAutoSound;
    @BindView(R.id.tvAutoSoundDescription)
    TextView tvAutoSoundDescription;
    /**
     * Assigned in onCreateView, so applyAndSave and the Realm helpers depend on the view having
     * been created first.
     */
    PakPreferenceManager preferenceManager;
    private String mParam1;
    private String mParam2;

    public ThemeFragment() {
    }

    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static ThemeFragment newInstance(String param1, String param2) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.applyAndSave)
    public void applyAndSave(View v) {
        // The default label shares the radioButton1 case, so an unknown id, or -1 when nothing is
        // checked, saves theme 1.
        int theme;
        switch (radioGroup.getCheckedRadioButtonId()) {
            default:
            case R.id.radioButton1:
                theme = 1;
                break;
            case R.id.radioButton2:
                theme = 2;
                break;
            case R.id.radioButton3:
                theme = 3;
                break;
            case R.id.radioButton4:
                theme = 4;
                break;
            case R.id.radioButton5:
                theme = 5;
                break;
            case R.id.radioButton6:
                theme = 6;
                break;
            case R.id.radioButton7:
                theme = 7;
                break;
            case R.id.radioButton8:
                theme = 8;
                break;
        }

        // There is no default here: when no locale button matches, the field keeps the value
        // setLocale loaded, so the comparison below sees no change.
        switch (radioGroupLocale.getCheckedRadioButtonId()) {
            case R.id.rbLocale1:
                locale = 1;
                break;
            case R.id.rbLocale2:
                locale = 2;
                break;
            case R.id.rbLocale3:
                locale = 3;
                break;
            case R.id.rbLocale4:
                locale = 4;
                break;
            case R.id.rbLocale5:
                locale = 5;
                break;
            case R.id.rbLocale6:
                locale = 6;
                break;
            case R.id.rbLocale7:
                locale = 7;
                break;
            case R.id.rbLocale8:
                locale = 8;
                break;
            case R.id.rbLocale9:
                locale = 9;
                break;
            case R.id.rbLocale10:
                locale = 10;
                break;
            case R.id.rbLocale11:
                locale = 11;
                break;
        }
        preferenceManager.setAutoSound(switchAutoSound.isChecked());
        preferenceManager.saveTheme(theme);


        // Example: a stored 3 with rbLocale5 checked gives 5, which is saved and triggers the
        // Realm switch. Choosing the stored locale again skips the switch.
        if (preferenceManager.getLocale() != locale) {
            preferenceManager.saveLocale(locale);

            {
                Realm realm = App.getRealm();
                realm.close();
                App.realm = null;

                setupRealmConfig();
            }
        }

        // The recreate is requested only after every preference write above has happened.
        getActivity().recreate();

        Toast.makeText(getActivity(), R.string.updated, Toast.LENGTH_SHORT).show();
    }

    private void setupRealmConfig() {
        // LocaleManager.getLocale turns the stored number into a locale string. The chain keeps
        // that string only if it equals one of the eleven Locales constants, and otherwise falls
        // back to Locale_EN.
        String fileName = LocaleManager.getLocale(preferenceManager.getLocale());
        if (fileName.equals(Locales.Locale_DA))
            fileName = Locales.Locale_DA;
        else if (fileName.equals(Locales.Locale_DE))
            fileName = Locales.Locale_DE;
        else if (fileName.equals(Locales.Locale_EN))
            fileName = Locales.Locale_EN;
        else if (fileName.equals(Locales.Locale_ES))
            fileName = Locales.Locale_ES;
        else if (fileName.equals(Locales.Locale_IS))
            fileName = Locales.Locale_IS;
        else if (fileName.equals(Locales.Locale_IT))
            fileName = Locales.Locale_IT;
        else if (fileName.equals(Locales.Locale_MS))
            fileName = Locales.Locale_MS;
        else if (fileName.equals(Locales.Locale_NO))
            fileName = Locales.Locale_NO;
        else if (fileName.equals(Locales.Locale_PT))
            fileName = Locales.Locale_PT;
        else if (fileName.equals(Locales.Locale_SV))
            fileName = Locales.Locale_SV;
        else if (fileName.equals(Locales.Locale_TR))
            fileName = Locales.Locale_TR;
        else fileName = Locales.Locale_EN;

        // The upper-cased string serves as both the Realm file name and the name of the bundled
        // asset the file is copied from.
        setDefaultConfig(fileName.toUpperCase());
    }

    /**
     * Builds the Lesson table from Word rows the first time the default Realm has none, and
     * otherwise only closes the instance it opened.
     */
    private void fillLessons() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(Lesson.class).findAll().size() == 0) {
            realm.beginTransaction();
            realm.delete(Lesson.class);
            // Returns one Word per distinct LektionName. Lessons get ids 1, 2, 3 and so on in the
            // order this query returns, so three distinct names give ids 1 to 3.
            RealmResults<Word> distinctLessons = realm.where(Word.class).distinct("LektionName").findAll();
            for (int i = 0; i < distinctLessons.size(); i++) {
                Word word = distinctLessons.get(i);
                Lesson lesson = new Lesson(i + 1, word.getLektionName());
                realm.copyToRealm(lesson);
            }
            realm.commitTransaction();

            // A second transaction queries the Lesson rows committed just before and links every
            // Word to its lesson by matching the name and storing the lesson id.
            realm.beginTransaction();
            for (Lesson lesson : realm.where(Lesson.class).findAll()) {
                RealmResults<Word> words = realm.where(Word.class).equalTo("LektionName", lesson.getName()).findAll();
                for (Word word : words) {
                    word.setLesson(lesson.getId());
                }
            }
            realm.commitTransaction();
            // The instance is closed before compactRealm, which compacts only when no instance of
            // that configuration is open.
            realm.close();

            Realm.compactRealm(Realm.getDefaultConfiguration());

        } else {
            realm.close();
        }
    }

    private void setDefaultConfig(String activeLocale) {

        // The config names the file after activeLocale and copies it from the asset of the same
        // name on first open. It applies MyMigratoin when the stored schema is older than 38. Any
        // exception from building, setting or filling is caught below and ignored, so applyAndSave
        // still goes on to recreate the activity and show its toast.
        try {
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name(activeLocale)
                    .assetFile(activeLocale)
                    .migration(new MyMigratoin())
                    .schemaVersion(38L)
                    .build();

            // Replacing the default makes Realm.getDefaultInstance, including the call in
            // fillLessons, open the new locale's file.
            Realm.removeDefaultConfiguration();
            Realm.setDefaultConfiguration(config);
            fillLessons();

        } catch (Exception exc) {
        }

    }

    /**
     * Sets the resources' locale from a language string. Null or empty uses the device default. A
     * dashed form splits into language and region with the region's first character dropped, so
     * "pt-rBR" gives language pt and region BR, and any parts after the second are ignored.
     * Anything else becomes a language-only locale.
     */
    public static void changeLocale(Activity activity, String lang) {
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        if (lang == null || lang.length() == 0) {
            conf.locale = Locale.getDefault();
        } else {
            if (lang.indexOf('-') != -1) {
                String[] parts = lang.split("-");
                conf.locale = new Locale(parts[0], parts[1].substring(1));
            } else {
                conf.locale = new Locale(lang);
            }
        }
        res.updateConfiguration(conf, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        // Binding has to come first, since every view field used below stays null until then.
        ButterKnife.bind(this, view);

        preferenceManager = PakPreferenceManager.getInstance(getActivity());
        theme = preferenceManager.getTheme();
        autoPlaySound = preferenceManager.getAutoSound();
        // The listener is attached before setChecked so that a stored true updates the
        // description. If the stored value matches the switch's current state, no change event
        // fires and the layout's own text stays.
        switchAutoSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tvAutoSoundDescription.setText(getResources().getString(R.string.auto_sound_description_on));
                else
                    tvAutoSoundDescription.setText(getResources().getString(R.string.auto_sound_description_off));
            }
        });
        switchAutoSound.setChecked(autoPlaySound);
        selectTheme(theme);

        setLocale();
        return view;
    }

    /**
     * Numbers outside 1 to 11 leave every locale button as the layout set it, though the group is
     * still made visible.
     */
    private void setLocale() {
        locale = preferenceManager.getLocale();

        radioGroupLocale.setVisibility(View.VISIBLE);
        switch (locale) {
            case 1:
                rbLocale1.setChecked(true);
                break;
            case 2:
                rbLocale2.setChecked(true);
                break;
            case 3:
                rbLocale3.setChecked(true);
                break;
            case 4:
                rbLocale4.setChecked(true);
                break;
            case 5:
                rbLocale5.setChecked(true);
                break;
            case 6:
                rbLocale6.setChecked(true);
                break;
            case 7:
                rbLocale7.setChecked(true);
                break;
            case 8:
                rbLocale8.setChecked(true);
                break;
            case 9:
                rbLocale9.setChecked(true);
                break;
            case 10:
                rbLocale10.setChecked(true);
                break;
            case 11:
                rbLocale11.setChecked(true);
                break;
        }
    }

    /**
     * Maps theme numbers 1 to 8 onto the buttons in order; any other number checks none of them.
     */
    private void selectTheme(int theme) {
        switch (theme) {
            case 1:
                radioButton1.setChecked(true);
                break;
            case 2:
                radioButton2.setChecked(true);
                break;
            case 3:
                radioButton3.setChecked(true);
                break;
            case 4:
                radioButton4.setChecked(true);
                break;
            case 5:
                radioButton5.setChecked(true);
                break;
            case 6:
                radioButton6.setChecked(true);
                break;
            case 7:
                radioButton7.setChecked(true);
                break;
            case 8:
                radioButton8.setChecked(true);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public void onButtonPressed(Uri uri) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
