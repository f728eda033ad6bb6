/*
 * Global click debounce: isFastClick returns true for any call within 1000 ms of the last accepted
 * click. Only accepted clicks move the timestamp, so taps every 500 ms are accepted every other
 * time.
 */
package com.syderen.eastbasemodule.utils.action;

/**
 * 点击工具
 */
public class ClickUtil {

    public static class MG_ClickTool {
        private static final long INTERVAL = 1000;
        private static long sLastClick;

        /**
         * 距上次点击不到 1 秒为连点（返回 true，这次点击不算）
         */
        public static boolean isFastClick() {
            long now = System.currentTimeMillis();
            boolean fast = now - sLastClick < INTERVAL;
            if (!fast) {
                sLastClick = now;
            }
            return fast;
        }
    }
}
