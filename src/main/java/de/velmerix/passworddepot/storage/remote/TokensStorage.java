/*
 * Stores strings, ints and booleans under alias keys in a private SharedPreferences file. The file
 * is opened from the given context on each call. Setters write with apply, and getters return the
 * caller's default for a missing alias.
 */
package de.velmerix.passworddepot.storage.remote;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TokensStorage {

    /**
     * Every instance uses this one file, so an alias written by one storage is visible to all the
     * others.
     */
    private static final String STORAGE_NAME = "SERVICES_TOKENS";

    public void setString(@NonNull Context ctx, @NonNull String alias, @NonNull String val) {
        SharedPreferences sp = ctx.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(alias, val);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public void setInt(@NonNull Context ctx, @NonNull String alias, int val) {
        SharedPreferences sp = ctx.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(alias, val);
        editor.apply();
    }

    public void setBoolean(@NonNull Context ctx, @NonNull String alias, boolean val) {
        SharedPreferences sp = ctx.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(alias, val);
        editor.apply();
    }

    @Nullable
    public String getString(@NonNull Context ctx, @NonNull String alias, @Nullable String dVal) {
        return ctx
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .getString(alias, dVal);
    }

    public int getInt(@NonNull Context ctx, @NonNull String alias, int dVal) {
        return ctx
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .getInt(alias, dVal);
    }

    public boolean getBoolean(@NonNull Context ctx, @NonNull String alias, boolean dVal) {
        return ctx
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .getBoolean(alias, dVal);
    }

}
