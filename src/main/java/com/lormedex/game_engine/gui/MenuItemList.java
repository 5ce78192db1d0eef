/*
 * Menu item storage backed by a fixed array: setCapacity allocates it and empties the list.
 */
package com.lormedex.game_engine.gui;

// fixed capacity list of menu items
public final class MenuItemList {
private MenuItem[] items = null;
private int capacity = 0, count = 0;

public final void setCapacity(int capacity) {
    items = new MenuItem[capacity];
    this.capacity = capacity;
    this.count = 0;
}

public final int size() {return count;}
public final void setCount(int count) {
    // Counts above capacity are cut, so capacity 4 with count 6 gives size 4.
    this.count = (count <= capacity) ? count : capacity;
}

public final MenuItem get(int index) {return items[index];}

public final void set(int index, MenuItem item) {items[index] = item;}
}
