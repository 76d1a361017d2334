// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;

/**
 * Starts the stand-in server in run/ (with Vault when given the argument vault), loads the plugin and
 * reads one action a line from standard input until stop or the end of input; the README lists them.
 */
public class Console {

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		StubServer server = new StubServer(new File("run"), Arrays.asList(args).contains("vault"));
		server.load();
		Map<String, StubPlayer> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			try {
				if (line.isBlank()) {
					continue;
				} else if (words[0].startsWith("/")) {
					server.dispatch(server.getConsoleSender(), line.trim().substring(1));
				} else if (words[0].equals("block")) {
					server.getWorld("world").getBlockAt(number(words[1]), number(words[2]), number(words[3])).setType(Material.valueOf(words[4]));
				} else if (words[0].equals("join")) {
					players.put(words[1], new StubPlayer(server, words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
				} else if (players.containsKey(words[0])) {
					act(server, players.get(words[0]), words, line);
				} else {
					throw new IllegalArgumentException("no player or action " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot run \"" + line + "\": " + e);
			}
		}
		server.disable();
	}

	private static void act(StubServer server, StubPlayer player, String[] words, String line) {
		if (words[1].startsWith("/")) {
			player.command(line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (words[1]) {
			case "at" -> player.moveTo(number(words[2]), number(words[3]), number(words[4]), words.length > 5 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0);
			case "xp" -> player.setExp(Float.parseFloat(words[2]));
			case "money" -> Objects.requireNonNull(server.getEconomy(), "no economy without vault").setBalance(player, Double.parseDouble(words[2]));
			case "rightclick" -> player.rightClick(number(words[2]), number(words[3]), number(words[4]));
			case "click" -> player.click(number(words[2]), !(words.length > 3 && words[3].equals("right")));
			case "break" -> player.breakBlock(number(words[2]), number(words[3]), number(words[4]));
			case "die" -> player.die();
			case "respawn" -> player.respawn();
			default -> throw new IllegalArgumentException("no action " + words[1]);
		}
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}
}
