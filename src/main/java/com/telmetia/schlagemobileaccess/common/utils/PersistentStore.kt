package com.telmetia.schlagemobileaccess.common.utils

import android.content.Context

/**
 * Values that outlive the app's process, kept in SharedPreferences.
 */
class PersistentStore(context: Context) {
    private val preferences = context.getSharedPreferences("persistent_store", Context.MODE_PRIVATE)

    fun save(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
