/*
 * Holds an account and login password as one Serializable pair. Both start empty, and either the
 * two-argument constructor or the setters fill them.
 */
package com.garvarex.exchange.bean;

import java.io.Serializable;

/** The saved sign-in credentials: account (e-mail or mobile) and login password. */
public class LoginInfo implements Serializable {
    /**
     * A fixed serial version lets a stored copy read back while the two fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String account = "";
    private String loginPwd = "";

    public LoginInfo() {
    }

    public LoginInfo(String account, String loginPwd) {
        this.account = account;
        this.loginPwd = loginPwd;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
