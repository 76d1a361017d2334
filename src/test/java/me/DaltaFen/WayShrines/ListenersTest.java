/*
 * Drives the plugin through the events a player causes: a right click on a shrine block opens a
 * menu, click(slot, left) acts in it, breakBlock removes a shrine, and die and respawn test where
 * players come back. No Vault economy is present, so a trip costs nothing unless xp-cost is on.
 * Teleports land on top of the target block, at its centre: a shrine block at x 6, y 64, z 0 gives
 * 6.5, 65, 0.5.
 */
package me.DaltaFen.WayShrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.DaltaFen.WayShrines.Utils.Colors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StubInventory;
import standin.StubPlayer;
import standin.StubWorld;

/** The menu, the teleport without Vault, breaking a shrine and the respawn, through the server's events. */
class ListenersTest extends ServerTest {

	ListenersTest() {
		super(false);
	}

	/**
	 * Builds a point in the world named world, for comparing arrival spots.
	 */
	Location at(double x, double y, double z) {
		return new Location(server.getWorld("world"), x, y, z);
	}

	@Test
	void rightClickOnAShrineOpensAMenuOfTheOthers() throws Exception {
		load();
		shrine("Gate", 2, 0);
		ann.rightClick(2, 64, 0);
		// With only one shrine there is nowhere to go, so no-other is sent exactly once.
		assertEquals(1, Collections.frequency(ann.getMessages(), message("no-other")));
		shrine("Tower", 6, 0);
		shrine("Mill", 10, 0);
		ann.command("ws cost Mill 4");
		ann.rightClick(2, 64, 0);
		Inventory menu = ann.getMenu();
		assertEquals(message("title"), ((StubInventory) menu).getTitle());
		// Slots 0, 8, 45 and 53 are the ends of the top and bottom rows of a nine-wide, six-row
		// menu.
		for (int corner : new int[] {0, 8, 45, 53}) {
			assertEquals(Material.BOOK, menu.getItem(corner).getType());
			assertEquals(List.of(Colors.clr("&6Click a shrine to travel there.")), menu.getItem(corner).getItemMeta().getLore());
		}
		ItemStack mill = menu.getItem(2);
		// Gate, the clicked shrine, is left out; the others fill from slot 1 in the order they
		// were set.
		assertEquals(List.of("Tower", "Mill"), List.of(menu.getItem(1).getItemMeta().getDisplayName(), mill.getItemMeta().getDisplayName()));
		assertEquals(List.of("§6Cost: §e4.0"), mill.getItemMeta().getLore());
		assertNull(menu.getItem(3));

		// With perm-enabled on, each shrine needs the permission wayshrines plus its name: Bob
		// with none sees an empty menu, Cy sees only Mill.
		main.getConfig().set("perm-enabled", true);
		StubPlayer bob = new StubPlayer(server, "Bob", Set.of());
		bob.rightClick(2, 64, 0);
		assertNull(bob.getMenu().getItem(1));
		StubPlayer cy = new StubPlayer(server, "Cy", Set.of("wayshrines.Mill"));
		cy.rightClick(2, 64, 0);
		assertEquals("Mill", cy.getMenu().getItem(1).getItemMeta().getDisplayName());
		assertNull(cy.getMenu().getItem(2));
	}

