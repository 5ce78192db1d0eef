/*
 * Holder that pairs a numeric id with the label a menu draws.
 */
package com.lormedex.game_engine.gui;

public final class MenuItem {
    public int id;
    public String label;

    public MenuItem() {}

    public MenuItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
