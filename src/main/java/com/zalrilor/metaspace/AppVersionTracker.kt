/*
 * Records the app's installed version name once per process and parses it into numeric parts. init
 * must run first, because it fills the lateinit fields that the lazy parsedVersion reads. It
 * writes the name under "last_app_ver" only when nothing is stored yet, so that key keeps the
 * first version seen. ParsedVersion splits a string into major, minor and patch of up to two
 * digits each, plus a suffix, and derives dotted, numeric and display forms.
 */
package com.zalrilor.metaspace

import android.content.Context
import android.content.SharedPreferences
import com.hiyo.gamebase.log.Log
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object AppVersionTracker {
    private lateinit var sharedPreferences: SharedPreferences
    private val initialized = AtomicBoolean(false)

    private lateinit var originVersionName: String
    /**
     * Reading this before init throws, since originVersionName is still unset; once read, the
     * value stays fixed for the process.
     */
    internal val parsedVersion: ParsedVersion by lazy {
        ParsedVersion(originVersionName)
    }
    private val displayVersion: String by lazy {
        parsedVersion.displayVersion
    }

    fun init(context: Context) {
        // compareAndSet lets only the first caller run the body, so later calls, even with another
        // Context, do nothing.
        if (initialized.compareAndSet(false, true)) {
            sharedPreferences = context.getSharedPreferences("metaspace_use_app", Context.MODE_PRIVATE)
            val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            originVersionName = pkgInfo.versionName ?: ""

            val lastAppVer = sharedPreferences.getString("last_app_ver", "")
            if (lastAppVer.isNullOrEmpty()) {
                sharedPreferences.edit().putString("last_app_ver", originVersionName).apply()
            }
            Log.i(TAG, "init ver[${originVersionName}], last ver[${lastAppVer}]")
        }
    }

    class ParsedVersion(val originVersionName: String) {
        var major: Int = 0
            private set
        var minor: Int = 0
            private set
        var patch: Int = 0
            private set
        var suffix = ""
            private set

        val dottedVersion: String by lazy {
            "$major.$minor.$patch"
        }
        val versionCode: String by lazy {
            try {
                // Minor and patch are padded to two digits, so 1.2.3 gives "10203" and
                // versionNumber gives 10203.
                String.format(Locale.US, "%d%02d%02d", major, minor, patch)
            } catch (e: Exception) {
                ""
            }
        }
        val versionNumber: Int by lazy {
            MetaSpaceUtils.parseIntOrDefault(versionCode, 0)
        }
        /**
         * With a suffix the whole original string is shown, so "1.2.3-beta" stays as it is, while
         * "1.2.3" shows as "1.2.3".
         */
        val displayVersion: String by lazy {
            if (suffix.isEmpty()) {
                dottedVersion
            } else {
                originVersionName
            }
        }

        init {
            // "major.minor.patch" with an optional suffix after '-' or '_'
            val match = Regex("(\\d{1,2})[.](\\d{1,2})[.](\\d{1,2})[-_]?(.*)?").find(originVersionName)
            if (match != null) {
                val groups = match.groups
                major = MetaSpaceUtils.parseIntOrDefault(groups[1]?.value, 0)
                minor = MetaSpaceUtils.parseIntOrDefault(groups[2]?.value, 0)
                patch = MetaSpaceUtils.parseIntOrDefault(groups[3]?.value, 0)
                suffix = groups[4]?.value.orEmpty()
            }
        }
    }

    private const val TAG = "MetaSpace_Ver"
}
