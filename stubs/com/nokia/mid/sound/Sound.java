// Stand-in for the Nokia sound API's Sound, a Nokia phone's own class that no registry serves:
// no speaker is behind it; a played tone counts as playing for half a second a loop, or until stopped.
// The MIDlet JAR leaves it out; the phone brings the real one.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;
    public static final int SOUND_PLAYING = 1;

    private long playingUntil = 0;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
        playingUntil = 0;
    }

    public void play(int loops) {
        playingUntil = System.currentTimeMillis() + 500L * loops;
    }

    public void stop() {
        playingUntil = 0;
    }

    public int getState() {
        return System.currentTimeMillis() < playingUntil ? SOUND_PLAYING : 0;
    }

    public void setGain(int gain) {
    }
}
