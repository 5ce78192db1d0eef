/*
 * Plays level 1 firing away from every ship and island until the battle ends, then checks the loss
 * result, that nothing is saved, and the way back to the main menu.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.GameState;
import com.lormedex.game_engine.Preferences;

import org.junit.Test;

public class MissionFailedTest {

    @Test
    public void outOfTorpedoesFailsBackToMainMenu() throws Exception {
        Phone.toMainMenu();
        Phone.newBattle();
        Phone.playBattle(false, 150000);

        assertSame(Phone.game.resultScreen, Phone.state());
        // An action of -1 marks a failed mission: either the torpedoes ran out with none left in
        // flight, or enemy shells brought the hull to zero or below.
        assertEquals(-1, ((GameState) Phone.game.menuScreen).getAction());
        PlayerState player = Phone.player();
        assertTrue(player.torpedoes == 0 && player.torpedoesInFlight == 0 || player.hull <= 0);
        assertNull(new Preferences("AutoSave").get("Level"));

        // FIRE on a loss goes back to the main menu, not to a briefing.
        Phone.key(Phone.FIRE);
        assertSame(Phone.game.gameOverMenu, Phone.state());
    }
}
