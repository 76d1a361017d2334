// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A player with a place, a facing, permissions, experience and the menu they have open, and the actions a person takes. */
public class StubPlayer extends StubSender implements Player {

	private static final double EYE_HEIGHT = 1.62;

	private final StubServer server;
	private Location location;
	private float exp;
	private Inventory menu;

	/** Joins at the world's spawn. */
	public StubPlayer(StubServer server, String name, Set<String> permissions) {
		super(name, permissions);
		this.server = server;
		this.location = server.getSpawn();
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public InventoryView openInventory(Inventory inventory) {
		menu = inventory;
		System.out.println(getName() + " opens " + inventory);
		return new InventoryView();
	}

	public void closeInventory() {
		if (menu != null) {
			System.out.println(getName() + " closes the menu");
		}
		menu = null;
	}

	/** The open menu, or null. */
	public Inventory getMenu() {
		return menu;
	}

	/** Walks the line of sight from the eyes and returns the first block that is not AIR, else the block at the distance. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw());
		double pitch = Math.toRadians(location.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		int steps = maxDistance * 20;
		for (int step = 0;; step++) {
			double t = (double) step / 20;
			Block block = new Location(getWorld(), location.getX() + dx * t, location.getY() + EYE_HEIGHT + dy * t, location.getZ() + dz * t).getBlock();
			if (block.getType() != Material.AIR || step == steps) {
				return block;
			}
		}
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	/** Stands the player in the middle of that block, facing yaw and pitch. */
	public void moveTo(int x, int y, int z, float yaw, float pitch) {
		location = new Location(getWorld(), x + 0.5, y, z + 0.5, yaw, pitch);
	}

	public boolean teleport(Location to) {
		location = to;
		System.out.println(getName() + " teleported to " + to);
		return true;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** Types a command, without its slash. */
	public void command(String line) {
		server.dispatch(this, line);
	}

	/** Fires the interact event once for each hand, main hand first. */
	public void rightClick(int x, int y, int z) {
		for (EquipmentSlot hand : EquipmentSlot.values()) {
			server.callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, getWorld().getBlockAt(x, y, z), hand));
		}
	}

	/** Clicks a slot of the open menu and returns the event, which a listener may have cancelled. */
	public InventoryClickEvent click(int slot, boolean left) {
		if (menu == null) {
			throw new IllegalStateException(getName() + " has no menu open");
		}
		InventoryClickEvent event = new InventoryClickEvent(menu, this, slot, left);
		server.callEvent(event);
		return event;
	}

	/** Fires the break event; the block turns to AIR unless a listener cancelled it. */
	public void breakBlock(int x, int y, int z) {
		Block block = getWorld().getBlockAt(x, y, z);
		BlockBreakEvent event = new BlockBreakEvent(block, this);
		server.callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	public void die() {
		server.callEvent(new PlayerDeathEvent(this));
	}

	/** Respawns at the spawn, or where a listener put the respawn point. */
	public void respawn() {
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, server.getSpawn());
		server.callEvent(event);
		location = event.getRespawnLocation();
		System.out.println(getName() + " respawned at " + location);
	}
}
