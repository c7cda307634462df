/*
 * Mutable pair of a name and an int drawableId; the id reads 0 and the name null until set.
 */
package com.yd.dscx.bean;

public class ParentTitleListBean {
    private String name;
    private int drawableId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
