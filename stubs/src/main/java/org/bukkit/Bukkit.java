// Stand-in for the Bukkit API (stubs/), not the real one: the static entry point, handing each call to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
}
