/*
 * Maps a company type code to a Chinese display name with equals on the constants, so a null code
 * is allowed; only the four Q_ codes have names, and every other value, DOCTOR and PERSON
 * included, gets the generic fallback.
 */
package com.syderen.hl.ui.common;

public class TypeUtils {

    private static final String ROLE_Q_TEAM="Q_TEAM";
    private static final String ROLE_Q_SUPPLY="Q_SUPPLY";
    private static final String ROLE_Q_BUTCHER="Q_BUTCHER";
    private static final String ROLE_Q_FARM="Q_FARM";
    private static final String ROLE_DOCTOR="DOCTOR";
    private static final String ROLE_PERSON="PERSON";

    public static String getNameByCompanyTypeCode(String code){
        if(ROLE_Q_TEAM.equals(code)){
            return "合作社";
        }else if(ROLE_Q_BUTCHER.equals(code)){
            return "屠宰企业";
        }else if(ROLE_Q_FARM.equals(code)){
            return "养殖场";
        }else if(ROLE_Q_SUPPLY.equals(code)){
            return "供应商";
        }
        return "企业类型";
    }
}
