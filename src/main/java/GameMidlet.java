/*
 * Forwards MIDlet lifecycle calls to a SeaBattleGame engine: pausing pauses it, and only an
 * unconditional destroy quits it.
 */
import com.lormedex.game_engine.GameEngine;
import com.lormedex.sea_battle.SeaBattleGame;

import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    GameEngine engine = new SeaBattleGame(this);

    public final void startApp() {
        // hasState stays false until a state is set, which tells a first start from a resume.
        if (!engine.hasState()) {
            engine.init();
        } else {
            engine.resumeGame();
        }
    }

    public final void pauseApp() {
        engine.pauseGame();
    }

    public final void destroyApp(boolean unconditional) {
        if (unconditional) {
            engine.quit();
        }
    }
}
