/*
 * Holds one chat user as stored in HUANXIN_USER: row id, account, nickname and picture, read and
 * written by HuanxinUserDao.
 */
package cn.elvotro.helpbrother.entity;

// Written by hand in the shape of greenDAO 2.1.0's generated code, to go with DaoSession.java.
/**
 * Entity mapped to table "HUANXIN_USER".
 */
public class HuanxinUser {

    /**
     * Null until the row is inserted; HuanxinUserDao then sets it to the new row id.
     */
    private Long id;
    private String account;
    private String nickname;
    private String picture;

    public HuanxinUser() {
    }

    /**
     * Parameter order follows the column order, which is how HuanxinUserDao.readEntity fills it
     * from a cursor.
     */
    public HuanxinUser(Long id, String account, String nickname, String picture) {
        this.id = id;
        this.account = account;
        this.nickname = nickname;
        this.picture = picture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
