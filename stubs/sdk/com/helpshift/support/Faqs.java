/*
 * Stand-in for the support SDK's FAQ store (the SDK's 7.x generation is not served, and its server is
 * not here): the sections and their questions come from faqs.json beside this file, read from the
 * class path.
 */
package com.helpshift.support;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Faqs {
    private static Faqs loaded;

    private List<SectionSeed> sections;

    /**
     * The seed, read once.
     */
    public static synchronized Faqs load() {
        if (loaded == null) {
            try (Reader reader = new InputStreamReader(Faqs.class.getResourceAsStream("faqs.json"), StandardCharsets.UTF_8)) {
                loaded = new Gson().fromJson(reader, Faqs.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("faqs.json", e);
            }
        }
        return loaded;
    }

    public ArrayList<Section> sections() {
        ArrayList<Section> result = new ArrayList<>();
        for (SectionSeed seed : sections) {
            ArrayList<String> questionIds = new ArrayList<>();
            for (Question question : seed.questions) {
                questionIds.add(question.publishId);
            }
            result.add(new Section(seed.publishId, seed.title, questionIds));
        }
        return result;
    }

    public Question question(String publishId) {
        for (SectionSeed seed : sections) {
            for (Question question : seed.questions) {
                if (question.publishId.equals(publishId)) {
                    return question;
                }
            }
        }
        return null;
    }

    /**
     * The questions whose question or answer holds the query, ignoring case, each as a result that
     * carries its own id.
     */
    public ArrayList<Section> search(String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<Section> hits = new ArrayList<>();
        for (SectionSeed seed : sections) {
            for (Question question : seed.questions) {
                if ((question.question + "\n" + question.answer).toLowerCase(Locale.ROOT).contains(needle)) {
                    ArrayList<String> questionIds = new ArrayList<>();
                    questionIds.add(question.publishId);
                    hits.add(new Section(question.publishId, question.question, questionIds));
                }
            }
        }
        return hits;
    }

    public static final class Question {
        public String publishId;
        public String question;
        public String answer;
    }

    private static final class SectionSeed {
        String publishId;
        String title;
        List<Question> questions;
    }
}
