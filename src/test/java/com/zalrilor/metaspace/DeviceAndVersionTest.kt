/*
 * Checks version-name parsing, device-id creation and storage, and the integer-parsing and
 * CPU-architecture helpers under Robolectric.
 */
package com.zalrilor.metaspace

import android.content.Context
import com.zalrilor.metaspace.bizgateway.RpcDispatcher
import com.zalrilor.metaspace.device.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceAndVersionTest {
    @Test
    fun parsedVersionReadsDottedNamesWithSuffixes() {
        val plain = AppVersionTracker.ParsedVersion("1.2.3")
        // The expected codes pack minor and patch into two digits each: 1.2.3 gives 10203 and
        // 12.10.5 gives 121005.
        assertEquals(listOf(1, 2, 3), listOf(plain.major, plain.minor, plain.patch))
        assertEquals("10203", plain.versionCode)
        assertEquals("1.2.3", plain.displayVersion)

        val beta = AppVersionTracker.ParsedVersion("12.10.5-beta")
        assertEquals("beta", beta.suffix)
        assertEquals("121005", beta.versionCode)
        assertEquals("12.10.5-beta", beta.displayVersion)

        // A name with no dotted numbers falls back to 0.0.0 and version number 0.
        val none = AppVersionTracker.ParsedVersion("release")
        assertEquals("0.0.0", none.displayVersion)
        assertEquals(0, none.versionNumber)
    }

    @Test
    fun deviceIdIsMadeOnceStoredAndReadBack() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceInfo.encryptMD5("abc"))
        assertTrue(DeviceInfo.getUniqueId().matches(Regex("[0-9a-f]{32}")))
        assertFalse(DeviceInfo.isValidMacAddress(null))
        assertFalse(DeviceInfo.isValidMacAddress(""))
        // This address is rejected along with null and empty ones, while the next one passes.
        assertFalse(DeviceInfo.isValidMacAddress("02:00:00:00:00:00"))
        assertTrue(DeviceInfo.isValidMacAddress("0A:1B:2C:3D:4E:5F"))

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.3"
        AppVersionTracker.init(app)
        // Both the version tracker and the dispatcher's config are set before the provider builds
        // its first header.
        RpcDispatcher.mMsConfig = MSConfig()
        val provider = RpcDispatcher.RpcDataProvider(app)
        val made = provider.commonHeader("ws://gateway", false)["X-DeviceId"]!!
        assertTrue(made.isNotEmpty())
        val prefs = app.getSharedPreferences("##MetaSpace_Device##", Context.MODE_PRIVATE)
        // The first read makes an id and stores it under DEVICE_ID in this preferences file; the
        // second read returns the same one.
        assertEquals(made, prefs.getString("DEVICE_ID", null))
        assertEquals(made, provider.commonHeader("ws://gateway", false)["X-DeviceId"])

        prefs.edit().putString("DEVICE_ID", "stored-id").commit()
        // Clearing the in-memory copy makes the next read go to preferences, so the overwritten
        // value comes back.
        DeviceInfo.cachedDeviceId = null
        assertEquals("stored-id", provider.commonHeader("ws://gateway", false)["X-DeviceId"])
    }

    @Test
    fun parseIntOrDefaultAndCpuArchitecture() {
        assertEquals(42, MetaSpaceUtils.parseIntOrDefault("42", 0))
        // Hex with a 0x prefix is accepted (0x1f is 31); null, empty and trailing junk give the
        // default.
        assertEquals(31, MetaSpaceUtils.parseIntOrDefault("0x1f", 0))
        assertEquals(7, MetaSpaceUtils.parseIntOrDefault(null, 7))
        assertEquals(7, MetaSpaceUtils.parseIntOrDefault("", 7))
        assertEquals(7, MetaSpaceUtils.parseIntOrDefault("4x", 7))
        // No getprop here: the JVM's os.arch answers (amd64 or aarch64 pass through).
        assertEquals(System.getProperty("os.arch").lowercase(), MetaSpaceUtils.getCpuArchitecture())
    }
}
