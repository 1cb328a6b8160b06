/*
 * One read-only record of a work's planned measurements, parsed from the server's JSON. There are
 * no setters or constructor, so the fields are set only by reflection, as Gson does, and each
 * getter returns its field unchanged.
 */
package com.melmelin.jaljeevanmission.Pojo;

// The planned measurements of a work; the fields are named as the server's JSON keys.
public class Pojo_KamchiMahiti {
    /**
     * The ids are int, so a key missing from the JSON leaves 0; the String fields below stay null
     * instead.
     */
    private int EstMeastId;
    private int UpangeId;
    private String UpangeName;
    private int SubUpangeId;
    private String SubUpangeName;
    /**
     * The measurements are kept as the text the server sends, not as numbers, so nothing is parsed
     * or rounded here.
     */
    private String Vyas;
    private String Ashwshakti;
    private String Kholi;
    private String Lambi;
    private String Discharge;
    private String Head;
    private String Varg;
    private String Unchi;
    private String Rundi;
    private String Capacity;

    public int getEstMeastId() {
        return EstMeastId;
    }

    public int getUpangeId() {
        return UpangeId;
    }

    public String getUpangeName() {
        return UpangeName;
    }

    public int getSubUpangeId() {
        return SubUpangeId;
    }

    public String getSubUpangeName() {
        return SubUpangeName;
    }

    public String getVyas() {
        return Vyas;
    }

    public String getAshwshakti() {
        return Ashwshakti;
    }

    public String getKholi() {
        return Kholi;
    }

    public String getLambi() {
        return Lambi;
    }

    public String getDischarge() {
        return Discharge;
    }

    public String getHead() {
        return Head;
    }

    public String getVarg() {
        return Varg;
    }

    public String getUnchi() {
        return Unchi;
    }

    public String getRundi() {
        return Rundi;
    }

    public String getCapacity() {
        return Capacity;
    }
}
