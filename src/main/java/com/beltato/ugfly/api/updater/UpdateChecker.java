package com.beltato.ugfly.api.updater;

import com.beltato.ugfly.api.console.Console;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Fetches the newest version of the resource off the main thread and hands it to consumer. The
	 * system property ugfly.updateUrl, when set, replaces the address before the resource id.
	 */
	public void getVersion(Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			String url = System.getProperty("ugfly.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
			try (InputStream in = new URL(url + resourceId).openStream(); Scanner scanner = new Scanner(in)) {
				if (scanner.hasNext())
					consumer.accept(scanner.next());
			} catch (IOException e) {
				Console.sendMessage(0, "§cCould not check for updates: " + e);
			}
		});
	}

}
