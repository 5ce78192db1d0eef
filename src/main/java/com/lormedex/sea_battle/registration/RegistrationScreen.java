package com.lormedex.sea_battle.registration;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameListener;
import com.lormedex.game_engine.GameTask;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.sea_battle.SeaBattleGame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form that asks the user for a registration ID and code and
 * switches to the success or cancel state afterwards.
 */
public final class RegistrationScreen extends GameTask implements CommandListener {
    public GameListener onSuccessScreen;
    public GameListener onCancelScreen;
    
    private TextField idField;
    private TextField codeField;
    private Form infoForm;
    private Displayable previousScreen;
    
    public RegistrationScreen(GameEngine engine, GameListener onSuccessScreen, GameListener onCancelScreen) {
        super(engine);
        this.onSuccessScreen = null;
        this.onCancelScreen = null;
        this.idField = new TextField("ID", "", 30, TextField.ANY);
        this.codeField = new TextField("Code", "", 30, TextField.NUMERIC);
        // Captured when the screen is built, so OK and Cancel can hand the display back to
        // whatever screen was showing before this form.
        this.previousScreen = Display.getDisplay(this.engine.midlet).getCurrent();
        this.infoForm = new Form("Registration info");

        // set callback listeners
        this.onSuccessScreen = onSuccessScreen;
        this.onCancelScreen = onCancelScreen;
    }

    /**
     * Builds the form and gives it the display; input then arrives through commandAction, not
     * through the engine.
     */
    public final void render(RenderContext renderContext) {
        infoForm.append(this.idField);
        infoForm.append(this.codeField);

        infoForm.append("     In order to receive registration key please visit our page at www.handango.com");

        infoForm.addCommand(new Command("OK", Command.OK, 0));
        infoForm.addCommand(new Command("Cancel", Command.CANCEL, 0));
        infoForm.setCommandListener(this);

        Display.getDisplay(engine.midlet).setCurrent(infoForm);
    }
    
    /**
     * Only OK and CANCEL command types are handled; any other command is ignored.
     */
    public final void commandAction(Command c, Displayable d) {
        if(c.getCommandType() == Command.OK) {
            if(RegistrationUtil.checkKey(this.idField.getString(),
                                               this.codeField.getString())) {
                RegistrationUtil.saveRegistration(this.idField.getString(),
                                        this.codeField.getString());

                // The cast throws ClassCastException unless the engine is a SeaBattleGame; a valid
                // key unlocks the game-over menu.
                SeaBattleGame sbGame = (SeaBattleGame)this.engine;
                sbGame.gameOverMenu.setLocked(false);

                // The previous screen is restored before the state change so the next state runs
                // on the engine's display again.
                Display.getDisplay(engine.midlet).setCurrent(previousScreen);
                engine.setState(onSuccessScreen);

            } else {
                Alert info = new Alert("Bad registration info");
                // The alert is shown over the form, which comes back afterwards with the entered
                // values still in place for another try.
                Display.getDisplay(engine.midlet).setCurrent(info, infoForm);
            }
        } else if(c.getCommandType() == Command.CANCEL) {
            Display.getDisplay(engine.midlet).setCurrent(previousScreen);
            engine.setState(onCancelScreen);
        }
    }

}
