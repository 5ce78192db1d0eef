package com.lormedex.sea_battle.registration;

import com.lormedex.game_engine.Preferences;

public final class RegistrationUtil {
    private static String storeName = "KEYS";
    private static String idKeyName = "ID";
    private static String keyKeyName = "KEY";

    /**
     * Reports whether the app is activated; always true.
     *
     * @returns TRUE if app is activated
     */
    public static final boolean isActivated(){
        return true;
    }

    /**
     * Check if provided ID and registration code are valid
     *
     * @param id
     * @param code
     * @returns TRUE if ID and registration code are valid
     */
    public static final boolean checkKey(String id, String code) {
        // IDs longer than 10 chars are shortened to their first and last 5 chars
        if(id.length() > 10) {
            // Example: "ABCDEFGHIJKL" (12 chars) becomes "ABCDE" + "HIJKL".
            id = id.substring(0, 5) + id.substring(id.length() - 5);
        }

        // check id code
        int sum = 0;
        for(int i = 0; i < id.length(); i ++) {
            // Weight for position n = i+1 is (n << 2i+1) + (n << n) + n, so 5 for the first char
            // and 26 for the second; int overflow wraps silently.
            sum += (id.charAt(i)) * (((i+1) << (i+i+1)) + ((i+1) << (i+1)) + (i+1));
        }
        // The remainder keeps the sign of sum, so the result lies in -65535..65535.
        sum %= 65536;
        if(code == null || code.length() == 0 || id == null || id.length() == 0) {
            return false;
        }
        // parseInt throws NumberFormatException for a code that is not an integer; it is not
        // caught here.
        if(sum == Integer.parseInt(code)){
            return true;
        } else {
            // Each wrong code costs a one-second pause on the calling thread.
            try{Thread.currentThread().sleep(1000);} catch(InterruptedException e){}
            return false;
        }
    }

    /**
     * Saves registration info. We suppose that user entered valid reg. info
     *
     * @param id
     * @param code
     */
    public static final void saveRegistration(String id, String code) {
        // Any failure while storing is swallowed, so callers cannot tell whether the save
        // happened.
        try {
            Preferences prefs = new Preferences(storeName);
            prefs.put(idKeyName, id);
            prefs.put(keyKeyName, code);
            prefs.save();
        } catch (Exception e) {
        }
    }
}
