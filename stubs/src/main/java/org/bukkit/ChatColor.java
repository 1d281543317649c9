// Stand-in for the Bukkit server API: chat colours, handed on to bungeecord-chat's ChatColor.
package org.bukkit;

public enum ChatColor {
    GOLD(net.md_5.bungee.api.ChatColor.GOLD);

    private final net.md_5.bungee.api.ChatColor color;

    ChatColor(net.md_5.bungee.api.ChatColor color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return color.toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
