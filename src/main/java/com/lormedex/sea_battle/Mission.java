/*
 * Describes one campaign mission. getMission builds a Mission for a level from 1 to getMaxLevel,
 * filling its date, titles, briefing and hint lines from a fixed table, and returns null for any
 * other number. Levels 1 to 3 take their ship, torpedo and island counts from the table. Every
 * later level gets counts computed from its number after the switch. Text is stored as arrays of
 * short lines rather than single strings.
 */
package com.lormedex.sea_battle;

public final class Mission extends com.lormedex.game_engine.Entity {
    /**
     * Full and short names both start empty, and getMission sets them for each level 1 to 15.
     */
    public String title = "";
    public String shortTitle = "";
    /**
     * Free-form text, not a parsed date; level 10 uses a different layout from the others. It
     * stays null until getMission sets it.
     */
    public String date;
    /**
     * These defaults survive only for a Mission built without getMission, which overwrites all
     * three for every level it returns.
     */
    public int shipCount = 10;
    public int torpedoCount = 20;
    public int islandCount = 5;
    /**
     * One element per display line. For levels 11 to 15, briefing and hints refer to the same
     * array, so changing an element through one changes the other.
     */
    public String[] briefing;
    public String[] hints;

    /**
     * Protected, so code outside this package cannot construct missions directly and goes through
     * getMission. The number is passed to the Entity base unchanged.
     */
    protected Mission(int missionNumber) {
        super(missionNumber);
    }

    /**
     * Upper bound of the level range accepted by getMission. The switch has cases for exactly 1 to
     * 15, so raising this alone yields missions with empty titles and null texts.
     */
    public static final int getMaxLevel() {
        return 15;
    }

