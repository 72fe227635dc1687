/*
 * Holds the state of one picker row as plain fields, each with a getter and setter and no checks,
 * so a new instance starts with a null name and icon, no tick and colour 0.
 */
package com.meltavia.launcher;

import android.graphics.drawable.Drawable;

/**
 * One row of the pickers that CheckItemListBaseAdapter shows: its name, icon, tick and text colour.
 */
public class CheckItemDetails {
    private String name;
    private Drawable icono;
    private boolean selected;
    /**
     * A colour int in the packed form android.graphics.Color uses; it stays 0 until set.
     */
    private int color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcono() {
        return icono;
    }

    public void setIcono(Drawable icono) {
        this.icono = icono;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
