// Stand-in for the Bukkit API (stubs/), not the real one: a command that plugin.yml declares, with the executor that runs it.
package org.bukkit.command;

public class Command {

	private final String label;
	private CommandExecutor executor;

	public Command(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
