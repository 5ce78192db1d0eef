/*
 * Image drawing helpers built on one clipping primitive. drawImageClipped copies a w by h block of
 * an image by clipping to the destination and drawing the whole image shifted, then restores the
 * previous clip. tileImage and tileRegion repeat a whole image or a sprite region across a
 * rectangle from a wrapped starting offset, cutting it into strips that end at image edges.
 * drawNoise scatters random grey pixels.
 */
package com.lormedex.game_engine.render;

import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.gui.Sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RenderUtils {
    // draw an offset image filling the given rectangle
    public static final void tileImage(Graphics graphics, int posX, int posY,
        int width, int height, Image image, int offsetX, int offsetY) {

        // Java's % keeps the sign, so an offset of -5 with width 32 gives -5, which is corrected
        // to 27.
        int offX = offsetX % image.getWidth();
        // wrap negative values
        offX = offX < 0 ? image.getWidth() + offX : offX;

        int offY = offsetY % image.getHeight();
        offY = offY < 0 ? image.getHeight() + offY : offY;

        // The first row is only as tall as the image below offY; with image height 32, offY 10 and
        // height 50 it is 22, and the recursive call draws the other 28 starting at image row 0.
        int draw_vthis = Math.min(image.getHeight() - offY, height);
        int left = posX, rowWidth = width;

        // draw full width rows of wallpaper
        while (width > 0) {
            // Each strip ends at the image's right edge or at the rectangle's edge; with image
            // width 32, offX 27 and width 50, the strips are 5, 32 and 13.
            int draw_this = Math.min(image.getWidth() - offX, width);

            // draw wallpaper
            if (draw_this > 0 && draw_vthis > 0)
                drawImageClipped(graphics, image, offX, offY, draw_this,
                    draw_vthis, posX, posY);

            posX += draw_this;
            width -= draw_this;
            offX = (offX + draw_this) % image.getWidth();
        }

        // fill the rest of the rectangle with the rows below
        if (height > draw_vthis)
            tileImage(graphics, left, posY + draw_vthis, rowWidth,
                height - draw_vthis, image, offsetX, 0);
    }

    // draw an offset image filling the given rectangle
    public static final void tileRegion(Graphics graphics, int posX, int posY,
        int width, int height, Sprite region, int offsetX, int offsetY) {

        // Same wrapping as in tileImage but relative to the region, with rows handled by an outer
        // loop instead of recursion.
        int offX = offsetX % region.regionWidth;
        offX = (offX < 0) ? region.regionWidth + offX : offX;

        int offY = offsetY % region.regionHeight;
        offY = (offY < 0) ? region.regionHeight + offY : offY;

        int remWidth = width;
        int left = posX;
        int startX = offX;
        // draw on each row
        while (height > 0) {
            int draw_vthis = Math.min(region.regionHeight - offY, height);

            remWidth = width;
            left = posX;
            startX = offX;

            // draw full width rows of wallpaper
            while (remWidth > 0) {
                // The source x is regionX plus startX, so strips never read pixels outside the
                // region.
                int draw_this = Math.min(region.regionWidth - startX, remWidth);

                // draw wallpaper
                if (draw_this > 0 && draw_vthis > 0)
                    drawImageClipped(graphics, region.image,
                        region.regionX + startX, region.regionY + offY,
                        draw_this, draw_vthis, left, posY);

                left += draw_this;
                remWidth -= draw_this;
                startX = (startX + draw_this) % region.regionWidth;
            }

            posY += draw_vthis;
            height -= draw_vthis;
            // After the first row offY wraps to 0, so later rows start at the region's top.
            offY = (offY + draw_vthis) % region.regionHeight;
        }
    }

    // clipped drawImage
    public static final void drawImageClipped(Graphics graphics,
        Image image, int ix, int iy, int w, int h, int x, int y) {

        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();

        // setClip replaces the earlier clip; the image is placed so that source point (ix, iy)
        // lands on (x, y).
        graphics.setClip(x, y, w, h);
        graphics.drawImage(image, x - ix, y - iy,
            Graphics.LEFT | Graphics.TOP);

        // restore canvas state
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    // draw count grayshaded 1*1 rectangles
    // at random points of the given rectangle
    public static final void drawNoise(Graphics g, int x, int y, int w, int h, int count) {
        for(int c = 0; c < count; c++) {
            int grayness = MathUtil.randomRange(0, 255);
            // Equal red, green and blue give grey, so grayness 128 gives 0x808080.
            g.setColor((grayness << 16) + (grayness << 8) + grayness);
            g.fillRect(
                x + MathUtil.randomRange(0, w),
                y + MathUtil.randomRange(0, h),
                1, 1
            );
        }
    }
}
