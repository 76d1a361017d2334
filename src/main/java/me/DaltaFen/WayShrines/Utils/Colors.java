package me.DaltaFen.WayShrines.Utils;

import org.bukkit.ChatColor;

/**
 * Turns the config's & colour codes into chat colours.
 */
public class Colors {

	public static String clr(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
