/*
 * Checks the main menu, held in Phone.game.gameOverMenu, through real key events: moving the
 * selection, scrolling a menu taller than the screen, the Options toggles and their record store,
 * the Help form, the About screen and the refusal of a bad registration code. Every test starts at
 * the main menu of the one game that Phone keeps for the whole JVM. Because of that, shared state
 * a test changes, such as the options written to the Settings store, stays in place for the tests
 * that run after it.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.Preferences;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.sea_battle.registration.RegistrationScreen;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** The main menu's jobs, each from the main menu of one running game. */
public class MainMenuTest {

    @Before
    public void atMainMenu() throws Exception {
        Phone.toMainMenu();
        assertSame(Phone.game.gameOverMenu, Phone.state());
    }

    @Test
    public void keysMoveAndSelect() throws Exception {
        MenuScreen2 menu = Phone.game.gameOverMenu;
        // The index is set directly so that the key counts below start from the first item.
        menu.selectedIndex = 0;
        Phone.key(Phone.code(Canvas.DOWN));
        // KEY_NUM8 moves down as the DOWN game action does, so two presses reach index 2.
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(2, menu.selectedIndex);
        Phone.key(Phone.code(Canvas.UP));
        Phone.key(Canvas.KEY_NUM8);
        // From 2, UP gives 1, NUM8 gives 2 and NUM2 gives 1, so NUM2 moves up.
        Phone.key(Canvas.KEY_NUM2);
        assertEquals(1, menu.selectedIndex);
        // Two UPs from index 1 stop at 0, so the selection does not wrap to the last item.
        Phone.key(Phone.code(Canvas.UP));
        Phone.key(Phone.code(Canvas.UP));
        assertEquals(0, menu.selectedIndex);

        Phone.key(Phone.code(Canvas.DOWN));
        // SOFT1 (key code -6) selects the item as FIRE would; with index 1 chosen, it opens the
        // options screen.
        Phone.key(Phone.SOFT1);
        assertSame(Phone.game.optionsScreen, Phone.state());
    }

    @Test
    public void menuTallerThanTheScreenScrollsToTheSelectedItem() throws Exception {
        MenuScreen2 menu = Phone.game.gameOverMenu;
        // Moves the selection to the last item before drawing.
        while (menu.selectedIndex < menu.items.size() - 1) {
            Phone.key(Phone.code(Canvas.DOWN));
        }
        RenderContext ctx = new RenderContext();
        ctx.width = 176;
        // A canvas 40 pixels high is shorter than the menu, so the selected item is drawn only if
        // the menu scrolls to it.
        ctx.height = 40;
        Image screen = Image.createImage(ctx.width, ctx.height);
        ctx.graphics = screen.getGraphics();
        menu.render(ctx);
        int[] pixels = new int[ctx.width * ctx.height];
        screen.getRGB(pixels, 0, ctx.width, 0, 0, ctx.width, ctx.height);
        boolean selectionDrawn = false;
        for (int i = 0; i < pixels.length; i++) {
            // 0x0073FF is taken as the selection's colour; the alpha byte is masked off first.
            selectionDrawn |= (pixels[i] & 0xFFFFFF) == 0x0073FF;
        }
        assertTrue(selectionDrawn);
    }

    @Test
    public void optionsToggleSaveAndApply() throws Exception {
        Phone.select("Options");
        assertSame(Phone.game.optionsScreen, Phone.state());
        // The double space in the Vibra label is part of the text that Phone.select matches.
        assertArrayEquals(new String[] {"Sound : On", "Vibra  : On", "Back"}, Phone.menuLabels(Phone.game.optionsScreen));
        Phone.select("Sound : On");
        Phone.select("Vibra  : On");
        assertArrayEquals(new String[] {"Sound : Off", "Vibra  : Off", "Back"}, Phone.menuLabels(Phone.game.optionsScreen));
        Phone.select("Back");
        assertSame(Phone.game.gameOverMenu, Phone.state());

        RecordStore rs = RecordStore.openRecordStore("Settings", false);
        // After both toggles, the single record of the Settings store holds the two bytes 'F' and
        // 'F'.
        assertArrayEquals(new byte[] {'F', 'F'}, rs.getRecord(1));
        rs.closeRecordStore();

        // The saved Sound Off setting applies in battle: a torpedo is fired, yet no sound plays.
        Phone.newBattle();
        Phone.key(Phone.FIRE);
        Phone.settle();
        assertEquals(1, Phone.game.stage.layers[1].size());
        assertFalse(Phone.soundPlaying());
    }

    @Test
    public void helpFormBackToMainMenu() throws Exception {
        Phone.select("Help");
        Form help = (Form) Phone.current();
        assertEquals("Help", help.getTitle());
        // indexOf > 0 needs the phrase after the start of the text, not at position 0.
        assertTrue(((StringItem) help.get(0)).getText().indexOf("Torpedo boat") > 0);
        Phone.command("Back");
        assertSame(Phone.canvas, Phone.current());
        assertSame(Phone.game.gameOverMenu, Phone.state());
    }

    @Test
    public void aboutShowsTitleUntilGameKey() throws Exception {
        Phone.select("About");
        assertSame(Phone.game.aboutScreen, Phone.state());
        // The About screen gets 300 ms before the key; KEY_NUM5 then returns to the main menu.
        Thread.sleep(300);
        Phone.key(Canvas.KEY_NUM5);
        assertSame(Phone.game.gameOverMenu, Phone.state());
    }

    @Test
    public void registrationRefusesWrongCodeAndCancels() throws Exception {
        // Registration is not on the main menu, so the test builds the screen and sets it directly
        // on the event thread.
        assertFalse(java.util.Arrays.asList(Phone.menuLabels(Phone.game.gameOverMenu)).contains("Registration"));

        // The screen gets the pause menu and the main menu, and Cancel below is expected to return
        // to the main menu.
        final RegistrationScreen form = new RegistrationScreen(Phone.game, Phone.game.pauseMenu, Phone.game.gameOverMenu);
        Phone.onEventThread(new Runnable() {
            public void run() {
                Phone.game.setState(form);
            }
        });
        // The sleep gives the screen's Form time to become current.
        Thread.sleep(300);
        Form info = (Form) Phone.current();
        assertEquals("Registration info", info.getTitle());
        ((TextField) info.get(0)).setString("player");
        ((TextField) info.get(1)).setString("12345");
        // A wrong code brings up an Alert, and no ID is written to the KEYS store.
        Phone.command("OK");
        assertEquals("Bad registration info", ((Alert) Phone.current()).getTitle());
        assertEquals(null, new Preferences("KEYS").get("ID"));

        // The info form replaces the Alert directly, so its Cancel command can be pressed.
        Phone.onEventThread(new Runnable() {
            public void run() {
                Phone.display().setCurrent(info);
            }
        });
        Phone.command("Cancel");
        assertSame(Phone.game.gameOverMenu, Phone.state());
    }
}
