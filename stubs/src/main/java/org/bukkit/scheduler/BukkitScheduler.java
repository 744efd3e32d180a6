// Stand-in for the Bukkit API (stubs/), not the real one: runs a plug-in's tasks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	/** Runs the task on a thread of its own, off the server's main thread. */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
	}
}
