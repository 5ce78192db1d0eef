/*
 * Vertical text menu drawn centred on the screen, with selection by action codes. render clears
 * the background, measures the widest label in a bold medium system font, centres the block,
 * scrolls so the selected row is visible, and highlights that row. handleKey moves selectedIndex
 * with codes 2 and 3 and hands the selected item to onSelect on code 4, which subclasses override.
 */
package com.lormedex.game_engine.gui;

import com.lormedex.game_engine.render.RenderContext;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Menu {
public int selectedIndex = 0;
/**
 * Index of the first drawn row; it persists between frames, so the menu scrolls only when the
 * selection leaves the visible window.
 */
private int firstIndex = 0;

public int offsetY = 0, offsetX = 0;

// menu item list
public MenuItemList items = new MenuItemList();

public void render(RenderContext render) {
    clearBackground(render);

    // create font and set as current graphics font
    Font font = createFont();
    render.graphics.setFont(font);

    int height = render.height, width = render.width;

    int xPadding = 3, yPadding = 0;

    int maxWidth = maxItemWidth(font);

    // Example: a width of 176 and a widest label of 100 give offsetX 38; a label wider than the
    // screen gives 0.
    offsetX = (width - maxWidth) / 2;
    offsetX = offsetX < 0 ? 0 : offsetX;

    // Each row is the font height plus 4 pixels; example: height 208, font height 16 and 5 items
    // give (208 - 100) / 2 = 54.
    int bestYStart = (height - ((font.getHeight() + 4) * items.size())) / 2;
    offsetY = bestYStart < 0 ? 0 : bestYStart;

    // scroll so that the selected item is among the rows that fit
    int rows = (height - offsetY) / (font.getHeight() + 4);
    // rows counts the rows that fit below offsetY; with offsetY 0 and 20-pixel rows on a 208-pixel
    // screen, rows is 10, so selecting index 12 sets firstIndex to 3.
    if (selectedIndex < firstIndex) firstIndex = selectedIndex;
    if (selectedIndex >= firstIndex + rows) firstIndex = selectedIndex - rows + 1;

    int offsetSX = 0, offsetSY = 0;

    int x = offsetX + offsetSX, y = offsetY + offsetSY;
    for (int i = firstIndex; y < height && i < items.size(); i++,
        y+=font.getHeight()+4
    ) {
        MenuItem item = items.get(i);

        // check if selected
        if (i == selectedIndex) {
            // selected menu item shadow
            render.graphics.setColor(0x7E8D98);
            // The shadow is drawn first, 3 pixels lower and xPadding further right than the
            // highlight, so the highlight covers most of it.
            render.graphics.fillRect(x, y+yPadding+3, maxWidth + (xPadding * 2), font.getHeight() + (yPadding * 2));

            // selected menu item background
            render.graphics.setColor(0x0073FF);
            render.graphics.fillRect(x-xPadding, y-yPadding, maxWidth + (xPadding * 2), font.getHeight() + (yPadding * 2));

            // selected menu item text color
            render.graphics.setColor(0xFFFFFF);
        } else {
            // regular text color
            render.graphics.setColor(0);
        }

        // Labels are anchored at their top-left corner at the row's y, so the highlight rectangle
        // starting at y lines up with the text.
        render.graphics.drawString(item.label, x, y,
            Graphics.TOP | Graphics.LEFT);
    }
}

private int maxItemWidth(Font font) {
    // An empty list gives 0, which centres a zero-width block.
    int max = 0;
    for (int i = 0; i < items.size(); i++) {
        int width = font.charsWidth(items.get(i).label.toCharArray(), 0,
            items.get(i).label.length());
        if (width > max)
            max = width;
    }
    return max;
}

public final Font createFont() {
    int style = Font.STYLE_BOLD;
    return Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
}

public void clearBackground(RenderContext render) {
    // white background color
    render.graphics.setColor(0xffffff);
    // clear background
    render.graphics.fillRect(0, 0, render.width, render.height);
}

public void handleKey(int keys) {
    switch (keys) {
        case 2:
            // previous item
            if (selectedIndex > 0) {
                selectedIndex--;
            }
            break;
        case 3:
            // next item
            if (selectedIndex < (items.size() - 1)) {
                selectedIndex++;
            }
            break;
        case 4:
            // Code 4 hands the current item to onSelect, and all other codes are ignored.
            onSelect(items.get(selectedIndex));
            break;
        default:
            break;
    }
}

// called when a menu item is selected
protected void onSelect(MenuItem item) {}
}
