// Stand-in for the Nokia UI API's DeviceControl, a Nokia phone's own class that no registry serves:
// there is no vibration motor behind it, so starting and stopping the vibra does nothing.
// The MIDlet JAR leaves it out; the phone brings the real one.
package com.nokia.mid.ui;

public class DeviceControl {

    /**
     * Out-of-range arguments are ignored here; Nokia's throws IllegalArgumentException.
     */
    public static void startVibra(int frequency, long duration) {
    }

    public static void stopVibra() {
    }
}
