// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * One world named "world", the plugin that plugin.yml names with its commands and listeners, and,
 * when started with Vault, a plugin named Vault whose economy is registered as a service.
 */
public class StubServer implements Server, PluginManager, ServicesManager {

	private final File folder;
	private final StubWorld world = new StubWorld("world");
	private final ConsoleSender console = new ConsoleSender();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> labels = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final StubEconomy economy;

	/** The server's files go under folder. */
	public StubServer(File folder, boolean vault) {
		this.folder = folder;
		this.economy = vault ? new StubEconomy() : null;
		Bukkit.setServer(this);
		if (vault) {
			plugins.put("Vault", () -> "Vault");
			services.put(Economy.class, new RegisteredServiceProvider<>(economy));
		}
	}

	/** Loads the plugin that plugin.yml on the classpath describes, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		Map<String, PluginCommand> commands = new HashMap<>();
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((label, spec) -> {
			PluginCommand command = new PluginCommand(label, (String) spec.get("usage"));
			commands.put(label, command);
			labels.put(label, command);
			((List<String>) spec.getOrDefault("aliases", List.of())).forEach(alias -> labels.put(alias, command));
		});
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name), commands);
		plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		plugins.values().stream().filter(JavaPlugin.class::isInstance).forEach(plugin -> ((JavaPlugin) plugin).onDisable());
		plugins.clear();
	}

	/** Runs a command line typed without its slash; when the executor returns false, the sender gets the usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = labels.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public Location getSpawn() {
		return new Location(world, 0.5, 64, 0.5);
	}

	/** Null unless the server was started with Vault. */
	public StubEconomy getEconomy() {
		return economy;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Hands the event to every registered handler that takes its type, in the order they were registered. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(handler.method().getName() + " failed: " + e.getCause(), e.getCause());
				}
			}
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		return plugins.containsKey(name);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	private record Handler(Listener listener, Method method) {
	}

	private static class ConsoleSender extends StubSender implements ConsoleCommandSender {

		ConsoleSender() {
			super("console", Set.of("*"));
		}
	}
}
