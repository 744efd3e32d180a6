// Stand-in for the game server (stubs/), not a game server: the host's part alone. It loads one plug-in
// jar as a server would and drives it from lines of text; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final CommandSender console;
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	/** A server that prints to out and keeps plug-in data under folder/plugins/. */
	public Server(PrintStream out, File folder) {
		this.out = out;
		this.folder = folder;
		console = new CommandSender("", out);
		// Each new Server replaces the one Bukkit hands calls to, whereas Bukkit refuses to set
		// its server a second time.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"), new File("."));
		server.enable(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.handle(line);
		Bukkit.getScheduler().awaitTasks();
		server.disable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the jar (or class folder), creates its main class and enables it. */
	public void enable(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Runs one line: "join NAME [PERMISSION...]", "[NAME] /COMMAND [ARGS...]" or "NAME click SLOT". */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join"))
				players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), out));
			else if (words[0].startsWith("/"))
				dispatch(console, words, 0);
			else if (words.length > 1 && words[1].startsWith("/"))
				dispatch(player(words[0]), words, 1);
			else if (words.length == 3 && words[1].equals("click"))
				click(player(words[0]), Integer.parseInt(words[2]));
			else if (!line.trim().isEmpty())
				out.println("Unknown line: " + line);
		} catch (Exception e) {
			out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name))
			throw new IllegalArgumentException("No player " + name + " has joined");
		return players.get(name);
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = plugin.getCommand(label);
		// A declared command with no executor is reported as unknown here, whereas Bukkit falls
		// back to the plug-in's own onCommand.
		if (command == null || command.getExecutor() == null)
			sender.sendMessage("Unknown command.");
		else
			command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private void click(Player player, int slot) throws Exception {
		Inventory inventory = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
		pluginManager.callEvent(event);
		player.sendMessage("* click " + slot + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}
}
