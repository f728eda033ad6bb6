/*
 * Derives a stable device ID by joining eight Build fields with "|" and hashing them into a
 * name-based UUID, so devices with identical build values share the same ID.
 */
package com.syderen.hl.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 由设备的硬件信息算出的伪唯一 ID：同一台设备每次相同，不需要任何权限
     */
    public static String getUniquePsuedoID() {
        String info = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }
}
