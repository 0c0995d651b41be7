package cn.elvotro.helpbrother.entity;

// Written by hand in the shape of greenDAO 2.1.0's generated code, to go with DaoSession.java.
/**
 * Entity mapped to table "SYSTEM_MESSAGE".
 */
public class SystemMessage {

    /**
     * A null id lets SQLite pick the row id on insert; the DAO then writes that id back here.
     */
    private Long id;
    private String text;
    private String time;

    public SystemMessage() {
    }

    public SystemMessage(Long id, String text, String time) {
        this.id = id;
        this.text = text;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
