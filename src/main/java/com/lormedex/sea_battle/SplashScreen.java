/*
 * Shows the title screen and then switches the engine to the game's gameOverMenu state. In timed
 * mode a Timer runs this task after four seconds. In about mode no timer exists, the version is
 * drawn, and only a key press leaves the screen.
 */
package com.lormedex.sea_battle;

import java.util.Timer;

import javax.microedition.lcdui.Font;

public final class SplashScreen extends com.lormedex.game_engine.GameTask {
    private Timer timer;
    private boolean noTimer;

    public SplashScreen(com.lormedex.game_engine.GameEngine engine, boolean about) {
        super(engine);
        this.noTimer = about;
        if (!this.noTimer) this.timer = new Timer();
    }

    public final void reset() {
        super.reset();
        // A TimerTask can be scheduled only once, so in timed mode reset must run just once per
        // instance.
        if (!this.noTimer) this.timer.schedule(this, 4000L);
    }

    public final void render(com.lormedex.game_engine.render.RenderContext render) {
        BattleRenderer.drawTitle(render, engine.resources);
        if (this.noTimer) {
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            render.graphics.setFont(font);
            // Places the text 25 pixels below where sprite 37 starts when centred vertically. For
            // example, a 208-pixel screen and a 100-pixel image give (208 - 100) / 2 + 25 = 79.
            int pos = (render.height - engine.resources.getGui((short) 37).regionHeight) / 2 + 25;
            render.graphics.setColor(0);
            render.graphics.drawString(" v. " + readProperty("MIDlet-Version", "1.05"), render.width / 2, pos, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
        }
    }

    private String readProperty(String key, String defaultValue) {
        String value;
        if ((value = this.engine.midlet.getAppProperty(key)) != null) return value;
        return defaultValue;
    }

    public final void handleKey(int key) {
        finish();
    }

    public final void run() {
        finish();
    }

    private void finish() {
        // The timer is null in about mode, hence the guard.
        if (!this.noTimer) this.timer.cancel();
        this.engine.setState(((SeaBattleGame) engine).gameOverMenu);
    }
}
