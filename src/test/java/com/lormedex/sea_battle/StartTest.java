/*
 * Boots the game's phone and checks startup: the splash appears on the phone's canvas and is still
 * up after three seconds, then the main menu follows with its five entries.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMainMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.state() instanceof SplashScreen);
        assertSame(Phone.canvas, Phone.current());

        Thread.sleep(3000);
        assertTrue(Phone.state() instanceof SplashScreen);
        // The menu shown after the splash is the game's gameOverMenu, reached within a further
        // wait of 3000.
        Phone.waitFor(Phone.game.gameOverMenu, 3000);
        assertSame(Phone.game.gameOverMenu, Phone.state());
        assertArrayEquals(new String[] {"New game", "Options", "Help", "About", "Exit"},
                Phone.menuLabels(Phone.game.gameOverMenu));
    }
}
