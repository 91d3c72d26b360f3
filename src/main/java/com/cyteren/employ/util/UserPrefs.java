/*
 * Reads and writes the signed-in user's fields in the MineInfo preferences file, one key per
 * field: id, phone, type, uuid, name, a guide flag and RegistrationID. Each method opens the file
 * again, and each save writes synchronously with commit() before returning. Getters return -1 for
 * a missing id or type, null for a missing string and false for the guide flag.
 */
package com.cyteren.employ.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyteren.employ.ui.base.App;

public class UserPrefs {

    /**
     * Created lazily by getInstance; it holds no state, since all data lives in the preferences
     * file.
     */
    public static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public void saveId(int id) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("id", id);
        editor.commit();
    }

    /**
     * Shares the phone key with saveUserInfo, so whichever write runs later wins.
     */
    public void savePhone(String phone) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    /**
     * Writes the four keys in one commit so they change together; id is not touched here.
     */
    public void saveUserInfo(String phone, int type, String uuid, String name) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone", phone);
        editor.putInt("type", type);
        editor.putString("uuid", uuid);
        editor.putString("name",name);
        editor.commit();
    }

    /**
     * Records whether the guide has been shown, and isGuideShown reads it back with false as its
     * default.
     */
    public void saveGuide(boolean isGuideShown) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("guide", isGuideShown);
        editor.commit();
    }

    public int getId() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        // -1 stands for no saved id.
        return sharedPreferences.getInt("id", -1);
    }

    public void saveType(int type) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("type", type);
        editor.commit();
    }

    public void saveName(String name) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", name);
        editor.commit();
    }

    /**
     * The key is spelled RegistrationID both here and in getRegistrationId, and the two must
     * match.
     */
    public void saveRegistrationId(String registerId) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("RegistrationID", registerId);
        editor.commit();
    }

    public boolean isGuideShown() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("guide", false);
    }

    public String getRegistrationId() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        // Null until saveRegistrationId has been called.
        return sharedPreferences.getString("RegistrationID", null);
    }

    public int getType() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        // -1 when no type has yet been saved by saveType or saveUserInfo.
        return sharedPreferences.getInt("type", -1);
    }

    public String getUuid() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        // uuid is written only by saveUserInfo, so this is null before that call.
        return sharedPreferences.getString("uuid", null);
    }

    public String getName() {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("MineInfo", Context.MODE_PRIVATE);
        // name comes from saveName or saveUserInfo, whichever ran last.
        return sharedPreferences.getString("name", null);
    }
}
