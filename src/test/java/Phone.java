import com.lormedex.game_engine.GameListener;
import com.lormedex.sea_battle.SeaBattleGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test helper: starts GameMidlet once in this JVM in MicroEmulator's headless phone
 * and drives it through the keys and commands a player would use.
 */
final class Phone {

    static final int FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static GameMidlet midlet;
    static SeaBattleGame game;
    static Canvas canvas;

    static synchronized void start() throws Exception {
        if (midlet != null) {
            return;
        }
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "GameMidlet"});
        long end = System.currentTimeMillis() + 10000;
        while (midlet == null || midlet.engine.currentState == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("GameMidlet did not start");
            }
            Thread.sleep(20);
            midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        }
        game = (SeaBattleGame) midlet.engine;
        canvas = (Canvas) current();
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static int code(int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    /** Runs the action on the phone's event thread, as key and command events are, and waits for it. */
    static void onEventThread(final Runnable action) throws Exception {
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
            while (!ran[0]) {
                done.wait(5000);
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

    static void key(int keyCode) throws Exception {
        press(keyCode);
        release(keyCode);
    }

    /** Presses the command of the current screen that has this label. */
    static void command(final String label) throws Exception {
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

    static String[] menuLabels(com.lormedex.game_engine.gui.Menu menu) {
        String[] labels = new String[menu.items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.items.get(i).label;
        }
        return labels;
    }
}
