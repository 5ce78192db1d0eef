/*
 * The engine calls render, which advances and draws the scene and then watches the scene result. A
 * non-zero result is latched and held before onConfirm or onCancel runs, and action keeps which
 * one ran. reset restarts the frame timer, and onPause silences sound and vibration and stops
 * frame work.
 */
package com.lormedex.game_engine;

/**
 * A running game state: steps and renders the scene at most every 40 ms and
 * acts on the scene's result after it has been held for 3 seconds.
 */
public abstract class GameState extends GameTask {

    private long startTime;

    public boolean paused = false;
    private long holdStart = 0;

    private int pendingAction = 0;

    private int action = 0;

    public GameState(GameEngine controller) {
        super(controller);
    }

    public final void reset() {
        paused = false;
        startTime = System.currentTimeMillis();
        super.reset();
    }

    public final void onPause() {
        engine.sound.stop();
        engine.vibra.stop();
        paused = true;
    }

    public final int getAction() {
        return action;
    }

    public final void render(com.lormedex.game_engine.render.RenderContext ctx) {
        if (!paused) {
            long curTime = System.currentTimeMillis();
            // interval is the real elapsed time and is passed to step, so a late 65 ms frame steps
            // the scene by 65, not 40.
            long interval = curTime - startTime;

            if (interval >= 40L) {
                engine.stage.step(engine.input, interval);
                engine.renderer.render(ctx, engine.stage, engine.stage.getCamera());
                startTime = curTime;
            } else {
                try {
                    // Sleeps out the rest of the frame: after 15 ms it sleeps 25, then still
                    // checks the result and requests a redraw.
                    Thread.sleep(40L - interval);
                } catch (Exception ex) {
                    // ignore
                }
            }

            // NOTE: fetch decision
            int dec = 0;
            // A holdStart of 0 means nothing is pending; a new result is latched and dec is
            // cleared so that nothing fires in this frame.
            if (holdStart == 0) {
                dec = engine.stage.getResult();
                if (dec != 0) {
                    holdStart = System.currentTimeMillis();
                    pendingAction = dec;
                    dec = 0;
                }
            } else {
                if ((System.currentTimeMillis() - holdStart) > 3000) {
                    holdStart = 0;
                    dec = pendingAction;
                }
            }
            // Only -1 and 1 act; returning skips the redraw request below.
            switch (dec) {
                case -1:
                    action = -1;
                    onCancel();
                    return;
                case 1:
                    action = 1;
                    onConfirm();
                    return;
            }

            // paused is checked again so that a state paused during this frame requests no further
            // redraw.
            if (!paused) {
                engine.canvas.requestRedraw();
            }
        }
    }

    protected abstract void onConfirm();

    protected abstract void onCancel();
}
