// Stand-in for the server API's chat colours: only the two text helpers that the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';

    /** Turns each altColorChar that comes before a colour or format code into the section sign; null throws, as on a real server. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", String.valueOf(COLOR_CHAR));
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }
}
