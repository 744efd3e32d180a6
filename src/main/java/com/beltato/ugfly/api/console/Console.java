/*
 * Sends text to the server console, adding the plugin tag only when Type is 0.
 */
package com.beltato.ugfly.api.console;

import org.bukkit.Bukkit;

public class Console {

	public static void sendMessage(int Type, String Message) {
		if (Type == 0) {
			Bukkit.getConsoleSender().sendMessage("§7[UgFly] " + Message);
		} else {
			Bukkit.getConsoleSender().sendMessage(Message);
		}
	}

}
