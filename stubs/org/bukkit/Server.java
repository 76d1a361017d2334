// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	ServicesManager getServicesManager();

	World getWorld(String name);
}
