/*
 * Drives the plugin's lifecycle: enabling prints a banner, loads the three YAML files into their
 * static holders, asks the update checker for the published version, then registers the command
 * executor and the inventory-click listener, while disabling only prints shutdown lines. Config
 * loading runs first because the executor and listener read those static configurations whenever
 * they handle input.
 */
package com.beltato.ugfly;

import com.beltato.ugfly.api.config.ConfigFile;
import com.beltato.ugfly.api.config.GUIFile;
import com.beltato.ugfly.api.config.MessagesFile;
import com.beltato.ugfly.api.console.Console;
import com.beltato.ugfly.api.updater.UpdateChecker;
import com.beltato.ugfly.commands.CommandListener;
import com.beltato.ugfly.events.GUIManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		startupMessages();
		startCommands();
		startEvents();
	}

	public void onDisable() {
		stopMessages();
	}

	private void startupMessages() {
		Console.sendMessage(0, "§8--=--=--=--[ §6UgFly §8]--=--=--=--");
		Console.sendMessage(0, "");
		Console.sendMessage(0, "§aLoading config files...");
		createConfigFiles();
		Console.sendMessage(0, "§aLoading Plugin API...");
		Console.sendMessage(0, "§aChecking Updates...");
		updateChecker();
		Console.sendMessage(0, "§aLoaded!");
	}

	private void stopMessages() {
		Console.sendMessage(0, "§8--=--=--=--[ §6UgFly §8]--=--=--=--");
		Console.sendMessage(0, "");
		Console.sendMessage(0, "§cDisabling plugin...");
		Console.sendMessage(0, "§cPlugin Disabled!");
	}

	private void updateChecker() {
		new UpdateChecker(this, 103779).getVersion(version -> {
			// Exact string comparison with the descriptor's version, so any difference at all
			// prints the update notice.
			if (this.getDescription().getVersion().equals(version)) {
				Console.sendMessage(0, "§aNo Updates Avaiable!");
			} else {
				Console.sendMessage(0, "§cThere is an avaiable update to do!");
				Console.sendMessage(0, "https://www.spigotmc.org/resources/ugfly.103779/");
			}
		});
	}

	private void createConfigFiles() {
		ConfigFile.configCreator(this);
		GUIFile.configCreator(this);
		MessagesFile.configCreator(this);
	}

	private void startCommands() {
		// Both names use the same stateless executor class, which tells them apart by the command
		// label.
		getCommand("ugfly").setExecutor(new CommandListener());
		getCommand("fly").setExecutor(new CommandListener());

	}

	private void startEvents() {
		getServer().getPluginManager().registerEvents(new GUIManager(), this);
	}
	
}
