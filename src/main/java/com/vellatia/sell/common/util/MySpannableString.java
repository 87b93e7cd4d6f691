/*
 * Wraps one SpannableString. The private find collects the start of each non-overlapping
 * occurrence of a word, setColor and setSize lay one span over each occurrence, and
 * getSpannableString hands back the same object with its spans.
 */
package com.vellatia.sell.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Text whose given words are coloured or resized, every occurrence of each word.
 */
public class MySpannableString {

    private final SpannableString spannableString;

    public MySpannableString(String text) {
        spannableString = new SpannableString(text);
    }

    // hex e.g. "#714dff"
    public void setColor(String[] words, String hex) {
        // Color.parseColor throws IllegalArgumentException on an unparsable value, before any span
        // is set.
        int color = Color.parseColor(hex);
        for (String word : words) {
            for (int start : find(word)) {
                // Each occurrence gets a fresh span, because setting the same span object again
                // would move it rather than add a second one.
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // size in dp
    public void setSize(String[] words, int size) {
        for (String word : words) {
            for (int start : find(word)) {
                spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }

    // Start index of every occurrence of word.
    private List<Integer> find(String word) {
        List<Integer> starts = new ArrayList<>();
        String text = spannableString.toString();
        // The search resumes after each match, so "aa" in "aaaa" gives 0 and 2. An empty word
        // starts at -1 and yields nothing; otherwise indexOf("") would keep matching at the same
        // place.
        for (int i = word.isEmpty() ? -1 : text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
            starts.add(i);
        }
        return starts;
    }
}
