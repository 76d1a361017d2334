/*
 * Runs with a Vault economy registered, which Main.getEconomy returns and whose balances the tests
 * set directly. A trip charges the cost of the shrine travelled to, not the one left, and with
 * xp-cost on it also takes experience; a trip goes ahead only when both suffice.
 */
package me.DaltaFen.WayShrines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** With Vault: the economy hooked, and the teleports it charges for. */
class VaultTest extends ServerTest {

	VaultTest() {
		super(true);
	}

	@Test
	void enablingWithVaultHooksTheEconomyAndKeepsCostOn() throws Exception {
		load();
		assertEquals(server.getEconomy(), Main.getEconomy());
		assertEquals(true, main.getConfig().getBoolean("cost"));
	}

	@Test
	void leftClickChargesMoneyAndExperienceWhenBothSuffice() throws Exception {
		load();
		shrine("Gate", 2, 0);
		shrine("Tower", 6, 0);
		ann.command("ws cost Gate 5");
		server.getEconomy().setBalance(ann, 4);
		ann.rightClick(6, 64, 0);
		// Going from Tower to Gate costs Gate's 5: a balance of 4 is refused, 7 leaves 2.
		ann.click(1, true);
		assertEquals(message("no-money"), last(ann));
		server.getEconomy().setBalance(ann, 7);
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		assertEquals(message("teleported"), last(ann));
		assertEquals(2, server.getEconomy().getBalance(ann));

		main.getConfig().set("xp-cost", true);
		ann.rightClick(2, 64, 0);
		// Tower costs nothing, but with xp-cost on, an empty bar is refused.
		ann.click(1, true);
		assertEquals(message("no-exp"), last(ann));
		ann.setExp(0.5f);
		ann.command("ws cost Gate 2");
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		// Balance 2 minus Gate's new cost 2 gives 0, and the half bar is used up.
		assertEquals(List.of(0.0, 0f), List.of(server.getEconomy().getBalance(ann), ann.getExp()));
	}

	@Test
	void rightClickOnATorchWaypointOpensTheOthersAndClickTravelsForItsCost() throws Exception {
		// Torch entries have no material field; Camp costs 3, Ford 1 and Pass 0.
		writeConfig("torchdata:\n- Camp;3.0;world;2.0;64.0;0.0\n- Ford;1.0;world;6.0;64.0;0.0\n- Pass;0;world;9.0;64.0;0.0\n");
		load();
		block(2, 64, 0, Material.TORCH);
		server.getEconomy().setBalance(ann, 5);
		ann.rightClick(2, 64, 0);
		ItemStack pass = ann.getMenu().getItem(2);
		assertEquals(List.of(Material.TORCH, "Pass"), List.of(pass.getType(), pass.getItemMeta().getDisplayName()));
		ann.click(1, true);
		assertEquals(new Location(server.getWorld("world"), 6.5, 65, 0.5), ann.getLocation());
		// Leaving Camp for Ford takes Ford's 1, not Camp's 3: 5 becomes 4.
		assertEquals(4, server.getEconomy().getBalance(ann));
	}
}
