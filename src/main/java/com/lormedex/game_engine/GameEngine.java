package com.lormedex.game_engine;

import javax.microedition.midlet.MIDlet;

/**
 * The main game controller.
 *
 * Holds the engine subsystems (canvas, renderer, scene, sound, vibration,
 * resources, settings and input) and the current game state.
 */
public class GameEngine {

    public MIDlet midlet;

    // NOTE: Game managers
    public com.lormedex.game_engine.canvas.CanvasHost canvas;
    public com.lormedex.game_engine.render.SceneRenderer renderer;
    public com.lormedex.game_engine.render.Scene stage;
    public com.lormedex.game_engine.sound.SoundController sound;
    public com.lormedex.game_engine.vibra.VibraManager vibra;
    public com.lormedex.game_engine.ResourceBank resources;
    public SettingsStore settings;
    public InputManager input;

    // NOTE: Current state
    public GameListener currentState;

    /**
     * Creates the input, sound, canvas, vibration and settings subsystems,
     * loads the stored settings and applies them.
     * @param m MIDlet
     */
    public GameEngine(MIDlet m) {
        this.midlet = m;

        // Sound and vibra must exist before applySettings runs at the end of the constructor.
        input = new InputManager();
        sound = new com.lormedex.game_engine.sound.SoundController();
        canvas = new com.lormedex.game_engine.canvas.CanvasHost(this);
        vibra = new com.lormedex.game_engine.vibra.VibraManager(this);
        settings = new SettingsStore();
        // Load before applying, so the stored switches take effect; load falls back to both on if
        // reading fails.
        settings.load();
        applySettings();
    }

    /**
     * Called on the first start of the MIDlet; subclasses override it.
     */
    public void init() {
    }

    /**
     * Checks whether a state is set.
     * @return true if the engine has a current state, otherwise false
     */
    public final boolean hasState() {
        if (currentState != null) {
            return true;
        } else {
            return false;
        }
    }
    
    public final void pauseGame() {
            // Uses the current state without a null check, so call only while a state is set.
            pauseState();
    }

    public final void resumeGame() {
            canvas.show();
            resumeState();
    }

    /**
     * Clears the current state and tells the MIDlet it has been destroyed.
     */
    public final void quit() {
        // clearState pauses the current state, stopping its sound and vibration, before the MIDlet
        // is told it is destroyed.
        clearState();
        midlet.notifyDestroyed();
    }

    /**
     * Checks whether the engine is running a state.
     * @return true if the engine has an active state, otherwise false
     */
    public final boolean isRunning() {
        if (currentState != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the scene for the given level, allocates the renderer items
     * and resets the keys.
     *
     * @param level the level passed to the scene
     */
    public void startLevel(int level) {
        // This class never assigns stage or renderer, so a subclass must set them before
        // startLevel runs.
        stage.onReset(level, 0);
        renderer.allocateItems();
        input.resetKeys();
    }

    public final void restart() {
        // The old state is paused and dropped first, so the level restarts with no current state.
        clearState();
        startLevel(1);
    }

    public final void pauseState() {
        // Requires a current state.
        currentState.onPause();
    }

    /**
     * Shows the canvas and restarts the current state.
     */
    public final void resumeState() {
        canvas.show();
        currentState.reset();
    }

    public void clearState() {
        setState(null);
    }

    public final void applySettings() {
        sound.setEnabled(settings.soundOn);
        vibra.setEnabled(settings.vibraOn);
    }

    /**
     * Current state switcher.
     * 
     * @param state state to set
     */
    public final void setState(GameListener state) {
        if (currentState != null) {
            // Pausing first stops the old state's sound and vibration before the new one starts;
            // setting the same state again pauses and then resets it.
            currentState.onPause(); //NOTE: pause old state
        }

        currentState = state;

        if (currentState != null) {
            currentState.reset(); //NOTE: start new state
        }
    }

    /**
     * Renders the current state.
     *
     * @param ctx Engine screen context
     */
    public final void renderState(com.lormedex.game_engine.render.RenderContext ctx) {
        // Requires a current state.
        currentState.render(ctx);
    }
}
