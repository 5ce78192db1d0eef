package com.lormedex.sea_battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lormedex.sea_battle.registration.RegistrationUtil;

import org.junit.Test;

public class RulesTest {

    @Test
    public void missionsOnlyForLevelsOneToFifteenAndNumbersFollowTheLevelFromFour() {
        assertNull(Mission.getMission(0));
        assertNull(Mission.getMission(16));
        Mission first = Mission.getMission(1);
        assertEquals(4, first.torpedoCount);
        assertEquals(25, first.timeLimit);
        assertEquals(5, first.enemyCount);

        Mission fourth = Mission.getMission(4);
        assertEquals(8, fourth.torpedoCount);
        assertEquals(25, fourth.timeLimit);
        assertEquals(7, fourth.enemyCount);
        Mission last = Mission.getMission(15);
        assertEquals(15, last.index);
        assertEquals(19, last.torpedoCount);
        assertEquals(47, last.timeLimit);
        assertEquals(11, last.enemyCount);
    }

    @Test
    public void registrationCheckRefusesWrongCodeAndEmptyFields() {
        assertFalse(RegistrationUtil.checkKey("player", "12345"));
        assertFalse(RegistrationUtil.checkKey("", "0"));
        assertFalse(RegistrationUtil.checkKey("player", ""));
    }
}
