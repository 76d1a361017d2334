// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

/** The economy that Vault hands on: a balance for each player, 0 until set. */
public class StubEconomy implements Economy {

	private final Map<OfflinePlayer, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player, 0.0);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		balances.put(player, getBalance(player) - amount);
		return new EconomyResponse();
	}

	public void setBalance(OfflinePlayer player, double amount) {
		balances.put(player, amount);
	}
}
