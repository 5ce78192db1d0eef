/*
 * Plays level 1 to a win with Phone.playBattle aiming at ships, then checks the AutoSave record
 * and how Continue and New game use it. NAME_ASCENDING order is needed: b starts from the level 2
 * briefing that a leaves behind and reads the score that a saved, and c starts from the briefing
 * that b's Continue leaves.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.GameState;
import com.lormedex.game_engine.Preferences;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1 won as a player would, then Continue and New game with that saved progress, in this order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CampaignTest {

    @Test
    public void a_allShipsSunkCompletesAndSavesLevel() throws Exception {
        Phone.toMainMenu();
        Phone.newBattle();
        Phone.playBattle(true, 150000);

        assertSame(Phone.game.resultScreen, Phone.state());
        // An action of 1 marks a win; MissionFailedTest reads -1 for a loss.
        assertEquals(1, ((GameState) Phone.game.menuScreen).getAction());
        PlayerState player = Phone.player();
        // Level 1 sinks two ships of type 0, one each of types 1 and 3 and none of type 2, which
        // is four ships, the shipCount of mission 1.
        assertArrayEquals(new int[] {2, 1, 0, 1}, player.sunkByType);
        // Each hit a ship needs scores 10 (see SceneRulesTest): 2*4*10 + 3*10 + 1*10 = 120, so 120
        // is the lowest possible score.
        assertTrue(player.score >= 120);
        Preferences save = new Preferences("AutoSave");
        assertEquals("1", save.get("Level"));
        assertEquals("" + player.score, save.get("Score"));

        // FIRE leaves the result for the level 2 briefing; stage.collisions.index is read as the
        // level, which is now 2.
        Phone.key(Phone.FIRE);
        assertSame(Phone.game.briefingScreen, Phone.state());
        assertEquals(2, Phone.game.stage.collisions.index);
    }

    @Test
    public void b_continueGoesToNextLevelWithSavedScore() throws Exception {
        // FIRE passes the briefing, then End game in the pause menu leads to the main menu, which
        // offers Continue as its first item.
        Phone.key(Phone.FIRE);
        Phone.key(Phone.SOFT2);
        Phone.select("End game");
        assertSame(Phone.game.gameOverMenu, Phone.state());
        assertEquals("Continue", Phone.menuLabels(Phone.game.gameOverMenu)[0]);

        Phone.select("Continue");
        assertSame(Phone.game.briefingScreen, Phone.state());
        assertEquals(2, Phone.game.stage.collisions.index);
        // Continue restores the saved score instead of starting from zero.
        assertEquals(new Preferences("AutoSave").get("Score"), "" + Phone.player().score);
        assertTrue(Phone.player().score >= 120);
    }

    @Test
    public void c_newGameClearsProgress() throws Exception {
        // Same route to the main menu as in the test before.
        Phone.key(Phone.FIRE);
        Phone.key(Phone.SOFT2);
        Phone.select("End game");
        Phone.select("New game");
        assertSame(Phone.game.briefingScreen, Phone.state());
        assertEquals(1, Phone.game.stage.collisions.index);
        assertEquals(0, Phone.player().score);
        // New game clears the saved level and resets the level, the score and a full 25 torpedoes.
        assertNull(new Preferences("AutoSave").get("Level"));
        assertEquals(25, Phone.player().torpedoes);
    }
}
