/*
 * Wraps the Baidu OCR SDK for ID-card and bank-card capture as a singleton bound to the context of
 * its first getInstance call. ocrIDCard and ocrBankCard ask for the camera permission, get an OCR
 * access token and start the SDK camera, which writes pic.jpg in app files; the host activity must
 * pass its onActivityResult to dealActivityResult. For ID cards the photo is recognized, its
 * fields are joined with commas, the image is uploaded and the upload's data string is added
 * before OnOcrResult.callBack gets the whole string. For bank cards only the card number is
 * returned. release drops the singleton once a result is delivered.
 */
package com.syderen.payment.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.syderen.payment.net.Constants;
import com.wang.logger.Logger;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduOcrUtils {
    //身份证
    public static final int REQUEST_CODE_ID_CARD = 1157;
    //银行卡
    public static final int REQUEST_CODE_BANK_CARD = 1158;

    /**
     * Cast to Activity for startActivityForResult and to AppCompatActivity for permissions, so it
     * must be an AppCompatActivity.
     */
    private Context mContext;

    /**
     * Lives until release, which runs after a result reaches a set OnOcrResult.
     */
    private static BaiduOcrUtils sBaiduOcrUtils;
    private ProgressDialog mProgressDialog;
    private OnOcrResult mOnOcrResult;
    /**
     * When non-empty it replaces Constants.ROOT_URL as the upload base.
     */
    private String mRootUrl;//有需求控制网络接口


    public void setOnOcrResult(OnOcrResult onOcrResult) {
        mOnOcrResult = onOcrResult;
    }

    /**
     * Creates the instance on the first call only; later context arguments are ignored, so a new
     * activity needs release first to bind itself.
     */
    public static BaiduOcrUtils getInstance(Context context) {
        if (sBaiduOcrUtils == null) {
            sBaiduOcrUtils = new BaiduOcrUtils(context);
        }
        return sBaiduOcrUtils;
    }

    /**
     * Drops the held context, dialog, listener and flow state with the instance; the next
     * getInstance starts from nothing.
     */
    public static void release() {
        sBaiduOcrUtils = null;
    }

    private BaiduOcrUtils(Context context) {
        mContext = context;
    }

    /**
     * Returns the current singleton so calls can be chained.
     */
    public BaiduOcrUtils setRootUrl(String rootUrl) {
        mRootUrl = rootUrl;
        return sBaiduOcrUtils;
    }

    /**
     * Carry the ID-card flow from dealActivityResult through recIDCard to executeUpLoad; each new
     * ID-card capture resets them.
     */
    private String mPicturePath;
    private StringBuilder mStringBuilder;

    /**
     * 身份证拍照
     */
    public BaiduOcrUtils ocrIDCard(final String type) {
        // All the work happens inside granted, under permission request code 114, once the camera
        // permission is given.
        PermissionUtils.getInstance().attach((AppCompatActivity) mContext).requestPermission(114, new PermissionFragment.PermissionResult() {
            @Override
            public void granted(int requestCode) {
                // A token is fetched on every call before the camera opens; a failure goes to
                // OnOcrResult.onError.
                OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken result) {
                        // Paired with CameraNativeHelper.release in dealActivityResult, after a
                        // successful ID-card capture.
                        CameraNativeHelper.init(mContext, OCR.getInstance(mContext).getLicense(),
                                new CameraNativeHelper.CameraNativeInitCallback() {
                                    @Override
                                    public void onError(int errorCode, Throwable e) {
                                        String msg;
                                        // Only codes 10, 11 and 12 get text; any other code is
                                        // logged as its number. The error is only logged, and the
                                        // camera still starts.
                                        switch (errorCode) {
                                            case 10:
                                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                                break;
                                            case 11:
                                                msg = "授权本地质量控制token获取失败";
                                                break;
                                            case 12:
                                                msg = "本地质量控制";
                                                break;
                                            default:
                                                msg = String.valueOf(errorCode);
                                        }
                                        Logger.e(msg + "");
                                    }
                                });
                        // Both flows write to the same pic.jpg, so each capture overwrites the one
                        // before.
                        Intent intent = new Intent(mContext, CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                new File(mContext.getFilesDir(), "pic.jpg").getAbsolutePath());
                        intent.putExtra("nativeEnable",
                                true);
                        // 设置了之后CameraActivity中不再自动初始化和释放模型
                        // 请手动使用CameraNativeHelper初始化和释放模型
                        intent.putExtra("nativeEnableManual",
                                true);
                        // Any type other than "back", null included, captures the front side.
                        if ("back".equals(type)) {
                            intent.putExtra("contentType",
                                    "IDCardBack");
                        } else {
                            intent.putExtra("contentType",
                                    "IDCardFront");
                        }
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_ID_CARD);
                    }

                    @Override
                    public void onError(OCRError error) {
                        Logger.e(error.getMessage() + "");
                        if (mOnOcrResult != null) mOnOcrResult.onError(error.getMessage());
                    }
                }, mContext);
            }
        }, Manifest.permission.CAMERA);
        return sBaiduOcrUtils;
    }

    /**
     * 银行卡拍照
     */
    public BaiduOcrUtils ocrBankCard() {

        PermissionUtils.getInstance().attach((AppCompatActivity) mContext).requestPermission(114, new PermissionFragment.PermissionResult() {
            @Override
            public void granted(int requestCode) {
                OCR.getInstance(mContext).initAccessToken(
                        new OnResultListener<AccessToken>() {
                            @Override
                            public void onResult(AccessToken result) {
                                result.getAccessToken();
                                // The bank-card camera starts without the native quality-control
                                // extras used for ID cards.
                                Intent intent = new Intent(mContext, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        new File(mContext.getFilesDir(), "pic.jpg").getAbsolutePath());
                                intent.putExtra("contentType",
                                        "bankCard");
                                ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
                            }

                            @Override
                            public void onError(OCRError error) {
                                error.printStackTrace();
                                if (mOnOcrResult != null) mOnOcrResult.onError(error.getMessage());
                            }
                        }, mContext);
            }
        }, Manifest.permission.CAMERA);
        return sBaiduOcrUtils;
    }

    /**
     * 调用此方法处理onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void dealActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes and result codes pass through both checks untouched, so the host can
        // forward every result here.
        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK) {
            CameraNativeHelper.release();
            File picture = new File(mContext.getFilesDir(), "pic.jpg");
            // If the camera wrote no file, nothing happens and no dialog appears.
            if (picture.exists()) {
                String picturePath = picture.getAbsolutePath();
                Logger.e("" + picturePath);

                //提示
                if (mProgressDialog == null) {
                    // The dialog is created once and reused across captures until release.
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                mProgressDialog.setMessage("信息识别中");
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

                // Starts a new builder, so nothing is carried over from an earlier capture.
                mPicturePath = picturePath;
                mStringBuilder = new StringBuilder();

                //开始识别
                String contentTypeString = data.getStringExtra("contentType");
                // Turns the camera's contentType extra into the side name the SDK expects, and an
                // unknown value stays empty. For example, IDCardBack gives "back", and the builder
                // starts as "back,".
                String contentType = "";
                if ("IDCardFront".equals(contentTypeString)) {
                    contentType = "front";
                }
                if ("IDCardBack".equals(contentTypeString)) {
                    contentType = "back";
                }
                mStringBuilder.append(contentType + ",");
                recIDCard(contentType, picturePath);
            }
        }

        if (requestCode == REQUEST_CODE_BANK_CARD && resultCode == Activity.RESULT_OK) {
            File picture = new File(mContext.getFilesDir(), "pic.jpg");
            if (picture.exists()) {
                String picturePath = picture.getAbsolutePath();
                Logger.e("" + picturePath);

                //提示
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                mProgressDialog.setMessage("信息识别中");
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

                // Unlike recIDCard, no image quality or direction detection is set here.
                BankCardParams param = new BankCardParams();
                param.setImageFile(new File(picturePath));
                OCR.getInstance(mContext).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                    @Override
                    public void onResult(BankCardResult result) {
                        //关闭提示
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        String.format(
                                "卡号：%s\n" + "类型：%s\n" + "发卡行：%s",
                                result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                        // release runs only when a listener is set; with no listener the singleton
                        // stays alive.
                        if (mOnOcrResult != null) {
                            mOnOcrResult.callBack("" + result.getBankCardNumber());
                            //释放资源
                            release();
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        Logger.e(error.getMessage() + "");
                        //关闭提示
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A recognition error shows a fixed toast and does not call
                        // OnOcrResult.onError, which only reports token failures.
                        Toast.makeText(mContext, "请正确扫描银行卡正面", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Sends the photo with the chosen side, direction detection and quality 20. On success it adds
     * the side's fields and then uploads the photo, so the listener fires only after the upload
     * answers.
     */
    private void recIDCard(String contentType, String picturePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(picturePath));
        // 设置身份证正反面
        param.setIdCardSide(contentType);
        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。
        param.setImageQuality(20);

        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Fields follow the side the SDK reports, not the one requested. Front adds
                    // name and ID number, back adds issue and expiry dates, each followed by a
                    // comma; a front read gives "front,NAME,NUMBER," before the upload data.
                    if ("front".equals(result.getIdCardSide())) {
                        if (!TextUtils.isEmpty(result.getName().toString())) {
                            mStringBuilder.append(result.getName().toString() + ",");
                        }
                        if (!TextUtils.isEmpty(result.getIdNumber().toString())) {
                            mStringBuilder.append(result.getIdNumber().toString() + ",");
                        }
                    }
                    if ("back".equals(result.getIdCardSide())) {
                        if (!TextUtils.isEmpty(result.getSignDate().toString())) {
                            mStringBuilder.append(result.getSignDate().toString() + ",");
                        }
                        if (!TextUtils.isEmpty(result.getExpiryDate().toString())) {
                            mStringBuilder.append(result.getExpiryDate().toString() + ",");
                        }
                    }
                    //关闭提示
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    //上传文件
                    executeUpLoad(new File(mPicturePath));
                }
            }

            @Override
            public void onError(OCRError error) {
                // Shows the SDK message as a toast; OnOcrResult is not called.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void executeUpLoad(File file) {
        // Uploads under the form key "files" to UPLOAD_FILE, using mRootUrl as the base when set,
        // otherwise Constants.ROOT_URL.
        HttpUtils.Load()
                .setUrl(Constants.UPLOAD_FILE)
                .setNetData("BaseUrl", TextUtils.isEmpty(mRootUrl) ? Constants.ROOT_URL : mRootUrl)
                .isShow(false)
                .setUploadKey("files")
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // The server's "data" string goes on last, giving e.g.
                            // "front,NAME,NUMBER,<data>". A parse error prints the stack, and no
                            // callback is delivered.
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            //关闭提示
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            mStringBuilder.append(data);
                            if (mOnOcrResult != null) {
                                mOnOcrResult.callBack("" + mStringBuilder.toString());
                                //释放资源
                                release();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .UpLoadData(mContext, file);
    }

    /**
     * 百度OCR识别回调
     */
    public interface OnOcrResult {
        /**
         * Gets either the comma-joined ID-card string with the upload data, or the bank card
         * number alone.
         */
        void callBack(String content);

        void onError(String msg);//识别未能开始(如授权失败)
    }
}
