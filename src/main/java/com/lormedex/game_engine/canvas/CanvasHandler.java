/*
 * Contract that each canvas variant implements so the host can attach to it, show it and caption
 * it.
 */
package com.lormedex.game_engine.canvas;

interface CanvasHandler {
public void setHost(CanvasHost host);
public void showCanvas();
public void setCaption(String caption);
}
