// Stand-in for the Bukkit API (stubs/), not the real one: the base of a plug-in's main class, set up by the stand-in Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader loader;
	private final Map<String, Command> commands = new HashMap<>();

	public void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		for (String name : description.getCommands())
			commands.put(name.toLowerCase(), new Command(name));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The command that plugin.yml declares under that name, or null. */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Copies the file bundled in the plug-in jar into the data folder, over an existing one only when replace. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		try (InputStream in = loader.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalArgumentException("The plug-in jar holds no " + path);
			if (replace || !file.exists()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + path, e);
		}
	}
}
