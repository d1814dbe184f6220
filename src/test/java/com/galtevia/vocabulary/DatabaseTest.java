/*
 * Checks how the splash start builds and keeps the lesson database. A fresh install creates 13
 * lessons with ids 1 to 13 and 26 words, and a second start keeps saved changes such as the tried
 * flag. A stored EN file with an older version number is upgraded and its lessons rebuilt.
 */
package com.galtevia.vocabulary;

import com.galtevia.vocabulary.realmModel.Lesson;
import com.galtevia.vocabulary.realmModel.Word;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTest {

    @Test
    public void freshInstallBuildsTheLessonsOnce() throws Exception {
        splash();
        Realm realm = Realm.getDefaultInstance();
        List<String> names = new ArrayList<>();
        for (Lesson lesson : realm.where(Lesson.class).findAll()) {
            // Lesson ids must run 1, 2, 3 and so on in query order. Each word's LektionName must
            // equal the name of the lesson its Lesson id points to.
            assertEquals(names.size() + 1, lesson.getId());
            names.add(lesson.getName());
            for (Word word : realm.where(Word.class).equalTo("Lesson", lesson.getId()).findAll())
                assertEquals(lesson.getName(), word.getLektionName());
        }
        assertEquals(13, names.size());
        assertEquals("Greetings", names.get(0));
        assertEquals(26, realm.where(Word.class).findAll().size());
        assertEquals(2, realm.where(Word.class).equalTo("Lesson", 13).findAll().size());
        assertEquals("the train", realm.where(Word.class).equalTo("Lesson", 13).findFirst().getDeutsch());
        // Setting tried before the second splash() shows that the build does not run again and
        // overwrite saved state.
        realm.beginTransaction();
        realm.where(Lesson.class).findFirst().setTried(true);
        realm.commitTransaction();
        realm.close();

        splash();
        assertEquals(13, stored("EN").getJSONArray("Lesson").length());
        assertTrue(stored("EN").getJSONArray("Lesson").getJSONObject(0).getBoolean("Tried"));
    }

    @Test
    public void anOlderFileIsMigratedAndItsLessonsRebuilt() throws Exception {
        // The file is written by hand with version 37, one lesson named Gone, and one word whose
        // LektionName is Kept.
        Files.write(new File(context.getFilesDir(), "EN").toPath(), ("{\"version\":37,"
                + "\"Lesson\":[{\"Id\":1,\"Name\":\"Gone\"}],"
                + "\"Word\":[{\"Id\":7,\"Deutsch\":\"hello\",\"Franz\":\"bonjour\",\"LektionName\":\"Kept\",\"Lesson\":1}]}").getBytes());
        splash();
        JSONObject stored = stored("EN");
        // After splash the version reads 38 and there is still one lesson. It is now named Kept,
        // taken from the word's LektionName, instead of the old lesson entry's Gone.
        assertEquals(38, stored.getInt("version"));
        assertEquals(1, stored.getJSONArray("Lesson").length());
        assertEquals("Kept", stored.getJSONArray("Lesson").getJSONObject(0).getString("Name"));
    }
}
