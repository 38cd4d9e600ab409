/*
 * Wraps one private SharedPreferences file as a process-wide singleton: App.onCreate calls init,
 * and every caller then goes through getInstance. Writes use apply, so they land in memory at once
 * and on disk later. Reads return fixed defaults for missing keys. Lists are stored as Gson JSON
 * by putList and read back by passing getString's result to parseJsonList.
 */
package com.quamelio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The session's preferences. clearAll is the logout: it empties this file only.
 */
public class PreferenceHelper {
    private static final String NAME = "user_session";
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PreferenceHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity or
        // service passed in.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Each call replaces the instance; before the first call, getInstance returns null.
        instance = new PreferenceHelper(context);
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putStringSet(String key, HashSet<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public <T> void putList(String key, List<T> list) {
        putString(key, gson.toJson(list));
    }

    public String getString(String key) {
        // Missing keys read as an empty string here and as 0 in getInt and getLong, so a stored 0
        // and an absent key look alike.
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public HashSet<String> getStringSet(String key) {
        // The set is returned as a copy, so callers may modify it without touching the set held by
        // SharedPreferences.
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    /** An empty or missing value gives an empty list. */
    public <T> List<T> parseJsonList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // getParameterized builds List of clazz at runtime, so Gson creates elements of clazz
        // rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
