package me.DaltaFen.WayShrines;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
