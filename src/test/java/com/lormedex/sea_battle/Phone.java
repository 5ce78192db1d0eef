package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameListener;
import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.ObjectPool;
import com.lormedex.game_engine.gui.Menu;
import com.lormedex.game_engine.render.ScaleMapper;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test helper: starts GameMidlet once in this JVM in MicroEmulator's headless phone
 * and drives it through the keys and commands a player would use.
 */
final class Phone {

    /**
     * Raw key codes the emulated phone sends for the centre key and the two soft keys.
     */
    static final int FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static MIDlet midlet;
    static SeaBattleGame game;
    static Canvas canvas;

    /**
     * Starts the emulator only once per JVM; later calls return at once.
     */
    static synchronized void start() throws Exception {
        if (midlet != null) {
            return;
        }
        // The system class loader lets this class cast the MIDlet's engine to SeaBattleGame.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "GameMidlet"});
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for the MIDlet, its engine field and a first state.
        while (game == null || game.currentState == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("GameMidlet did not start");
            }
            Thread.sleep(20);
            midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null) {
                game = (SeaBattleGame) field(midlet, "engine");
            }
        }
        // The first screen shown is taken as the game canvas.
        canvas = (Canvas) current();
    }

    /** Starts the game and leaves the splash with a game key; a later call puts the main menu back. */
    static void toMainMenu() throws Exception {
        start();
        // Only the first call meets the splash; later calls force the game over menu back on
        // screen.
        if (state() instanceof SplashScreen) {
            key(FIRE);
        } else {
            onEventThread(new Runnable() {
                public void run() {
                    game.setState(game.gameOverMenu);
                    game.canvas.show();
                }
            });
        }
        settle();
    }

    /** Lets the events that the last one queued run, and the game draw a frame or two. */
    static void settle() throws Exception {
        // The sleep lets the game loop draw; the empty event waits until events queued before it
        // have run.
        Thread.sleep(100);
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    /** Moves to the item of the current menu with this label and selects it with FIRE. */
    static void select(String label) throws Exception {
        Menu menu = (Menu) state();
        int index = java.util.Arrays.asList(menuLabels(menu)).indexOf(label);
        if (index < 0) {
            throw new AssertionError("no item " + label);
        }
        // One key per step, so each UP or DOWN must move exactly one item.
        while (menu.selectedIndex != index) {
            key(code(menu.selectedIndex < index ? Canvas.DOWN : Canvas.UP));
        }
        key(FIRE);
        settle();
    }

    /** From the main menu: New game, then FIRE on the briefing. */
    static void newBattle() throws Exception {
        select("New game");
        key(FIRE);
    }

    /** Whether the Nokia Sound that the game's player holds is playing. */
    static boolean soundPlaying() throws Exception {
        // Reads private fields by reflection, so renaming them breaks this helper.
        Object player = field(game.sound, "player");
        return ((com.nokia.mid.sound.Sound) field(player, "sound")).getState() == com.nokia.mid.sound.Sound.SOUND_PLAYING;
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Game actions map to device key codes, which differ from the action numbers.
     */
    static int code(int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    /** Runs the action on the phone's event thread, as key and command events are, and waits for it. */
    static void onEventThread(final Runnable action) throws Exception {
        // The lock is held before queueing, so the event thread cannot notify before wait starts;
        // the ran flag tells a real answer from a timeout.
        final Object done = new Object();
        final boolean[] ran = {false};
        synchronized (done) {
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    try {
                        action.run();
                    } finally {
                        synchronized (done) {
                            ran[0] = true;
                            done.notifyAll();
                        }
                    }
                }
            });
            // Waits at most 20 seconds.
            done.wait(20000);
            if (!ran[0]) {
                throw new AssertionError("the event thread did not answer");
            }
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void press(final int keyCode) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                display().keyPressed(keyCode);
            }
        });
    }

    static void release(final int keyCode) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                display().keyReleased(keyCode);
            }
        });
    }

    /**
     * Press and release go as two separate event-thread calls.
     */
    static void key(int keyCode) throws Exception {
        press(keyCode);
        release(keyCode);
    }

    /** Presses the command of the current screen that has this label. */
    static void command(final String label) throws Exception {
        // Finds the current screen's command by its label and throws if there is none.
        onEventThread(new Runnable() {
            public void run() {
                java.util.Vector commands = display().getCurrentUI().getCommandsUI();
                for (int i = 0; i < commands.size(); i++) {
                    javax.microedition.lcdui.Command c = ((org.microemu.device.ui.CommandUI) commands.elementAt(i)).getCommand();
                    if (c.getLabel().equals(label)) {
                        display().commandAction(c, current());
                        return;
                    }
                }
                throw new AssertionError("no command " + label + " on " + current());
            }
        });
        settle();
    }

    static GameListener state() {
        return game.currentState;
    }

    /** Waits until the state is current, at most the given time. */
    static void waitFor(GameListener state, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (game.currentState != state && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    static String[] menuLabels(Menu menu) {
        String[] labels = new String[menu.items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.items.get(i).label;
        }
        return labels;
    }

    static PlayerState player() {
        // The stage's world is the player's state.
        return (PlayerState) game.stage.world;
    }

    /**
     * Plays the battle as a player would until its state is left: turns the periscope to lead the nearest
     * ship that still moves and is not behind an island, and fires; with aim false, fires away from every ship.
     */
    static void playBattle(boolean aim, long ms) throws Exception {
        // Loops until the battle state is left, failing after the given time.
        GameListener battle = state();
        long end = System.currentTimeMillis() + ms;
        while (state() == battle) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the battle did not end");
            }
            int target = aim ? aimPoint() : awayPoint();
            // signedShort gives the shorter way round and its direction.
            int delta = MathUtil.signedShort(target - game.stage.getCamera().focus);
            // Within 300 units it fires instead of turning.
            if (Math.abs(delta) > 300) {
                int key = code(delta < 0 ? Canvas.LEFT : Canvas.RIGHT);
                press(key);
                // The hold time assumes 6400 units a second: a 3200 gap is held for 500 ms.
                Thread.sleep(Math.abs(delta) * 1000L / 6400);
                release(key);
            } else if (player().cooldown == 0 && player().torpedoes > 0) {
                press(FIRE);
                Thread.sleep(60);
            } else {
                Thread.sleep(40);
            }
        }
    }

    /**
     * One last X per pool slot; a ship counts as moving when its X changed since the previous
     * call, and swap removal can move a ship into another's slot.
     */
    private static long[] lastX = new long[64];

    private static int aimPoint() {
        ObjectPool ships = game.stage.layers[0];
        int best = game.stage.getCamera().focus, bestY = Integer.MAX_VALUE;
        for (int i = 0; i < ships.size(); i++) {
            Torpedo ship = (Torpedo) ships.get(i);
            boolean moving = lastX[i] != ship.getX();
            lastX[i] = ship.getX();
            // Leads by velX scaled by the distance beyond 2560, in long to avoid overflow: velX
            // 100 at Y 8560 gives 100 × 6000 / 3000 = 200.
            int aim = ship.getX() + (int) ((long) ship.velX * (ship.getY() - 2560) / 3000);
            // Picks the nearest ship that moves and is not blocked; with none, the current focus
            // is kept.
            if (moving && ship.getY() < bestY && !blocked(aim, ship.getY())) {
                best = aim;
                bestY = ship.getY();
            }
        }
        return best;
    }

    /**
     * An island blocks when it is nearer than the ship and within its half width plus 8 of the
     * aim, in scaled distance.
     */
    private static boolean blocked(int aim, int distance) {
        ObjectPool isles = game.stage.layers[2];
        ScaleMapper camera = game.stage.getCamera();
        for (int i = 0; i < isles.size(); i++) {
            Actor isle = isles.get(i);
            if (isle.getY() < distance && Math.abs(camera.scaledDistance(isle.getX()) - camera.scaledDistance(aim))
                    < isle.getHalfWidth() + 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries 64 headings 1024 apart and keeps the one farthest, in wrapped distance, from every
     * ship and island.
     */
    private static int awayPoint() {
        int best = 0, bestGap = -1;
        for (int a = 0; a < 65536; a += 1024) {
            int gap = Integer.MAX_VALUE;
            // Only layers 0 and 2 count, skipping layer 1.
            for (int l = 0; l < 3; l += 2) {
                for (int i = 0; i < game.stage.layers[l].size(); i++) {
                    gap = Math.min(gap, Math.abs(MathUtil.signedShort(game.stage.layers[l].get(i).getX() - a)));
                }
            }
            if (gap > bestGap) {
                best = a;
                bestGap = gap;
            }
        }
        return best;
    }
}
