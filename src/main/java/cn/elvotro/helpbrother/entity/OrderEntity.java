/*
 * Carries one order between screens and is Serializable, so it can travel in an Intent or Bundle.
 * Each constructor fills only its own set of fields and leaves the rest at 0 or null, so readers
 * must know which constructor made an entity. state is the only field that can change afterwards.
 */
package cn.elvotro.helpbrother.entity;

import java.io.Serializable;

/**
 * One order. The lists build it from the server's rows (money in fen, dif 1 when the row is shown
 * to its publisher); NeworderActivity builds a new one for PayActivity, with kind as cfid.
 */
public class OrderEntity implements Serializable {
    private int oid;
    private int uid;
    private String address;
    private String title;
    private String time;
    /**
     * Kept as text, as it came from the server or the form; callers convert it themselves.
     */
    private String money;
    private String userpic;
    private int dif;
    private int cfid;
    private int state;
    private String runman;
    private int pid;
    private String runmanpic;
    private String content;
    private String name;
    private String pic;

    public OrderEntity(int oid, int uid, String oaddr, String otitle, String otime, String omoney, String upic,
                       int dif, int cfid) {
        this.oid = oid;
        this.uid = uid;
        this.address = oaddr;
        this.title = otitle;
        this.time = otime;
        this.money = omoney;
        this.userpic = upic;
        this.dif = dif;
        this.cfid = cfid;
    }

    /**
     * Runs the nine-argument constructor first, then adds state, runman, pid and runmanpic.
     */
    public OrderEntity(int oid, int uid, String oaddr, String otitle, String otime, String omoney, String upic,
                       int dif, int cfid, int ostate, String runman, int pid, String ppic) {
        this(oid, uid, oaddr, otitle, otime, omoney, upic, dif, cfid);
        this.state = ostate;
        this.runman = runman;
        this.pid = pid;
        this.runmanpic = ppic;
    }

    /**
     * For a new order, oid, uid, dif and state stay 0 and userpic, runman and runmanpic stay null;
     * kind is read back through getCfid.
     */
    public OrderEntity(String title, String content, String address, String time, String money, String name,
                       int kind, String pic) {
        this.title = title;
        this.content = content;
        this.address = address;
        this.time = time;
        this.money = money;
        this.name = name;
        this.cfid = kind;
        this.pic = pic;
    }

    public int getOid() {
        return oid;
    }

    public int getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getUserpic() {
        return userpic;
    }

    public int getDif() {
        return dif;
    }

    public int getCfid() {
        return cfid;
    }

    public int getState() {
        return state;
    }

    /**
     * The only setter; every other field is fixed by the constructor.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getRunman() {
        return runman;
    }

    public int getPid() {
        return pid;
    }

    public String getRunmanpic() {
        return runmanpic;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
