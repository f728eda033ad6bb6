// Stand-in for the Baidu OCR SDK: what was read from a bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private final String mBankCardNumber;
    private final BankCardType mBankCardType;
    private final String mBankName;

    public BankCardResult(String bankCardNumber, BankCardType bankCardType, String bankName) {
        mBankCardNumber = bankCardNumber;
        mBankCardType = bankCardType;
        mBankName = bankName;
    }

    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public BankCardType getBankCardType() {
        return mBankCardType;
    }

    public String getBankName() {
        return mBankName;
    }
}
