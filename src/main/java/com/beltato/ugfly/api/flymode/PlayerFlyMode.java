/*
 * Maps whether a player may fly to a formatted activated or deactivated label.
 */
package com.beltato.ugfly.api.flymode;

import org.bukkit.entity.Player;

public class PlayerFlyMode {

	public static String getPlayerFlyMode(Player p) {
		if (p.getAllowFlight()) {
			return "§aActivated";
		} else {
			return "§cDeactivated";
		}
	}

}
