/*
 * Per-frame drawing target shared with renderers: graphics plus screen size.
 */
package com.lormedex.game_engine.render;

import javax.microedition.lcdui.Graphics;

public final class RenderContext {
    public Graphics graphics;
    public int width, height, layer = 0;
}
