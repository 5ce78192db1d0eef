/*
 * Drives a fresh battle through MicroEmulator key presses and checks turning, firing and
 * reloading, the pause menu, a host pause and the torpedo sound. Before each test, Phone brings up
 * the main menu and starts a new game, so the battle state is Phone.game.menuScreen. Camera focus
 * is a 16-bit angle, so differences go through MathUtil.signedShort to take the short way around.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.MathUtil;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.junit.Test;

/** The battle's jobs, each in a new game started from the main menu. */
public class BattleTest {

    @Before
    public void inNewBattle() throws Exception {
        Phone.toMainMenu();
        Phone.newBattle();
        Phone.settle();
        // The battle state's field is named menuScreen; this assert confirms that New game and
        // FIRE on the briefing have brought it up.
        assertSame(Phone.game.menuScreen, Phone.state());
    }

    @Test
    public void turnAndFireWithReload() throws Exception {
        int focus = Phone.game.stage.getCamera().focus;
        Phone.press(Canvas.KEY_NUM6);
        Thread.sleep(500);
        Phone.release(Canvas.KEY_NUM6);
        // signedShort folds the wrap at 65536, so a turn past zero still reads as a small positive
        // difference.
        int turned = MathUtil.signedShort(Phone.game.stage.getCamera().focus - focus);
        // Phone.playBattle assumes a turn rate of about 6400 a second, so 500 ms gives about 3200;
        // the band from 1600 to 6400 allows for sleep timing.
        assertTrue("turned " + turned, turned > 1600 && turned < 6400);
        // Holding LEFT for the same time turns back, so the net turn drops below the first one.
        Phone.press(Phone.code(Canvas.LEFT));
        Thread.sleep(500);
        Phone.release(Phone.code(Canvas.LEFT));
        assertTrue(MathUtil.signedShort(Phone.game.stage.getCamera().focus - focus) < turned);

        focus = Phone.game.stage.getCamera().focus;
        // Layer 1 holds torpedoes in flight; the new torpedo takes the periscope's angle as its x.
        Phone.key(Phone.FIRE);
        Phone.settle();
        PlayerState player = Phone.player();
        assertEquals(1, Phone.game.stage.layers[1].size());
        assertEquals(focus, Phone.game.stage.layers[1].get(0).getX());
        // One of the 25 torpedoes is used, and the reload cooldown is set above 1500.
        assertEquals(24, player.torpedoes);
        assertTrue(player.cooldown > 1500);

        // A second FIRE during the cooldown does nothing, so the count stays at 24.
        Phone.key(Phone.FIRE);
        Phone.settle();
        assertEquals(24, player.torpedoes);
        // After two seconds the cooldown is over, and KEY_NUM5 fires just as FIRE does.
        Thread.sleep(2000);
        Phone.key(Canvas.KEY_NUM5);
        Phone.settle();
        assertEquals(23, player.torpedoes);
        assertEquals(2, Phone.game.stage.layers[1].size());
    }

    @Test
    public void pauseMenuResumes() throws Exception {
        // SOFT2 (key code -7) opens the pause menu from the battle.
        Phone.key(Phone.SOFT2);
        Phone.settle();
        assertSame(Phone.game.pauseMenu, Phone.state());
        assertArrayEquals(new String[] {"Resume", "Restart", "End game", "Options", "Help", "Exit"},
                Phone.menuLabels(Phone.game.pauseMenu));
        Phone.select("Help");
        Phone.command("Back");
        assertSame(Phone.canvas, Phone.current());
        assertSame(Phone.game.pauseMenu, Phone.state());
        // Stage time is frozen while the game is paused: elapsed does not change over 300 ms.
        long elapsed = Phone.game.stage.getElapsed();
        Thread.sleep(300);
        assertEquals(elapsed, Phone.game.stage.getElapsed());

        // A second SOFT2 resumes the battle, and stage time moves on again.
        Phone.key(Phone.SOFT2);
        Phone.settle();
        assertSame(Phone.game.menuScreen, Phone.state());
        Thread.sleep(300);
        assertTrue(Phone.game.stage.getElapsed() > elapsed);
    }

    @Test
    public void hostPauseStopsSoundAndFreezes() throws Exception {
        Phone.key(Phone.FIRE);
        Phone.settle();
        assertTrue(Phone.soundPlaying());
        // pauseApp, called the way the host would call it, must stop the sound and freeze stage
        // time.
        MIDletBridge.getMIDletAccess(Phone.midlet).pauseApp();
        assertFalse(Phone.soundPlaying());
        long elapsed = Phone.game.stage.getElapsed();
        Thread.sleep(300);
        assertEquals(elapsed, Phone.game.stage.getElapsed());

        // startApp brings back the canvas with the battle state running, not the pause menu.
        MIDletBridge.getMIDletAccess(Phone.midlet).startApp();
        Phone.settle();
        assertSame(Phone.canvas, Phone.current());
        assertSame(Phone.game.menuScreen, Phone.state());
        Thread.sleep(300);
        assertTrue(Phone.game.stage.getElapsed() > elapsed);
    }

    @Test
    public void torpedoSoundsThroughNokiaSound() throws Exception {
        // Phone.soundPlaying reads the game's private Nokia Sound through reflection.
        assertFalse(Phone.soundPlaying());
        Phone.key(Phone.FIRE);
        Phone.settle();
        assertTrue(Phone.soundPlaying());
    }
}
