// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnor";

    /**
     * Turns altChar plus a colour or format code into the section sign plus that code; any other
     * use of altChar stays as it is.
     */
    public static String translateAlternateColorCodes(char altChar, String text) {
        StringBuilder sb = new StringBuilder(text);
        for(int i = 0; i < sb.length() - 1; i++) {
            char code = Character.toLowerCase(sb.charAt(i + 1));
            if(sb.charAt(i) == altChar && CODES.indexOf(code) >= 0) {
                sb.setCharAt(i, '\u00A7');
                sb.setCharAt(i + 1, code);
            }
        }
        return sb.toString();
    }
}
