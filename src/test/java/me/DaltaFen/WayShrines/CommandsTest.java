/*
 * Checks, with no Vault economy present, how enabling treats config.yml and how /wayshrines and
 * its aliases ws and shrines answer. Each test gets a fresh server and data folder from
 * ServerTest, enables the plugin with load(), then sends commands as Ann, who holds
 * wayshrines.admin, and compares the last chat line with the configured message. saved() parses
 * config.yml from disk, so its checks prove a value was written rather than only held in memory.
 */
package me.DaltaFen.WayShrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StubPlayer;
import standin.StubSender;

/** Enabling without Vault and the /wayshrines command. */
class CommandsTest extends ServerTest {

	CommandsTest() {
		// False means no economy is registered, so enabling must find none.
		super(false);
	}

	@Test
	void enablingWritesTheDefaultConfigWithCostTurnedOffWithoutVault() throws Exception {
		load();
		assertTrue(Files.exists(configFile()));
		assertEquals(false, saved("cost"));
		assertNull(Main.getEconomy());
	}

	@Test
	void enablingDropsEntriesOfAnotherMaterialAndLoadsTheRest() throws Exception {
		// Entry fields, as the saved lines below confirm, are name, cost, world, x, y, z and block
		// material; a cost set with ws cost shows up as 5.0 in the second field.
		writeConfig("shrinedata:\n- Gate;0.0;world;2.0;64.0;0.0;STONE\n- Old;0.0;world;4.0;64.0;0.0;DIRT\n");
		load();
		assertEquals(List.of("Gate;0.0;world;2.0;64.0;0.0;STONE"), saved("shrinedata"));
		assertEquals(List.of(new Location(server.getWorld("world"), 2, 64, 0)), main.getShrineLocations());
	}

	@Test
	void infoHelpAndReloadAnswerUnderEveryAlias() throws Exception {
		load();
		ann.command("wayshrines");
		ann.command("ws INFO");
		assertEquals("§5WayShrines §6v 1.5", ann.getMessages().get(0));
		assertEquals(ann.getMessages().subList(0, 4), ann.getMessages().subList(4, 8));
		ann.command("shrines help");
		// Fourteen lines are the eight info lines plus six from help.
		assertEquals(14, ann.getMessages().size());
		// The file now holds only this key, so the new text can only come from reading the file
		// again.
		Files.writeString(configFile(), "reloaded: '&aRead again.'\n");
		ann.command("ws reload");
		assertEquals("§aRead again.", last(ann));
	}

	@Test
	void setRegistersTheLookedAtBlockOnce() throws Exception {
		load();
		shrine("Gate", 2, 0);
		assertEquals(message("wayshrine-set"), last(ann));
		assertEquals(List.of("Gate;0.0;world;2.0;64.0;0.0;STONE"), saved("shrinedata"));
		assertTrue(main.getShrineLocations().contains(new Location(server.getWorld("world"), 2, 64, 0)));
		// GATE differs from Gate only in case and is still refused, so name checks ignore case.
		ann.command("ws set GATE");
		assertEquals(message("wayshrine-exists"), last(ann));
		// Ann still looks at Gate's block, so a new name there is refused for its location.
		ann.command("ws set Tower");
		assertEquals(message("wayshrine-loc-exists"), last(ann));
		block(4, 64, 0, Material.DIRT);
		// Looking down at dirt rather than stone is refused, and the count stays at one.
		ann.moveTo(4, 65, 0, 0, 90);
		ann.command("ws set Tower");
		assertEquals(message("shrine-look"), last(ann));
		assertEquals(1, main.getShrineLocations().size());
	}

	@Test
	void removeAndCostFindTheEntryByNameAndRefuseBadInput() throws Exception {
		load();
		shrine("Gate", 2, 0);
		shrine("Tower", 6, 0);
		ann.command("ws cost tower 5");
		assertEquals("§aCost set to 5.0.", last(ann));
		ann.command("ws cost Tower five");
		// A cost that is not a number sends two lines, number-ex and then the usage, so the last
		// two are compared.
		assertEquals(List.of(message("number-ex"), "/ws [set <name> | remove <name> | cost <name> <cost> | reload | help | info]"),
				ann.getMessages().subList(ann.getMessages().size() - 2, ann.getMessages().size()));
		ann.command("ws cost Mill 5");
		assertEquals(message("no-wayshrine"), last(ann));
		ann.command("ws remove Mill");
		assertEquals(message("no-wayshrine"), last(ann));
		ann.command("ws remove gate");
		assertEquals(message("wayshrine-removed"), last(ann));
		// Gate is found by the lower-case name, and Tower keeps its 5.0 cost.
		assertEquals(List.of("Tower;5.0;world;6.0;64.0;0.0;STONE"), saved("shrinedata"));
		assertEquals(List.of(new Location(server.getWorld("world"), 6, 64, 0)), main.getShrineLocations());
	}

	@Test
	void refusesPlayersWithoutPermissionTheConsoleAndWrongArguments() throws Exception {
		load();
		// Bob has no permissions at all.
		StubPlayer bob = new StubPlayer(server, "Bob", Set.of());
		bob.command("ws info");
		assertEquals(List.of(message("no-perm")), bob.getMessages());
		server.dispatch(server.getConsoleSender(), "wayshrines info");
		assertEquals(message("console"), last((StubSender) server.getConsoleSender()));
		for (String wrong : List.of("ws set", "ws rename Gate", "ws set Gate Tower", "ws cost Gate 5 6")) {
			ann.command(wrong);
			assertEquals(message("args"), last(ann));
		}
		// None of the refused commands wrote a shrine named Gate to the file.
		assertFalse(Files.readString(configFile()).contains("Gate"));
	}
}
