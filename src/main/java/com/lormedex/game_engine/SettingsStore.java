/*
 * Keeps the sound and vibration switches in memory, both on by default, and stores them as a
 * two-byte record 1. load treats any byte other than 'F' as on and falls back to the defaults on
 * any error. save adds the record when the store is empty, otherwise overwrites record 1, and
 * ignores failures.
 */
package com.lormedex.game_engine;

import javax.microedition.rms.RecordStore;

/**
 * Sound and vibration switches, kept in the "Settings" record store as
 * 'T'/'F' bytes.
 */
public final class SettingsStore {

    public boolean vibraOn;
    public boolean soundOn;

    public SettingsStore() {
        resetDefaults();
    }

    public final void resetDefaults() {
        vibraOn = true;
        soundOn = true;
    }

    public final void load() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("Settings", true);
            byte[] data = rs.getRecord(1);

            // Byte 0 holds sound and byte 1 holds vibration, the same layout that save writes.
            soundOn = (data[0] != 'F');
            vibraOn = (data[1] != 'F');

            rs.closeRecordStore();
        } catch (Exception any) {
            // NOTE: fail silently
            resetDefaults();
            // The exception skipped the close inside the try, so the store is closed here, and a
            // failure to close is ignored.
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (Exception closed) {
            }
        }
    }

    public final void save() {
        try {
            RecordStore rs = RecordStore.openRecordStore("Settings", true);
            byte[] data = new byte[2];
            if (soundOn) {
                data[0] = 'T';
            } else {
                data[0] = 'F';
            }

            if (vibraOn) {
                data[1] = 'T';
            } else {
                data[1] = 'F';
            }

            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }

            rs.closeRecordStore();
        } catch (Exception any) {
            // NOTE: fail silently
        }
    }
}