	@Test
	void leftClickTeleportsAndTakesExperienceElseIsCancelled() throws Exception {
		load();
		shrine("Gate", 2, 0);
		shrine("Tower", 6, 0);
		ann.moveTo(0, 64, 0, 0, 0);
		ann.rightClick(2, 64, 0);
		// The book, a right click on Tower and empty slot 20 are all cancelled without moving Ann.
		assertTrue(ann.click(0, true).isCancelled());
		assertTrue(ann.click(1, false).isCancelled());
		assertTrue(ann.click(20, true).isCancelled());
		assertEquals(at(0.5, 64, 0.5), ann.getLocation());

		main.getConfig().set("xp-cost", true);
		ann.setExp(0.25f);
		// With xp-cost on, 0.25 of the bar is too little: the menu closes and Ann stays.
		ann.click(1, true);
		assertNull(ann.getMenu());
		assertEquals(at(0.5, 64, 0.5), ann.getLocation());
		ann.setExp(0.75f);
		ann.rightClick(2, 64, 0);
		assertTrue(ann.click(1, true).isCancelled());
		assertEquals(at(6.5, 65, 0.5), ann.getLocation());
		// 0.75 before the trip minus the cost leaves 0.25, so one trip takes half the bar.
		assertEquals(0.25f, ann.getExp());
		assertEquals(message("teleported"), last(ann));

		main.getConfig().set("xp-cost", false);
		// Dirt on the block above Gate's stops the trip; cave air counts as open, and with xp-cost
		// off the bar stays at 0.25.
		block(2, 65, 0, Material.DIRT);
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		assertEquals(message("shrine-blocked"), last(ann));
		block(2, 65, 0, Material.CAVE_AIR);
		ann.rightClick(6, 64, 0);
		ann.click(1, true);
		assertEquals(at(2.5, 65, 0.5), ann.getLocation());
		assertEquals(0.25f, ann.getExp());
	}

	@Test
	void breakingAShrineDeletesItAndFreesItsBlock() throws Exception {
		load();
		shrine("Gate", 2, 0);
		shrine("Tower", 6, 0);
		// Breaking Gate's block drops its entry, and setting Gate again on that block succeeds, so
		// both the name and the spot are freed.
		ann.breakBlock(2, 64, 0);
		assertEquals(List.of("Tower;0.0;world;6.0;64.0;0.0;STONE"), saved("shrinedata"));
		shrine("Gate", 2, 0);
		assertEquals(message("wayshrine-set"), last(ann));
	}

	@Test
	void respawnsEveryoneAtTheNearestShrineThatStands() throws Exception {
		load();
		shrine("Gate", 2, 0);
		shrine("Tower", 10, 0);
		// From x 8, Tower at x 10 is 2 away and Gate at x 2 is 6 away, so Tower is nearest once
		// respawn-shrine is on; before that the server spawn is kept.
		ann.moveTo(8, 64, 0, 0, 0);
		ann.die();
		ann.respawn();
		assertEquals(server.getSpawn(), ann.getLocation());
		main.getConfig().set("respawn-shrine", true);
		ann.respawn();
		assertEquals(at(10.5, 65, 0.5), ann.getLocation());
		ann.breakBlock(10, 64, 0);
		ann.respawn();
		assertEquals(at(2.5, 65, 0.5), ann.getLocation());
		// After a death in another world Ann returns to the server spawn, since both shrines are
		// in world.
		ann.teleport(new Location(new StubWorld("nether"), 2, 64, 0));
		ann.die();
		ann.respawn();
		assertEquals(server.getSpawn(), ann.getLocation());
	}

	@Test
	void respawnPermissionLimitsItToHoldersAndOpenShrines() throws Exception {
		load();
		shrine("Gate", 2, 0);
		main.getConfig().set("respawn-shrine", true);
		// With respawn-permission set, only holders of that permission come back at a shrine: Ann
		// goes to the server spawn, Bob to Gate.
		main.getConfig().set("respawn-permission", "wayshrines.respawn");
		StubPlayer bob = new StubPlayer(server, "Bob", Set.of("wayshrines.respawn"));
		for (StubPlayer player : List.of(ann, bob)) {
			player.die();
			player.respawn();
		}
		assertEquals(server.getSpawn(), ann.getLocation());
		assertEquals(at(2.5, 65, 0.5), bob.getLocation());
		// A blocked spot above the only shrine sends Bob to the server spawn; clearing it brings
		// him back to Gate.
		block(2, 65, 0, Material.DIRT);
		bob.die();
		bob.respawn();
		assertEquals(server.getSpawn(), bob.getLocation());
		block(2, 65, 0, Material.CAVE_AIR);
		bob.respawn();
		assertEquals(at(2.5, 65, 0.5), bob.getLocation());
		bob.teleport(new Location(new StubWorld("nether"), 2, 64, 0));
		bob.die();
		bob.respawn();
		assertEquals(server.getSpawn(), bob.getLocation());
	}
}
