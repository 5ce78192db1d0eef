/*
 * Checks that the main menu's fifth item ends the MIDlet: four DOWN presses reach it, and after
 * FIRE the test polls for about two seconds until MicroEmulator drops the MIDlet's context.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitDestroysMidlet() throws Exception {
        Phone.toMainMenu();
        for (int i = 0; i < 4; i++) {
            Phone.key(Phone.code(Canvas.DOWN));
        }
        assertNotNull(MIDletBridge.getMIDletContext(Phone.midlet));
        Phone.press(Phone.FIRE);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(Phone.midlet) != null; i++) {
            Thread.sleep(20);
        }
        assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
    }
}
