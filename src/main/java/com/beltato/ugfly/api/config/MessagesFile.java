/*
 * Creates the data folder if needed and copies the bundled messages.yml only when it is absent. It
 * then parses the file into the static cfg holding the player and admin message templates.
 * reloadConfig re-reads cfgFile, so configCreator has to run before it.
 */
package com.beltato.ugfly.api.config;

import com.beltato.ugfly.Main;
import com.beltato.ugfly.api.console.Console;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesFile {

	public static File cfgFile;
	public static FileConfiguration cfg;

	public static void configCreator(Main main) {
		if (!main.getDataFolder().exists())
			main.getDataFolder().mkdirs();
		cfgFile = new File(main.getDataFolder(), "messages.yml");
		if (!cfgFile.exists())
			main.saveResource("messages.yml", false);
		cfg = YamlConfiguration.loadConfiguration(cfgFile);
		Console.sendMessage(0, "§aLoaded the 'messages.yml' File!");
	}

	public static void reloadConfig() {
		cfg = YamlConfiguration.loadConfiguration(cfgFile);
		Console.sendMessage(0, "§aReloaded the 'messages.yml' File!");
	}

}
