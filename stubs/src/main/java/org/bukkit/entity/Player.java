// Stand-in for the Bukkit API (stubs/), not the real one: an online player in the world "world"; what happens to it goes to the server's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final World world = new World("world");
	private final Inventory own = new Inventory(36, "Inventory");
	private Inventory open;
	private boolean allowFlight;

	public Player(String name, Collection<String> permissions, PrintStream out) {
		super("[" + name + "] ", out);
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}

	public boolean hasPermission(String permission) {
		// Only the names given on the join line count, unlike Bukkit, where operators and
		// plugin.yml defaults also grant permissions.
		return permissions.contains(permission);
	}

	public String getDisplayName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		// A new empty Location on each call, unlike Bukkit, which gives the player's position.
		return new Location();
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		sendMessage("* allow flight " + flight);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("* sound " + sound);
	}

	/** The menu that is open, else the player's own inventory. */
	public Inventory getOpenInventory() {
		return open != null ? open : own;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("* opens '" + inventory.getTitle() + "', " + inventory.getSize() + " slots");
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				sendMessage("*   " + slot + ": " + inventory.getItem(slot));
	}

	public void closeInventory() {
		if (open != null)
			sendMessage("* inventory closed");
		open = null;
	}
}
