/*
 * Supplies the sea battle game's text, sprites and sounds by id. The constructor fills the
 * inherited string table. createGui turns a sprite id into either a whole image file or a
 * rectangle cut from another sprite's image. createSound pairs a sound file name with a byte
 * array. Cut-out sprites fetch their parent through getGui, so parent ids 0, 3, 6, 7, 9, 19, 33
 * and 34 must resolve to file-backed sprites. All ids, offsets and sizes are fixed in code, so the
 * image sheet layouts and these numbers must change together.
 */
package com.lormedex.sea_battle;

import javax.microedition.lcdui.Image;

public final class GameResources extends com.lormedex.game_engine.ResourceBank {
    public GameResources(String locale, String encoding) {
        // The three arguments match the index ranges used below: string slots 0 to 22, sprite ids
        // 0 to 39 and sound ids 0 and 1.
        super(23, 40, 2);
        setup(locale, encoding);
    }

    /**
     * Writes the fixed English texts into the inherited strings array, which needs at least 23
     * slots because index 22 is written.
     */
    public final void setup(String locale, String encoding) {
        fillMenuStrings(strings);
    }

    /**
     * Indices are assigned out of numeric order, with 21 and 22 placed among the main menu
     * entries. Readers look texts up by index, so the number matters, not the line position. Slots
     * 9 and 13, 10 and 12, and 11 and 15 hold equal texts under separate indices.
     */
    private static void fillMenuStrings(String[] s) {
        s[0] = "Menu";
        s[1] = "Main menu";
        s[2] = "Game menu";
        s[3] = "New game";
        s[21] = "Continue";
        s[4] = "Pause";
        s[5] = "Resume";
        s[6] = "Restart";
        s[7] = "End game";
        s[8] = "Options";
        s[9] = "Help";
        s[10] = "About";
        s[22] = "Registration";
        s[11] = "Exit";
        s[12] = "About";
        s[13] = "Help";
        s[14] = "Back";
        s[15] = "Exit";
        // The help text carries its own line breaks and leading spaces, so its layout depends on
        // those embedded characters.
        s[16] = "     You are the captain of a US submarine during World War II. Your boat is equipped by the most advanced systems of its time: radar, automatic torpedo loader and navigation equipment. Four types of ships are opposing you\n\n   Heavy cruiser – takes 4 torpedoes to destroy, slow.\n\n   Light cruiser – takes 3 torpedoes to destroy, faste\n\n   Destroyer – takes 1 torpedo to destroy, fast\n\n   Torpedo boat – takes 1 torpedo to destroy, very fast.\n\n     The heavier the ship the faster it launches torpedoes. Ships can only detect you from the specific distance which is marked on radar by the red circle.\n     Good luck with your missions!\n\n     Game Controls:\n     At any moment you can stop and exit the game and resume playing it later from exact point where you stopped or start a new game.\n     Use your joystick or number buttons to turn your boat and shoot:\n<- (Left arrow) or 4 to turn left\n-> (Right arrow) or 6 to turn right\nPush joystick or press 5 to fire the torpedo.\n\n     In Options panel you can switch vibration and audio modes on/off on select phones. Some phones might not have audio and vibration available for this game.\n";
        // Options menu
        s[17] = "Sound";
        s[18] = "Vibra ";
        s[19] = "On";
        s[20] = "Off";
    }

