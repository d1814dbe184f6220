package com.galtevia.vocabulary.realmModel;

import io.realm.annotations.PrimaryKey;

/**
 * A word in the database's language (Deutsch) with its French (Franz). Marked is stored as "1" or
 * "0", Status as "correct" or "wrong" once answered.
 */
public class Word {
    @PrimaryKey
    private int Id;
    private String Deutsch;
    private String Franz;
    private String LektionName;
    private int Lesson;
    private String Marked;
    private String Status;

    public String getDeutsch() {
        return Deutsch;
    }

    public String getFranz() {
        return Franz;
    }

    public String getLektionName() {
        return LektionName;
    }

    public void setLesson(int lesson) {
        Lesson = lesson;
    }

    public boolean isMarked() {
        return "1".equals(Marked);
    }

    public void setMarked(boolean marked) {
        Marked = marked ? "1" : "0";
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * The name of the word's sound in the expansion file: the French word in lower case, each run of
     * other characters than letters and digits as one underscore.
     */
    public String parseFranz() {
        return Franz.trim().toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", "_");
    }
}
