// Stand-in for the Nokia UI API's FullCanvas, a Nokia phone's own class that no registry serves:
// a plain Canvas that takes the whole screen. The MIDlet JAR leaves it out; the phone brings the real one.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
