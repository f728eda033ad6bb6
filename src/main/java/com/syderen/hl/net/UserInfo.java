/*
 * Holds the current user's profile in one shared object that screens read and update through
 * getters and setters. getInstance() returns the object created when the class loads, and clean()
 * swaps in a fresh empty one, for example on logout. A reference taken before clean() keeps
 * pointing at the old object and its old data, so callers should call getInstance() again rather
 * than cache it. New objects start with Java defaults: 0 for ints, null for strings and false for
 * booleans, except isAuth, which starts at -1.
 */
package com.syderen.hl.net;

public class UserInfo {

    private int userID;
    /**
     * All strings start as null, not "", so callers must null-check them before use, unlike the ""
     * defaults in SPConfig.
     */
    private String userName, userPhone,
            bankAccount,userSafeName,userSafeCard,userSafeCard2,userSafePhone,userGradeName_1,userGradeName_2,userGradeName_3;

    /**
     * The three grade ids and CustomerID start at 0, so a 0 cannot tell "unset" apart from a real
     * id of 0.
     */
    private int userType,userGradeID_1,userGradeID_2,userGradeID_3, CustomerID;
    private boolean isLogin, isBankAccountOpen;
    /**
     * -1 keeps an unset authentication state distinct from 0; isPrimary has no such marker and
     * starts at 0.
     */
    private int isAuth = -1,isPrimary;
    private String CustomerName,customerPhone,invitationCode;



    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static UserInfo instance = new UserInfo();

    public static UserInfo getInstance() {
        return instance;
    }
    public static void clean(){
        // Replaces the shared object instead of clearing its fields, which resets every value,
        // isAuth back to -1 included.
        instance = new UserInfo();
    }


    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        // The field is named CustomerName with a capital C, so the parameter needs no this.
        // qualifier.
        CustomerName = customerName;
    }

    public int getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(int isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        // The field isLogin is written through setLogin, following the usual boolean property
        // pattern, and read through isLogin().
        isLogin = login;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isBankAccountOpen() {
        return isBankAccountOpen;
    }

    public void setBankAccountOpen(boolean bankAccountOpen) {
        isBankAccountOpen = bankAccountOpen;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getUserSafeName() {
        return userSafeName;
    }

    public void setUserSafeName(String userSafeName) {
        this.userSafeName = userSafeName;
    }

    public String getUserSafeCard() {
        return userSafeCard;
    }

    public void setUserSafeCard(String userSafeCard) {
        this.userSafeCard = userSafeCard;
    }

    public String getUserSafeCard2() {
        return userSafeCard2;
    }

    public void setUserSafeCard2(String userSafeCard2) {
        this.userSafeCard2 = userSafeCard2;
    }

    public String getUserSafePhone() {
        return userSafePhone;
    }

    public void setUserSafePhone(String userSafePhone) {
        this.userSafePhone = userSafePhone;
    }

    public int getUserGradeID_1() {
        return userGradeID_1;
    }

    public void setUserGradeID_1(int userGradeID_1) {
        this.userGradeID_1 = userGradeID_1;
    }

    public int getUserGradeID_2() {
        return userGradeID_2;
    }

    public void setUserGradeID_2(int userGradeID_2) {
        this.userGradeID_2 = userGradeID_2;
    }

    public int getUserGradeID_3() {
        return userGradeID_3;
    }

    public void setUserGradeID_3(int userGradeID_3) {
        this.userGradeID_3 = userGradeID_3;
    }

    public String getUserGradeName_1() {
        return userGradeName_1;
    }

    public void setUserGradeName_1(String userGradeName_1) {
        this.userGradeName_1 = userGradeName_1;
    }

    public String getUserGradeName_2() {
        return userGradeName_2;
    }

    public void setUserGradeName_2(String userGradeName_2) {
        this.userGradeName_2 = userGradeName_2;
    }

    public String getUserGradeName_3() {
        return userGradeName_3;
    }

    public void setUserGradeName_3(String userGradeName_3) {
        this.userGradeName_3 = userGradeName_3;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        // Writes the capitalised CustomerID field; the lower-case parameter name keeps the two
        // distinct.
        CustomerID = customerID;
    }
}
