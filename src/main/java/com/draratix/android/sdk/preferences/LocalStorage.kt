package com.draratix.android.sdk.preferences

import android.content.Context
import android.content.SharedPreferences

import com.draratix.android.sdk.annotation.RetainMethodSignature

import com.draratix.android.sdk.core.js.JsEngine

/**
 * Provides access to local storage for the JS engine, backed by shared preferences.
 *
 * @param appContext the application context for supplying shared preferences to on-device storage.
 * @param jsEngine the js engine to add the localStorage interface onto.
 */
class LocalStorage(
    appContext: Context,
    jsEngine: JsEngine
) {

    /**
     * Opened on first getItem or setItem, not at construction; the default synchronized lazy gives
     * every caller the same instance.
     */
    val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences("DraraTix Preferences", Context.MODE_PRIVATE)
    }

    init {
        // Scripts reach this object under the name draraTixLocalStorage and call getItem and setItem
        // on it.
        jsEngine.addJavascriptInterface(this, "draraTixLocalStorage")
    }

    /**
     * Will retrieve the stored item with the given key. There is one special exception,
     * the "ad_id_opted_out" key will return "false" if otherwise unset.
     *
     * @param key the item key that we want to get.
     * @return either the string value of the shared preferences if it's set, or null if it's unset.
     */
    @RetainMethodSignature
    fun getItem(key: String): String? {
        // check for ad_id_opted_out and return "false" if unset
        val defValue = if (key == "ad_id_opted_out") "false" else null
        return preferences.getString(key, defValue)
    }

    /**
     * Will store the item with the given values into the shared preferences.
     *
     * @param key the item key that we want to store
     * @param value the item value that we want to store
     */
    @RetainMethodSignature
    fun setItem(key: String, value: String) {
        // apply() updates the in-memory values at once, so a following getItem sees the new value
        // while the disk write finishes in the background.
        preferences.edit().putString(key, value).apply()
    }
}
