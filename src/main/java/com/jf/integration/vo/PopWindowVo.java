/*
 * Fixed at construction, with getters only, so a row cannot change once built. drawable holds a
 * resource id, not an image.
 */
package com.jf.integration.vo;

/**
 * One row of PopupWindowView: its id, icon and text.
 */
public class PopWindowVo {
    private int id;
    private int drawable;
    private String name;

    public PopWindowVo(int id, int drawable, String name) {
        this.id = id;
        this.drawable = drawable;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
