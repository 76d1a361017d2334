/*
 * Moves a player's respawn point to the shrine nearest to where they died, when respawn-shrine is
 * on. onDeath stores the death location in Main's locs map and onRespawn reads it back through
 * getDeathLoc, so a player with no stored death keeps the normal respawn. An empty
 * respawn-permission applies this to everyone. Otherwise only players holding that permission are
 * moved.
 */
package me.DaltaFen.WayShrines.Listeners;

import me.DaltaFen.WayShrines.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener {
	
	private Main main;
	
	public RespawnEvent(Main main) {
		
		this.main = main;
		main.getServer().getPluginManager().registerEvents(this, main);
		
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		if (main.getConfig().getBoolean("respawn-shrine")) {
			
			if (main.getConfig().getString("respawn-permission").equalsIgnoreCase("")) {
				
				if (main.getDeathLoc(e.getPlayer()) != null) {

					Location d = main.getDeathLoc(e.getPlayer());
					
					// Starts at 2147483647.0 so any real distance is smaller. With no shrines in the
					// world of the death the respawn point is left unchanged.
					Double dist = Integer.MAX_VALUE + 0.0;
					
					for (Location l : main.getShrineLocations()) {
						
						// The world test comes first because Location.distance throws for
						// locations in different worlds.
						if (d.getWorld().equals(l.getWorld()) && d.distance(l) < dist) {
							
							dist = d.distance(l);
							
						}
						
					}
					
					// The second pass picks the shrines at the smallest distance. A death at
					// 0,64,0 with shrines 5 and 10 blocks away gives dist 5 and a respawn at
					// 3.5,65,4.5 for the shrine at 3,64,4. On a tie the last shrine wins.
					for (Location l : main.getShrineLocations()) {
						
						if (d.getWorld().equals(l.getWorld()) && d.distance(l) == dist) {
							
							e.setRespawnLocation(new Location(l.getWorld(), l.getX() + 0.5, l.getY() + 1, l.getZ() + 0.5));
							
						}
						
					}
					
				}
				
			}else {
				
				if ((e.getPlayer().hasPermission(main.getConfig().getString("respawn-permission"))) && (main.getDeathLoc(e.getPlayer()) != null)) {

					Location d = main.getDeathLoc(e.getPlayer());
					
					Double dist = Integer.MAX_VALUE + 0.0;
					
					for (Location l : main.getShrineLocations()) {
						
						if (d.getWorld().equals(l.getWorld()) && d.distance(l) < dist) {
							
							dist = d.distance(l);
							
						}
						
					}
					
					for (Location l : main.getShrineLocations()) {
						
						if (d.getWorld().equals(l.getWorld()) && d.distance(l) == dist) {
							
							Location shrn = new Location(l.getWorld(), l.getX() + 0.5, l.getY(), l.getZ() + 0.5);
							
							// add changes shrn itself, so the air test is on the block above the
							// shrine, where the player would stand.
							if ((shrn.add(0, 1, 0).getBlock().getType().equals(Material.AIR)) || (shrn.getBlock().getType().equals(Material.CAVE_AIR))) {
								
								e.setRespawnLocation(new Location(l.getWorld(), l.getX() + 0.5, l.getY() + 1, l.getZ() + 0.5));
							
							}
							
							// Returns at the first shrine at the smallest distance, even when its
							// landing block is not air. In that case the normal respawn point
							// stays.
							return;
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		// The location is keyed by the Player object and replaced on each death.
		main.locs.put(e.getEntity(), e.getEntity().getLocation());
		
	}

}
