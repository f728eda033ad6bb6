/*
 * Forwards Permissions4M callbacks to ProductDetailActivity. Granted, denied, rationale and
 * settings-intent results for request codes 114 (CALL_PHONE) and 115 (WRITE_EXTERNAL_STORAGE) each
 * go to the activity method of the same kind, with the same code. Results for any other code are
 * dropped without any call.
 */
package com.syderen.hl.ui.main.shop;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class ProductDetailActivity$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<ProductDetailActivity> {

    @Override
    public void granted(ProductDetailActivity source, int code) {
        switch (code) {
            case 114:
                source.granted(114);
                break;
            case 115:
                source.granted(115);
                break;
        }
    }

    @Override
    public void denied(ProductDetailActivity source, int code) {
        switch (code) {
            case 114:
                source.denied(114);
                break;
            case 115:
                source.denied(115);
                break;
        }
    }

    @Override
    public void rationale(ProductDetailActivity source, int code) {
        switch (code) {
            case 114:
                source.rationale(114);
                break;
            case 115:
                source.rationale(115);
                break;
        }
    }

    /**
     * Both codes share one branch and pass the received code and intent through unchanged, so
     * nonRationale gets no hint of which permission was refused.
     */
    @Override
    public void intent(ProductDetailActivity source, int code, Intent intent) {
        switch (code) {
            case 114:
            case 115:
                source.nonRationale(code, intent);
                break;
        }
    }

    @Override
    public void startSyncRequestPermissionsMethod(ProductDetailActivity source) {
        Permissions4M.requestPermission(source, "null", 0);
    }

    @Override
    public boolean customRationale(ProductDetailActivity source, int code) {
        return false;
    }
}
