/*
 * Runs the game menu in two forms: a pause menu, and a main menu whose items depend on the saved
 * level and the registration state. buildMenu fills the inherited item list with MenuItem ids, and
 * onSelect maps each id to an engine call, so the ids and the switch cases must stay in step.
 * returnTo names the state that resume and event 2 go back to. Help leaves the engine canvas for
 * an LCDUI Form, and commandAction restores the saved Displayable and re-enters this state.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameListener;
import com.lormedex.game_engine.ResourceBank;
import com.lormedex.game_engine.gui.GameMenu;
import com.lormedex.game_engine.gui.MenuItem;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.sea_battle.registration.RegistrationScreen;
import com.lormedex.sea_battle.registration.RegistrationUtil;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class MenuScreen2 extends GameMenu implements CommandListener {
    protected GameListener returnTo;
    private Displayable previous;
    /**
     * Field initialisers run before the constructor body, so the first buildMenu call already sees
     * true here.
     */
    private boolean locked = true;

    public MenuScreen2(GameEngine g, boolean isPaused) {
        super(g);
        this.buildMenu(isPaused);
    }

    public final void clearBackground(RenderContext context) {
        BattleRenderer.drawSplash(context, this.owner.resources);
    }

    public final void reset() {
        this.owner.canvas.setCaption(this.owner.resources.getString(8));
        super.reset();
    }

    /**
     * The pause variant always has six items. The main variant puts id 3 first only when the saved
     * level is from 1 to getMaxLevel() - 1, and adds id 9 before the quit item while locked and
     * not activated. Level 3 while locked gives capacity 7 and ids 3, 0, 5, 6, 7, 9, 8.
     */
    public final void buildMenu(boolean isPaused) {
        ResourceBank rb = this.owner.resources;
        int count;
        if (isPaused) {
            this.items.setCapacity(6);
            this.items.set(0, new MenuItem(1, rb.getString(5)));
            this.items.set(1, new MenuItem(2, rb.getString(6)));
            this.items.set(2, new MenuItem(4, rb.getString(7)));
            this.items.set(3, new MenuItem(5, rb.getString(8)));
            this.items.set(4, new MenuItem(6, rb.getString(9)));
            this.items.set(5, new MenuItem(8, rb.getString(11)));
            count = 6;
        } else {
            int level = SaveManager.loadInt("Level");
            boolean isLocked = locked && !RegistrationUtil.isActivated();
            int index;
            if (level > 0 && level < Mission.getMaxLevel()) {
                this.items.setCapacity(6 + (isLocked ? 1 : 0));
                this.items.set(0, new MenuItem(3, rb.getString(21)));
                this.items.set(1, new MenuItem(0, rb.getString(3)));
                this.items.set(2, new MenuItem(5, rb.getString(8)));
                this.items.set(3, new MenuItem(6, rb.getString(9)));
                this.items.set(4, new MenuItem(7, rb.getString(10)));
                index = 5;
            } else {
                this.items.setCapacity(5 + (isLocked ? 1 : 0));
                this.items.set(0, new MenuItem(0, rb.getString(3)));
                this.items.set(1, new MenuItem(5, rb.getString(8)));
                this.items.set(2, new MenuItem(6, rb.getString(9)));
                this.items.set(3, new MenuItem(7, rb.getString(10)));
                index = 4;
            }
            if (isLocked) {
                this.items.set(index++, new MenuItem(9, rb.getString(22)));
            }
            this.items.set(index, new MenuItem(8, rb.getString(11)));
            count = index + 1;
        }

        this.items.setCount(count);
    }

    // rebuilds the main menu; the Registration item is offered only while locked
    public final void setLocked(boolean isLocked) {
        this.locked = isLocked;
        this.buildMenu(false);
    }

    protected final void onSelect(MenuItem selected) {
        // Ids 0 and 2 clear the save after the engine call. Id 3 reads the saved level again at
        // selection time and starts the level after it.
        switch(selected.id) {
            case 0:
                this.owner.startLevel(1);
                SaveManager.clearSave();
                return;
            case 1:
                this.owner.setState(this.returnTo);
                return;
            case 2:
                this.owner.restart();
                SaveManager.clearSave();
                return;
            case 3:
                this.owner.startLevel(SaveManager.loadInt("Level") + 1);
                return;
            case 4:
                this.owner.setState(((SeaBattleGame)this.owner).gameOverMenu);
                return;
            case 5:
                ((SeaBattleGame)this.owner).optionsScreen.returnTo = this;
                this.owner.setState(((SeaBattleGame)this.owner).optionsScreen);
                return;
            case 6:
                this.showHelp();
                return;
            case 7:
                this.owner.setState(((SeaBattleGame)this.owner).aboutScreen);
                return;
            case 8:
                this.owner.quit();
                break;
            case 9:
                this.owner.setState(new RegistrationScreen(this.owner, this, this));
                return;
            default:
                break;
        }
    }

    public final void onEvent(short e) {
        // Event 2 goes to returnTo when one is set. With no returnTo the event is dropped rather
        // than passed to the base class.
        switch(e) {
            case 2:
                if (this.returnTo != null) {
                    this.owner.setState(this.returnTo);
                    return;
                }
                break;
            default:
                super.onEvent(e);
                break;
        }
    }

    private void showHelp() {
        // The current Displayable is saved before the Form replaces it, so commandAction can bring
        // it back.
        this.previous = Display.getDisplay(this.owner.midlet).getCurrent();
        Form f = new Form(this.owner.resources.getString(13));
        f.append(this.owner.resources.getString(16));
        f.addCommand(new Command(this.owner.resources.getString(14), Command.BACK, 1));
        Display.getDisplay(this.owner.midlet).setCurrent(f);
        f.setCommandListener(this);
    }

    /**
     * Any command on the help form restores the saved screen and makes this menu the active state
     * again.
     */
    public final void commandAction(Command c, Displayable d) {
        Display.getDisplay(this.owner.midlet).setCurrent(this.previous);
        this.owner.setState(this);
    }
}
