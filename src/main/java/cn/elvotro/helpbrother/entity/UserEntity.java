/*
 * Keeps the signed-in user's fields in memory. Only money, name and pic have setters; the rest are
 * fixed when the object is built.
 */
package cn.elvotro.helpbrother.entity;

/**
 * The signed-in user, filled from the login answer (yd_login.php) and kept in myglobal.userEntity.
 * money is the balance in fen, as the server sends it.
 */
public class UserEntity {
    private int uid;
    private String huanxin;
    private String rueva;
    private String servicetel;
    private String token;
    private String uaddr;
    private String ueva;
    /**
     * Kept as the String the server sent; setMoney replaces it whole, with no parsing.
     */
    private String money;
    private String name;
    private String pic;
    private String tel;

    /**
     * The parameters umoney, uname, upic and utel go to the fields money, name, pic and tel.
     * Because ten of the arguments are Strings, a caller that swaps two of them still compiles, so
     * the order must match the parameter list exactly.
     */
    public UserEntity(int uid, String huanxin, String rueva, String servicetel, String token, String uaddr,
                      String ueva, String umoney, String uname, String upic, String utel) {
        this.uid = uid;
        this.huanxin = huanxin;
        this.rueva = rueva;
        this.servicetel = servicetel;
        this.token = token;
        this.uaddr = uaddr;
        this.ueva = ueva;
        this.money = umoney;
        this.name = uname;
        this.pic = upic;
        this.tel = utel;
    }

    public int getUid() {
        return uid;
    }

    public String getHuanxin() {
        return huanxin;
    }

    public String getServicetel() {
        return servicetel;
    }

    public String getToken() {
        return token;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTel() {
        return tel;
    }
}
