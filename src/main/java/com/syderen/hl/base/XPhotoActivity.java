package com.syderen.hl.base;

/**
 * 带照片选择的界面基类：照片经 PhotoSelectActivity 与 SPConfig.sPhoto 回传
 */
public abstract class XPhotoActivity extends XActivity {
}
