// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** A command from plugin.yml; the server maps its name and aliases to it. */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
