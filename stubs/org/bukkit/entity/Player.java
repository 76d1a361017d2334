// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;

public interface Player extends HumanEntity, OfflinePlayer {

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	float getExp();

	void setExp(float exp);
}
