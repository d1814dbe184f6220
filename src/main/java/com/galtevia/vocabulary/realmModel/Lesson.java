package com.galtevia.vocabulary.realmModel;

import io.realm.annotations.PrimaryKey;

/**
 * A lesson, built from the distinct LektionName of the words; Tried once it was opened.
 */
public class Lesson {
    @PrimaryKey
    private int Id;
    private String Name;
    private boolean Tried;

    public Lesson() {
    }

    public Lesson(int id, String name) {
        Id = id;
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setTried(boolean tried) {
        Tried = tried;
    }
}
