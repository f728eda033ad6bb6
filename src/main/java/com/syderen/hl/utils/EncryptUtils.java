/*
 * Decrypts Base64 text with DES in ECB mode with PKCS5 padding, reading the result as UTF-8.
 */
package com.syderen.hl.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 收款码解密：Base64 文本，DES（取 key 的前 8 个字节）
 */
public class EncryptUtils {

    /**
     * 解密，key 不对或不是密文时抛出异常
     */
    public static String decrypt(String data, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws if there are fewer.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
