package me.DaltaFen.WayShrines;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.DaltaFen.WayShrines.Utils.Colors;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StubPlayer;
import standin.StubSender;
import standin.StubServer;

/** Starts the stand-in server, with or without Vault, and loads the plugin from its plugin.yml. */
abstract class ServerTest {

	private final boolean vault;

	@TempDir
	File folder;

	StubServer server;
	Main main;
	StubPlayer ann;

	ServerTest(boolean vault) {
		this.vault = vault;
	}

	@BeforeEach
	void start() {
		server = new StubServer(folder, vault);
		ann = new StubPlayer(server, "Ann", Set.of("wayshrines.admin"));
	}

	void load() throws ReflectiveOperationException {
		main = (Main) server.load();
	}

	Path configFile() {
		return folder.toPath().resolve("plugins/WayShrines/config.yml");
	}

	/** Writes the data folder's config.yml, as an owner does before the server starts. */
	void writeConfig(String yaml) throws IOException {
		Files.createDirectories(configFile().getParent());
		Files.writeString(configFile(), yaml);
	}

	Object saved(String key) throws IOException {
		Map<String, Object> config = new Yaml().load(Files.readString(configFile()));
		return config.get(key);
	}

	void block(int x, int y, int z, Material type) {
		server.getWorld("world").getBlockAt(x, y, z).setType(type);
	}

	/** Builds a shrine block at x 64 z and registers it, standing on it and looking down. */
	void shrine(String name, int x, int z) {
		block(x, 64, z, Material.STONE);
		ann.moveTo(x, 65, z, 0, 90);
		ann.command("ws set " + name);
	}

	String message(String key) {
		return Colors.clr(main.getConfig().getString(key));
	}

	static String last(StubSender receiver) {
		List<String> messages = receiver.getMessages();
		return messages.get(messages.size() - 1);
	}
}
