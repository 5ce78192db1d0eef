/*
 * Describes a rectangular region of an image and draws it through the clipped drawing in
 * RenderUtils. create uses the given image or loads one from the named resource, and returns null
 * when loading throws an IOException. It takes the whole image as the region unless both width and
 * height are non-zero. drawOffset draws a sub-rectangle whose origin inside the region is shifted
 * by the given offsets.
 */
package com.lormedex.game_engine.gui;

import com.lormedex.game_engine.render.RenderUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    public Image image;
    public int regionX, regionY, regionWidth, regionHeight;

    public static final Sprite create(String resName, Image i,
        int posX, int posY, int width, int height) {

        if (resName == "" && i == null)
            return null;

        // load image if null
        try {
            if (i == null)
                i = Image.createImage(resName);

			Sprite sprite = new Sprite();
			sprite.image = i;

			// if no size given create frame of full image
			if (width != 0 && height != 0) {
				// A zero width or height selects the whole image and ignores posX and posY.
				sprite.regionX = posX;
				sprite.regionY = posY;
				sprite.regionWidth = width;
				sprite.regionHeight = height;
			} else {
				sprite.regionY = 0;
				sprite.regionX = 0;
				sprite.regionWidth = sprite.image.getWidth();
				sprite.regionHeight = sprite.image.getHeight();
			}

            return sprite;
        } catch (IOException ex) {
            return null;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        // Draws the region with its top-left corner at x, y, and pixels outside the region are
        // clipped away.
        RenderUtils.drawImageClipped(g, image, regionX, regionY, regionWidth,
            regionHeight, x, y);
    }

    public final void drawOffset(Graphics g, int regionOffsetX,
        int regionOffsetY, int width, int height, int posX, int posY
    ) {RenderUtils.drawImageClipped(g, image, regionX + regionOffsetX,
        regionY + regionOffsetY, width, height, posX, posY
    );}
}
