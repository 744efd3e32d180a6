/*
 * Loads the compiled plug-in from target/classes into a fresh org.bukkit.Server for each test,
 * feeds it command lines, and checks the console and player output it captures. A local HTTP
 * server answers the plug-in's update check; before each test, the ugfly.updateUrl system property
 * that UpdateChecker reads is pointed at it. start() must run before run(), output() or edit(),
 * because it creates the stream and server they use. start() also waits for an update-check
 * message, since that check prints from its own thread after onEnable returns.
 */
package com.beltato.ugfly;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltato.ugfly.api.config.ConfigFile;
import com.beltato.ugfly.api.config.GUIFile;
import com.beltato.ugfly.api.config.MessagesFile;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in from target/classes through the stand-in server, as its start command does. */
class MainTest {

	static HttpServer site;
	/**
	 * Volatile because the HTTP handler reads it on the server's dispatcher thread while the test
	 * thread sets it.
	 */
	static volatile String version;

	/**
	 * JUnit gives each test a new empty folder, so every test's first enable copies the plug-in's
	 * files afresh.
	 */
	@TempDir
	File folder;
	ByteArrayOutputStream out;
	Server server;

	@BeforeAll
	static void startSite() throws Exception {
		// Port 0 lets the system pick a free port, which pointAtSite then reads back through
		// getAddress.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/", exchange -> {
			byte[] body = version.getBytes(UTF_8);
			// Only the query resource=103779 gets status 200; any other gets 404, which makes
			// openStream throw, so UpdateChecker prints its "Could not check" line.
			exchange.sendResponseHeaders("resource=103779".equals(exchange.getRequestURI().getQuery()) ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
	}

	@AfterAll
	static void stopSite() {
		site.stop(0);
	}

	@BeforeEach
	void pointAtSite() {
		// The field is static and one test sets it to 1.1, so it is reset to 1.0 before every
		// test.
		version = "1.0";
		// UpdateChecker appends its resource id to this prefix, so the handler sees a query such
		// as resource=103779.
		System.setProperty("ugfly.updateUrl", "http://127.0.0.1:" + site.getAddress().getPort() + "/?resource=");
	}

	/** Enables the plug-in and waits until the update check has said awaited. */
	String start(String awaited) throws Exception {
		// A new stream on each start, so a second start in one test sees only its own output.
		out = new ByteArrayOutputStream();
		server = new Server(new PrintStream(out, true, "UTF-8"), folder);
		server.enable(new File("target/classes"));
		// Polls at most 100 times 50 ms, about 5 seconds, for the asynchronous update message.
		for (int i = 0; i < 100 && !output().contains(awaited); i++)
			Thread.sleep(50);
		assertTrue(output().contains(awaited), output());
		return output();
	}

	String run(String... lines) {
		// Clearing first makes the result hold only what these lines printed.
		out.reset();
		for (String line : lines)
			server.handle(line);
		return output();
	}

	String output() {
		return new String(out.toByteArray(), UTF_8);
	}

	/**
	 * A plain text replace on the copy in the data folder; from must match the file's text
	 * exactly, YAML quoting included.
	 */
	void edit(String file, String from, String to) throws Exception {
		Path path = folder.toPath().resolve("plugins/UgFly/" + file);
		Files.write(path, new String(Files.readAllBytes(path), UTF_8).replace(from, to).getBytes(UTF_8));
	}

	static String lines(String... lines) {
		// Ends every line with the separator, as println does, so assertEquals can compare whole
		// outputs.
		return String.join(System.lineSeparator(), lines) + System.lineSeparator();
	}

	/**
	 * Each expected line must be followed by a line separator, so it only matches at the end of an
	 * output line.
	 */
	static void assertHas(String output, String... lines) {
		for (String line : lines)
			assertTrue(output.contains(line + System.lineSeparator()), () -> "no '" + line + "' in\n" + output);
	}

	@Test
	void enableCopiesTheFilesOnceAndDisableSaysSo() throws Exception {
		assertHas(start("§aNo Updates Avaiable!"), "§7[UgFly] §8--=--=--=--[ §6UgFly §8]--=--=--=--",
				"§7[UgFly] §aLoaded the 'config.yml' File!", "§7[UgFly] §aLoaded the 'GUI.yml' File!",
				"§7[UgFly] §aLoaded the 'messages.yml' File!", "§7[UgFly] §aLoaded!");
		for (String file : new String[] { "config.yml", "GUI.yml", "messages.yml" })
			assertTrue(new File(folder, "plugins/UgFly/" + file).isFile(), file);
		// In a single-quoted YAML string, '' stands for one quote, so the file's text doubles it.
		edit("messages.yml", "You don''t have permission to do this!", "Edited");
		server.disable();
		assertHas(output(), "§7[UgFly] §cDisabling plugin...", "§7[UgFly] §cPlugin Disabled!");

		// A second enable on the same folder; bob seeing "Edited" proves the edited messages.yml
		// was kept, not copied over again.
		start("§aNo Updates Avaiable!");
		assertHas(run("join bob", "bob /fly"), "[bob] §7[UgFly] §cEdited");
	}

	@Test
	void ugflyOpensItsMenuOnlyForPermittedPlayers() throws Exception {
		start("§aNo Updates Avaiable!");
		assertHas(run("join alice ugfly.menu", "alice /ugfly"), "[alice] * sound VILLAGER_YES",
				"[alice] §7[UgFly] §aOpening the UgFly menu...", "[alice] * opens '§6§lUgFly', 27 slots",
				"[alice] *   13: BOOK:0 x1 '§6UgFly' [§7Open the fly menu with §e/fly]");
		// contains rather than assertHas, since this item's lore goes on past the matched text.
		assertTrue(output().contains("[alice] *   22: BARRIER:0 x1 '§cPage Under Construction' [§eWe're sorry"), output());
		// An extra argument gives the usage line, and the bare "/ugfly" is typed by the console.
		assertHas(run("alice /ugfly now", "join bob ugfly.fly", "bob /ugfly", "/ugfly"),
				"[alice] §7[UgFly] §cUsage: /ugfly", "[bob] §7[UgFly] §cYou don't have permission to do this!",
				"§7[UgFly] §cYou can't execute this as an CONSOLE!");
	}

	@Test
	void flyOpensTheMenuWithTheFlyStatus() throws Exception {
		start("§aNo Updates Avaiable!");
		assertHas(run("join alice ugfly.fly", "alice /fly"), "[alice] §7[UgFly] §aOpening the fly menu...",
				"[alice] * opens '§6§lFly Menu', 27 slots", "[alice] *   11: FEATHER:0 x1 '§aEnable Fly' [§7Fly mode: §cDeactivated]",
				"[alice] *   13: PAPER:0 x1 '§eFly Status' [§7Fly mode: §cDeactivated]",
				"[alice] *   15: REDSTONE:0 x1 '§cDisable Fly' [§7Fly mode: §cDeactivated]");
		assertHas(run("alice /fly on", "join bob ugfly.menu", "bob /fly"), "[alice] §7[UgFly] §cUsage: /fly",
				"[bob] §7[UgFly] §cYou don't have permission to do this!");
	}

	@Test
	void enableButtonTurnsFlightOnAndTellsAdmins() throws Exception {
		start("§aNo Updates Avaiable!");
		assertHas(run("join alice ugfly.fly", "join admin ugfly.admin", "join bob", "alice /fly", "alice click 11"),
				"[alice] * allow flight true", "[alice] §7[UgFly] §aYour fly mode is now activated!", "[alice] * inventory closed",
				"[admin] §7[UgFly] §ealice §7in §eworld §7set fly mode: §aActivated", "[alice] * click 11 cancelled");
		// bob has no permissions, so he must get no admin notice.
		assertFalse(output().contains("[bob]"), output());

		// A second click while flight is already on gives no setAllowFlight call and no admin
		// notice.
		String again = run("alice /fly", "alice click 11");
		assertHas(again, "[alice] *   11: FEATHER:0 x1 '§aEnable Fly' [§7Fly mode: §aActivated]", "[alice] * sound VILLAGER_NO",
				"[alice] §7[UgFly] §cYour fly mode is already activated!", "[alice] * inventory closed");
		assertFalse(again.contains("[admin]") || again.contains("allow flight"), again);
	}

	@Test
	void statusAndDisableButtons() throws Exception {
		start("§aNo Updates Avaiable!");
		assertHas(run("join alice ugfly.fly", "join admin ugfly.admin", "alice /fly", "alice click 13"),
				"[alice] * sound NOTE_PLING", "[alice] §7[UgFly] §eYour fly mode: §cDeactivated", "[alice] * inventory closed");
		String off = run("alice /fly", "alice click 15");
		assertHas(off, "[alice] * sound VILLAGER_NO", "[alice] §7[UgFly] §cYour fly mode is already deactivated!");
		assertFalse(off.contains("[admin]"), off);

		// Turning flight on and then off drives the real disable path, which tells the admin.
		assertHas(run("alice /fly", "alice click 11", "alice /fly", "alice click 15"), "[alice] * allow flight false",
				"[alice] §7[UgFly] §cYour fly mode is now deactivated!",
				"[admin] §7[UgFly] §ealice §7in §eworld §7set fly mode: §cDeactivated");
	}

	@Test
	void clicksAreCancelledInTheMenusAlone() throws Exception {
		start("§aNo Updates Avaiable!");
		run("join alice ugfly.menu ugfly.fly", "alice /ugfly");
		// Exact output: clicks in the plug-in's menu are cancelled on a filled slot (13) and an
		// empty one (0), and print nothing else.
		assertEquals(lines("[alice] * click 13 cancelled", "[alice] * click 0 cancelled"), run("alice click 13", "alice click 0"));
		run("alice /fly");
		assertEquals(lines("[alice] * click 0 cancelled"), run("alice click 0"));
		// bob opened no menu, so the click lands in his own inventory and stays uncancelled.
		assertEquals(lines("[bob] * click 0 not cancelled"), run("join bob", "bob click 0"));
	}

	@Test
	void reloadRereadsEditedFiles() throws Exception {
		start("§aNo Updates Avaiable!");
		// alice is later given only the renamed permission, so her getting flight proves
		// config.yml was reread.
		edit("config.yml", "FlyPermission: ugfly.fly", "FlyPermission: ugfly.flight");
		edit("GUI.yml", "&aEnable Fly", "&aFly On");
		edit("messages.yml", "Opening the fly menu...", "Here is the menu");
		ConfigFile.reloadConfig();
		GUIFile.reloadConfig();
		MessagesFile.reloadConfig();
		assertHas(output(), "§7[UgFly] §aReloaded the 'config.yml' File!", "§7[UgFly] §aReloaded the 'GUI.yml' File!",
				"§7[UgFly] §aReloaded the 'messages.yml' File!");
		assertHas(run("join alice ugfly.flight", "alice /fly", "alice click 11"), "[alice] §7[UgFly] §aHere is the menu",
				"[alice] *   11: FEATHER:0 x1 '§aFly On' [§7Fly mode: §cDeactivated]", "[alice] * allow flight true");
	}

	@Test
	void updateCheckTellsOfANewVersionOrThatTheSiteIsDown() throws Exception {
		// With the reply 1.1 the plug-in reports an update and prints its resource page.
		version = "1.1";
		assertHas(start("https://www.spigotmc.org/resources/ugfly.103779/"), "§7[UgFly] §cThere is an avaiable update to do!");

		// The socket takes a free port and is closed at once, so a connection there is most likely
		// refused.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("ugfly.updateUrl", "http://127.0.0.1:" + free.getLocalPort() + "/?resource=");
		}
		String console = start("§cCould not check for updates: java.net.ConnectException");
		assertHas(console, "§7[UgFly] §aLoaded!");
		// "vaiable" is part of both the update line and the no-update line, so neither may appear.
		assertFalse(console.contains("vaiable"), console);
		// After the failed check the plug-in still answers commands.
		assertHas(run("join bob", "bob /fly"), "[bob] §7[UgFly] §cYou don't have permission to do this!");
	}
}
