/*
 * Holds the signed-in user's profile as Gson reads it from user/info. Gson sets the private fields
 * directly by their @SerializedName keys. The getters and setters let the rest of the app read and
 * change the copy it keeps. The class is Serializable with a fixed serial version, so a stored
 * copy reads back while the fields stay compatible.
 */
package com.garvarex.exchange.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user from user/info. authLevel: 0 under review, 1 verified, 2/3 not verified;
 * googleStatus and isOpenMobileCheck: 1 on, 0 off; accountStatus: 0 normal, 1 trade and withdraw
 * frozen, 2 trade frozen, 3 withdraw frozen.
 */
public class UserInfoData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id, googleStatus, isOpenMobileCheck and accountStatus read 0 when absent, which by the
     * class's codes means off and normal.
     */
    @SerializedName("id")
    private int id;
    /**
     * The empty-string defaults hold only when a key is missing; an explicit JSON null replaces
     * them with null.
     */
    @SerializedName("userAccount")
    private String userAccount = "";
    @SerializedName("nickName")
    private String nickName = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("mobileNumber")
    private String mobileNumber = "";
    @SerializedName("countryCode")
    private String countryCode = "";
    @SerializedName("kycCountryCode")
    private String kycCountryCode = "";
    /**
     * Defaults to 2, not verified, so a reply without authLevel never reads as verified or under
     * review.
     */
    @SerializedName("authLevel")
    private int authLevel = 2;
    @SerializedName("notPassReason")
    private String notPassReason = "";
    @SerializedName("googleStatus")
    private int googleStatus;
    @SerializedName("isOpenMobileCheck")
    private int isOpenMobileCheck;
    @SerializedName("gesturePwd")
    private String gesturePwd = "";
    @SerializedName("inviteCode")
    private String inviteCode = "";
    @SerializedName("inviteUrl")
    private String inviteUrl = "";
    @SerializedName("accountStatus")
    private int accountStatus;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    /** Country (dialing/ISO code) of the account. */
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    /** Country of the identity document given for KYC; empty before verification. */
    public String getKycCountryCode() { return kycCountryCode; }
    public void setKycCountryCode(String kycCountryCode) { this.kycCountryCode = kycCountryCode; }

    public int getAuthLevel() { return authLevel; }
    public void setAuthLevel(int authLevel) { this.authLevel = authLevel; }

    public String getNotPassReason() { return notPassReason; }
    public void setNotPassReason(String notPassReason) { this.notPassReason = notPassReason; }

    public int getGoogleStatus() { return googleStatus; }
    public void setGoogleStatus(int googleStatus) { this.googleStatus = googleStatus; }

    /** 1 when SMS verification is on (an int, read as isOpenMobileCheck from Kotlin too). */
    public int isOpenMobileCheck() { return isOpenMobileCheck; }
    /**
     * The setter drops the "is" prefix, so this pair does not follow the getX/setX pattern. Gson
     * uses neither method, because it sets the field itself.
     */
    public void setOpenMobileCheck(int openMobileCheck) { this.isOpenMobileCheck = openMobileCheck; }

    public String getGesturePwd() { return gesturePwd; }
    public void setGesturePwd(String gesturePwd) { this.gesturePwd = gesturePwd; }

    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }

    public String getInviteUrl() { return inviteUrl; }
    public void setInviteUrl(String inviteUrl) { this.inviteUrl = inviteUrl; }

    public int getAccountStatus() { return accountStatus; }
    public void setAccountStatus(int accountStatus) { this.accountStatus = accountStatus; }

    @Override
    public String toString() {
        // Prints only id, userAccount and authLevel; the other fields never appear in the text.
        return "UserInfoData{id=" + id + ", userAccount=" + userAccount + ", authLevel=" + authLevel + "}";
    }
}
