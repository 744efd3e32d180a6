// Stand-in for the Bukkit API (stubs/), not the real one: whoever types a command; its messages go to the server's output behind its prefix.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

	private final String prefix;
	private final PrintStream out;

	public CommandSender(String prefix, PrintStream out) {
		this.prefix = prefix;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(prefix + message);
	}
}
