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

			Sprite fra = new Sprite();
			fra.image = i;

			// if no size given create frame of full image
			if (width != 0 && height != 0) {
				fra.regionX = posX;
				fra.regionY = posY;
				fra.regionWidth = width;
				fra.regionHeight = height;
			} else {
				fra.regionY = 0;
				fra.regionX = 0;
				fra.regionWidth = fra.image.getWidth();
				fra.regionHeight = fra.image.getHeight();
			}

            return fra;
        } catch (IOException ex) {
            return null;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        RenderUtils.drawImageClipped(g, image, regionX, regionY, regionWidth,
            regionHeight, x, y);
    }

    public final void drawOffset(Graphics g, int regionOffsetX,
        int regionOffsetY, int width, int height, int posX, int posY
    ) {RenderUtils.drawImageClipped(g, image, regionX + regionOffsetX,
        regionY + regionOffsetY, width, height, posX, posY
    );}
}