    /**
     * Each call returns a new Mission, so callers may change its fields without affecting later
     * calls.
     */
    static final Mission getMission(int levelNumber) {
        // Both ends are inclusive: 1 and 15 are accepted, while 0 and 16 fall through to the null
        // return.
        if (levelNumber <= Mission.getMaxLevel() && levelNumber >= 1) {
            Mission lvl = new Mission(levelNumber);
            switch (levelNumber) {
                // Levels 1 to 3 are the only ones whose explicit counts are kept, because the
                // block after the switch replaces the counts for every higher level.
                case 1: {
                    lvl.date = "Mar 28 1941";
                    lvl.title = "Battle of Cape Matapan";
                    lvl.shortTitle = "Cape Matapan Battle";
                    lvl.shipCount = 4;
                    lvl.torpedoCount = 25;
                    lvl.islandCount = 5;
                    lvl.briefing = new String[]{"Your boat is part of", "Mediterranean Fleet which", "covers troop movements to", "Greece.", "Italian fleet", "is attacking you."};
                    lvl.hints = new String[]{"Italian fleet is", "attacking you while", "you are defending", "your convoy."};
                    break;
                }
                case 2: {
                    lvl.date = "May 1941";
                    lvl.title = "Enigma coder operation";
                    lvl.shortTitle = "Enigma operation";
                    lvl.shipCount = 5;
                    lvl.torpedoCount = 20;
                    lvl.islandCount = 15;
                    lvl.briefing = new String[]{"You have Germans\u2019 top secret", "Enigma coder on board of the", "submarine. Protect it,", "nothing is more important", "for your fleet now."};
                    lvl.hints = new String[]{"Protect Enigma", "coder that you", "have on board."};
                    break;
                }
                case 3: {
                    lvl.date = "May 21 1941";
                    lvl.title = "Battle for Crete";
                    lvl.shortTitle = "Battle for Crete";
                    lvl.shipCount = 10;
                    lvl.torpedoCount = 45;
                    lvl.islandCount = 3;
                    lvl.briefing = new String[]{"Italian fleet approaching", "Crete Island.", "Stop them!"};
                    lvl.hints = new String[]{"Italian fleet", "approaching Crete", "Island. Stop them!"};
                    break;
                }
                case 4: {
                    lvl.date = "May 7 1942";
                    lvl.title = "Battle of Coral Sea";
                    lvl.shortTitle = "Battle of Coral Sea";
                    lvl.shipCount = 4;
                    lvl.torpedoCount = 25;
                    lvl.islandCount = 5;
                    lvl.briefing = new String[]{"You are in the waters south-", "west of the Solomon Islands", "and eastward from New Guinea", "opposing Japanese fleet ", "which is trying to capture ", "Port Moresby."};
                    lvl.hints = new String[]{"You are battling", "with the Japanese", "fleet which is trying", "to capture Port Moresby."};
                    break;
                }
                case 5: {
                    lvl.date = "Jun 3 1942";
                    lvl.title = "Battle of Midway";
                    lvl.shortTitle = "Battle of Midway";
                    lvl.shipCount = 5;
                    lvl.torpedoCount = 20;
                    lvl.islandCount = 15;
                    lvl.briefing = new String[]{"Your submarine is defending", "tiny U.S. mid-Pacific base at", "Midway atoll against the", "Combined Fleet of Admiral", "Isoroku Yamamoto. Do not", "let them capture the base!"};
                    lvl.hints = new String[]{"Destroy the Combined", "Fleet of Admiral", "Isoroku Yamamoto."};
                    break;
                }
                case 6: {
                    lvl.date = "Nov 8 1942";
                    lvl.title = "Operation Torch";
                    lvl.shortTitle = "Operation Torch";
                    lvl.shipCount = 10;
                    lvl.torpedoCount = 45;
                    lvl.islandCount = 3;
                    lvl.briefing = new String[]{"Protect your forces that", "are trying to land in ", "North Africa near Casablanca.", "Enemy ships fiercely", "opposing you, destroy them!"};
                    lvl.hints = new String[]{"Clear the way for", "your transports\u2019", "landing near Casablanca."};
                    break;
                }
                case 7: {
                    lvl.date = "Mar 3 1943";
                    lvl.title = "Bismarck Sea Battle";
                    lvl.shortTitle = "Bismarck Sea Battle";
                    lvl.briefing = new String[]{"Enemy convoy is heavily", "protected by escort ships.", "Your mission to destroy", "the escort,", "do not let the Convoy", "to go away!"};
                    lvl.hints = new String[]{"Your submarine\u2019s", "mission is to destroy", "the escort of the", "Japanese convoy."};
                    break;
                }
                case 8: {
                    lvl.date = "Aug 15 1943";
                    lvl.title = "Aleutians retaken";
                    lvl.shortTitle = "Aleutians retaken";
                    lvl.briefing = new String[]{"Help your forces to capture", "Attu and Kiska islands.", "Hunt down all enemy ships", "in the area!"};
                    lvl.hints = new String[]{"Hunt down all enemy", "ships in the area,", "clear the way!"};
                    break;
                }
                case 9: {
                    lvl.date = "Sep 9 1943";
                    lvl.title = "Salerno landing";
                    lvl.shortTitle = "Salerno landing";
                    lvl.briefing = new String[]{"US Army is landing in Italy,", "your mission is to provide", "safe landing.", "Destroy all enemy ships", "in the harbor!"};
                    lvl.hints = new String[]{"Provide a safe", "landing, destroy all", "enemy ships", "in the harbor!"};
                    break;
                }
                case 10: {
                    lvl.date = "1944, Jan 22";
                    lvl.title = "Allies land at Anzio";
                    lvl.shortTitle = "Anzio Landing";
                    lvl.briefing = new String[]{"Allied forces are landing", "in Italy, your mission is to", "protect troops during", "the landing.", "Destroy all enemy ships", "in the area!"};
                    lvl.hints = new String[]{"Protect your troops", "during the landing.", "Destroy the enemy!"};
                    break;
                }
                case 11: {
                    lvl.date = "Feb 7 1944";
                    lvl.title = "Marshall Islands";
                    lvl.shortTitle = "Marshall Islands";
                    // Chained assignment, so both fields receive the same array object.
                    lvl.briefing = lvl.hints = new String[]{"Clear the path for", "our amphibious", "task force."};
                    break;
                }
                case 12: {
                    lvl.date = "Jun 19 1944";
                    lvl.title = "Philippines Sea Battle";
                    lvl.shortTitle = "Philippines Sea Battle";
                    lvl.briefing = lvl.hints = new String[]{"Attack the enemy", "during their retreat."};
                    break;
                }
                case 13: {
                    lvl.date = "Aug 15 1944";
                    lvl.title = "France invasion";
                    lvl.shortTitle = "France invasion ";
                    lvl.briefing = lvl.hints = new String[]{"Protect the landing,", "destroy the enemy!"};
                    break;
                }
                case 14: {
                    lvl.date = "Oct 23 1944";
                    lvl.title = "Battle of Leyte Gulf";
                    lvl.shortTitle = "Leyte Gulf Battle";
                    lvl.briefing = lvl.hints = new String[]{"Stop Japanese fleet", "during their attempt", "to capture Philippines."};
                    break;
                }
                case 15: {
                    lvl.date = "Apr 1 1945";
                    lvl.title = "Okinawa Campaign";
                    lvl.shortTitle = "Okinawa Campaign";
                    lvl.briefing = lvl.hints = new String[]{"Campaign Desperate", "Japanese fleet", "concentrated here to", "defend Okinawa,", "destroy them!"};
                    break;
                }
            }
            // From level four on, the numbers are derived from the level number.
            if (levelNumber > 3) {
                // Worked example for level 7: ships 4 + 7 = 11, torpedoes 11 * 3 - 7 + 5 = 31,
                // islands 6 + 7 / 3 = 8. Torpedoes always come to 2 * level + 17, so they exceed
                // ships by level + 13.
                lvl.shipCount = 4 + levelNumber;
                lvl.torpedoCount = lvl.shipCount * 3 - levelNumber + 5;
                // Integer division raises the island count once every three levels: levels 4 and 5
                // give 7, levels 6 to 8 give 8, and level 15 gives 11.
                lvl.islandCount = 6 + levelNumber / 3;
            }
            return lvl;
        }
        return null;
    }
}
