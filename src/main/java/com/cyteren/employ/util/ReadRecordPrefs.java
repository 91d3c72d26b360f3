/*
 * Keeps the set of strings marked as read under the key voiceRead in the Read preferences file,
 * adding one at a time and returning the whole set.
 */
package com.cyteren.employ.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyteren.employ.ui.base.App;

import java.util.HashSet;
import java.util.Set;

public class ReadRecordPrefs {

    public static ReadRecordPrefs instance;

    public static ReadRecordPrefs getInstance() {
        if (instance == null) {
            instance = new ReadRecordPrefs();
        }
        return instance;
    }

    public void addVoiceRead(String str) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("Read", Context.MODE_PRIVATE);
        Set<String> getSet = sharedPreferences.getStringSet("voiceRead", null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (getSet == null) {
            getSet = new HashSet<>();
        } else {
            // 不能直接修改getStringSet返回的集合，否则不会写入
            getSet = new HashSet<>(getSet);
        }
        // Adding a string that is already present leaves the set unchanged, and commit() writes
        // before returning.
        getSet.add(str);
        editor.putStringSet("voiceRead", getSet);
        editor.commit();
    }


    public Set<String> getVoiceRead() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("Read", Context.MODE_PRIVATE);
        // Returns null before the first add. The set returned is the one the preferences hold, so
        // callers must not modify it.
        return sharedPreferences.getStringSet("voiceRead", null);
    }
}
