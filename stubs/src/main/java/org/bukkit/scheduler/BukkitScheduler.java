// Stand-in for the Bukkit API (stubs/), not the real one: runs a plug-in's tasks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Thread> tasks = new ArrayList<>();

	/** Runs the task on a thread of its own, off the server's main thread. */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		tasks.add(thread);
	}

	/** Gives each task up to 5 seconds to end, as a server does before it stops. */
	public void awaitTasks() throws InterruptedException {
		for (Thread task : tasks)
			task.join(5000);
	}
}
