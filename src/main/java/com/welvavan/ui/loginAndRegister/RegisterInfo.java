package com.welvavan.ui.loginAndRegister;

/**
 * What the registration screens collect before they submit: account, password, nickname, gender
 * (1 female, 2 male, 0 not chosen yet), birthday in epoch milliseconds (0 not chosen yet) and the
 * QQ credentials of a QQ verification.
 */
final class RegisterInfo {
    private String account;
    private String password;
    private String nick;
    private int gender;
    private long birthday;
    private String openId = "";
    private String accessToken = "";

    String getAccount() {
        return account;
    }

    void setAccount(String account) {
        this.account = account;
    }

    String getPassword() {
        return password;
    }

    void setPassword(String password) {
        this.password = password;
    }

    String getNick() {
        return nick;
    }

    void setNick(String nick) {
        this.nick = nick;
    }

    int getGender() {
        return gender;
    }

    void setGender(int gender) {
        this.gender = gender;
    }

    long getBirthday() {
        return birthday;
    }

    void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    String getOpenId() {
        return openId;
    }

    void setOpenId(String openId) {
        this.openId = openId;
    }

    String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