    /**
     * Builds the sprite for one id. File-backed ids leave parent null and mostly leave width and
     * height at zero. Region ids leave file empty and set a parent plus a rectangle in that
     * parent's pixel coordinates. Unlisted ids reach Sprite.create with an empty name, no parent
     * and a zero rectangle.
     */
    public final com.lormedex.game_engine.gui.Sprite createGui(short id) {
        String file = "";
        Image parent = null;
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        // Each id is either a whole image file or a region cut out of an already loaded image.
        switch (id) {
            // Unlike the other file sprites, panel01 is also given a 40 by 12 rectangle at the
            // origin. Ids 1 and 2 continue along the same row at x 40 and 90, so the three pieces
            // span x 0 to 128.
            case 0: {
                file = "/panel01.png";
                width = 40;
                height = 12;
                break;
            }
            case 1: {
                parent = getGui((short) 0).image;
                x = 40;
                y = 0;
                width = 50;
                height = 12;
                break;
            }
            case 2: {
                parent = getGui((short) 0).image;
                x = 90;
                y = 0;
                width = 38;
                height = 12;
                break;
            }
            // Same scheme as ids 0 to 2, applied to panel02: widths 70, 20 and 38 placed at x 0,
            // 70 and 90, all 44 high.
            case 3: {
                file = "/panel02.png";
                width = 70;
                height = 44;
                break;
            }
            case 4: {
                parent = getGui((short) 3).image;
                x = 70;
                y = 0;
                width = 20;
                height = 44;
                break;
            }
            case 5: {
                parent = getGui((short) 3).image;
                x = 90;
                y = 0;
                width = 38;
                height = 44;
                break;
            }
            case 6: {
                file = "/background.png";
                break;
            }
            case 7: {
                file = "/env-sky.png";
                break;
            }
            case 8: {
                // Top strip of the sky image: the full width of sprite 7 and 10 rows high.
                parent = getGui((short) 7).image;
                x = 0;
                y = 0;
                width = getGui((short) 7).regionWidth;
                height = 10;
                break;
            }
            case 9: {
                file = "/env-sea.png";
                break;
            }
            case 10: {
                parent = getGui((short) 9).image;
                x = 0;
                // Bottom strip of the sea image. With a 60-row sea sprite the strip starts at y 50
                // and ends on its last row.
                y = getGui((short) 9).regionHeight - 10;
                width = getGui((short) 9).regionWidth;
                height = 10;
                break;
            }
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                // Eight frames are stacked vertically in sprite 33, each 32 by 12 with x left at
                // 0. For example, id 14 gives y = (14 - 11) * 12 = 36.
                parent = getGui((short) 33).image;
                y = (id - 11) * 12;
                width = 32;
                height = 12;
                break;
            }
            case 19: {
                file = "/trpddata.png";
                break;
            }
            case 20: {
                // Ids 20 to 23 are stacked from the top of sprite 19 in shrinking sizes 7x10, 5x7,
                // 3x5 and 1x4. Each y is the sum of the heights above it: 0, 10, 17 and 22.
                parent = getGui((short) 19).image;
                width = 7;
                height = 10;
                break;
            }
            case 21: {
                parent = getGui((short) 19).image;
                y = 10;
                width = 5;
                height = 7;
                break;
            }
            case 22: {
                parent = getGui((short) 19).image;
                y = 17;
                width = 3;
                height = 5;
                break;
            }
            case 23: {
                parent = getGui((short) 19).image;
                y = 22;
                width = 1;
                height = 4;
                break;
            }
            case 24: {
                // Ids 24 to 27 use the same sizes in reverse order from y 26. Id 27 sits at 26 (4
                // high), 26 at 30, 25 at 35 and 24 at 42, ending at row 52.
                parent = getGui((short) 19).image;
                y = 42;
                width = 7;
                height = 10;
                break;
            }
            case 25: {
                parent = getGui((short) 19).image;
                y = 35;
                width = 5;
                height = 7;
                break;
            }
            case 26: {
                parent = getGui((short) 19).image;
                y = 30;
                width = 3;
                height = 5;
                break;
            }
            case 27: {
                parent = getGui((short) 19).image;
                y = 26;
                width = 1;
                height = 4;
                break;
            }
            case 28: {
                // Explosion frames in sprite 34 grow down the sheet: 12x10 at y 0, 22x18 at y 10
                // and 31x31 at y 28. Each frame starts where the previous one ends.
                parent = getGui((short) 34).image;
                width = 12;
                height = 10;
                break;
            }
            case 29: {
                parent = getGui((short) 34).image;
                y = 10;
                width = 22;
                height = 18;
                break;
            }
            case 30: {
                parent = getGui((short) 34).image;
                y = 28;
                width = 31;
                height = 31;
                break;
            }
            case 31: {
                file = "/isle.png";
                break;
            }
            case 33: {
                file = "/shipdata.png";
                break;
            }
            case 34: {
                file = "/expldata.png";
                break;
            }
            case 35: {
                parent = getGui((short) 6).image;
                x = 0;
                // A 55 by 20 piece at the left edge of the background, with its top 40 rows above
                // the bottom. It covers rows height - 40 to height - 20.
                y = getGui((short) 6).regionHeight - 40;
                width = 55;
                height = 20;
                break;
            }
            case 36: {
                parent = getGui((short) 6).image;
                x = 106;
                y = 0;
                // Takes everything right of column 106 in the background's top 75 rows, so the
                // width follows the background image's width.
                width = getGui((short) 6).regionWidth - 106;
                height = 75;
                break;
            }
            case 37: {
                file = "/splash.png";
                break;
            }
            case 38: {
                file = "/SeaBattle.png";
                break;
            }
            case 39: {
                file = "/Lormedex.png";
                break;
            }
            default:
                break;
        }
        return com.lormedex.game_engine.gui.Sprite.create(file, parent, x, y, width, height);
    }

    /**
     * For ids 0 and 1, sets both the file name and the byte array. Other ids leave the new
     * SoundData as it was constructed.
     */
    protected final com.lormedex.game_engine.sound.SoundData createSound(short id) {
        // Both arrays are rebuilt on every call, whichever id is requested. The chosen array is
        // stored in the SoundData as a reference, not a copy.
        byte[] shootSound = {
                0x02, 0x4a, 0x3a, (byte) 0x80, 0x40, 0x00, (byte) 0xf3, 0x48,
                0x22, (byte) 0xc3, 0x4c, 0x35, 0x02, (byte) 0xac, 0x22, (byte) 0xc0, 0x00
        };
        byte[] explosionSound = {
                0x02, 0x4a, 0x3a, (byte) 0x80, 0x40, 0x01, 0x52, 0x48, 0x2d, 0x02, 0x71, 0x49, 0x18, 0x20, (byte) 0xd4,
                0x12, 0x72, 0x00, 0x00
        };

        com.lormedex.game_engine.sound.SoundData sound = new com.lormedex.game_engine.sound.SoundData();
        switch (id) {
            case 0: {
                sound.name = "/torpedo_fire.wav";
                sound.data = shootSound;
                break;
            }
            case 1: {
                sound.name = "/explosion.wav";
                sound.data = explosionSound;
                break;
            }
            default:
                break;
        }
        if (sound.name == "" && sound.data == null) return null;
        return sound;
    }
}
