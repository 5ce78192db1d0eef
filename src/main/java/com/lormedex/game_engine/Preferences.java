package com.lormedex.game_engine;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * String key/value pairs stored in a record store, one "key|value" per record.
 */
public final class Preferences {

    private Hashtable values;
    private String storeName;

    /**
     * Loads at once; store errors reach the caller.
     */
    public Preferences(String name) throws RecordStoreException {
        storeName = name;
        values = new Hashtable();
        load();
    }

    /**
     * Returns null for an absent key.
     */
    public final String get(String key) {
        return (String) values.get(key);
    }

    public final void remove(String key) {
        values.remove(key);
    }

    public final void put(String key, String value) {
        // Ensure that we don't have any nulls in the table
        if (value == null) {
            value = "";
        }
        values.put(key, value);
    }

    public final void load() throws RecordStoreException {

        RecordStore rs = null;
        RecordEnumeration re = null;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                byte[] raw = re.nextRecord();
                // Parse the prefs out and add them to the hashtable
                String pref = new String(raw);
                // Splits at the first '|', so keys must not contain '|' but values may; a record
                // without '|' makes substring throw.
                int i = pref.indexOf('|');
                String key = pref.substring(0, i);
                String value = pref.substring(i + 1);
                put(key, value);
            } // end while
        } finally {
            // Releases the enumeration and closes the store even when reading fails.
            if (re != null) {
                re.destroy();
            }
            if (rs != null) {
                rs.closeRecordStore();
            }
        }
    }

    public final void save() throws RecordStoreException {

        RecordStore rs = null;
        RecordEnumeration re = null;
        try {
            rs = RecordStore.openRecordStore(storeName, true);

            // Delete all the records in the store
            re = rs.enumerateRecords(null, null, false);

            // Every record is deleted before the rewrite, so an exception past this point leaves
            // only the pairs already written.
            while (re.hasNextElement()) {
                int id = re.nextRecordId();
                rs.deleteRecord(id);
            } // end while


            // Write each of the key/value pairs to the store
            Enumeration keys = values.keys();

            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = get(key);
                // We'll store our preference as one String per record:
                //    key|value
                String pref = key + '|' + value;
                byte[] raw = pref.getBytes();
                rs.addRecord(raw, 0, raw.length);
            }
        } finally {
            if (re != null) {
                re.destroy();
            }
            if (rs != null) {
                rs.closeRecordStore();
            }
        }
    }
}
