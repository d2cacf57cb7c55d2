package com.torvarel.yaoyi.model;

/**
 * One record of assets area.json: code c, parent code p (0 for a province), name n and full name f.
 */
public class Area {

    private int c;
    private int p;
    private String n;
    private String f;

    public int getC() {
        return c;
    }

    public int getP() {
        return p;
    }

    public String getN() {
        return n;
    }

    public String getF() {
        return f;
    }

    /** the picker shows this text */
    @Override
    public String toString() {
        return n;
    }
}
