// Stand-in for the com.wang screen adaptation library: loadView keeps the layout's own sizes (no design-size scaling).
package com.wang.screenadaptation;

import android.view.ViewGroup;

public class ScreenAdapterTools {
    private static ScreenAdapterTools sInstance;

    /** 不需要先初始化 */
    public static ScreenAdapterTools getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenAdapterTools();
        }
        return sInstance;
    }

    /** 布局尺寸已按 dimens 给出, 这里不再缩放 */
    public void loadView(ViewGroup view) {
    }
}
