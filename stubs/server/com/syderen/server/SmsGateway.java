// Stand-in of the app's server: the SMS gateway; it keeps the codes it "sends" where tests read them.
package com.syderen.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SmsGateway {
    private final Random mRandom = new Random();
    /** phone -> the last code sent to it */
    private final Map<String, String> mLastCode = new HashMap<>();
    /** phone -> what that code is for ("login", "register"); gone once the code is used */
    private final Map<String, String> mPurpose = new HashMap<>();

    /** Sends a new 6-digit code for one purpose to the phone; it replaces the phone's last code. */
    public synchronized String send(String phone, String purpose) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mLastCode.put(phone, code);
        mPurpose.put(phone, purpose);
        return code;
    }

    /** The last code sent to the phone, or null when none was sent. */
    public synchronized String lastCode(String phone) {
        return mLastCode.get(phone);
    }

    /** True when code is the phone's last code, sent for purpose and not used yet; it is then used up. */
    public synchronized boolean use(String phone, String purpose, String code) {
        if (code == null || !code.equals(mLastCode.get(phone)) || !purpose.equals(mPurpose.get(phone))) {
            return false;
        }
        mPurpose.remove(phone);
        return true;
    }

    /** Uses up code wherever it is a phone's unused last code for purpose; answers those phones. */
    public synchronized List<String> useAnywhere(String purpose, String code) {
        List<String> phones = new ArrayList<>();
        for (String phone : new ArrayList<>(mLastCode.keySet())) {
            if (use(phone, purpose, code)) {
                phones.add(phone);
            }
        }
        return phones;
    }
}
