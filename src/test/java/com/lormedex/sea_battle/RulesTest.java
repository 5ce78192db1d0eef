/*
 * Checks Mission's figures for each level and RegistrationUtil.checkKey, without running the game.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lormedex.sea_battle.registration.RegistrationUtil;

import org.junit.Test;

public class RulesTest {

    @Test
    public void missionsOnlyForLevelsOneToFifteenAndNumbersFollowTheLevelFromFour() {
        // Levels outside 1 to 15 have no mission, and getMission returns null for them.
        assertNull(Mission.getMission(0));
        assertNull(Mission.getMission(16));
        Mission first = Mission.getMission(1);
        assertEquals(4, first.shipCount);
        assertEquals(25, first.torpedoCount);
        assertEquals(5, first.islandCount);

        // From level 4 on, the figures grow with the level, up to 19 ships, 47 torpedoes and 11
        // islands at level 15.
        Mission fourth = Mission.getMission(4);
        assertEquals(8, fourth.shipCount);
        assertEquals(25, fourth.torpedoCount);
        assertEquals(7, fourth.islandCount);
        Mission last = Mission.getMission(15);
        assertEquals(15, last.index);
        assertEquals(19, last.shipCount);
        assertEquals(47, last.torpedoCount);
        assertEquals(11, last.islandCount);
    }

    @Test
    public void registrationCheckRefusesWrongCodeAndEmptyFields() {
        // A wrong code is refused, and so is an empty name or an empty code.
        assertFalse(RegistrationUtil.checkKey("player", "12345"));
        assertFalse(RegistrationUtil.checkKey("", "0"));
        assertFalse(RegistrationUtil.checkKey("player", ""));
    }
}
