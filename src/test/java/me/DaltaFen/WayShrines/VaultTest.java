package me.DaltaFen.WayShrines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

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
		ann.click(1, true);
		assertEquals(message("no-money"), last(ann));
		server.getEconomy().setBalance(ann, 7);
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		assertEquals(message("teleported"), last(ann));
		assertEquals(2, server.getEconomy().getBalance(ann));

		main.getConfig().set("xp-cost", true);
		ann.rightClick(2, 64, 0);
		ann.click(1, true);
		assertEquals(message("no-exp"), last(ann));
		ann.setExp(0.5f);
		ann.command("ws cost Gate 2");
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		assertEquals(List.of(0.0, 0f), List.of(server.getEconomy().getBalance(ann), ann.getExp()));
	}
}
