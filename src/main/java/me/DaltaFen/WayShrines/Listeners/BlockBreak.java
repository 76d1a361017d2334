/*
 * Forgets a shrine when its block is broken. If the broken block has the configured shrine
 * material and sits at a known shrine location, the matching shrinedata record is dropped and the
 * config saved. The location is then removed from Main's list. The break itself is never
 * cancelled.
 */
package me.DaltaFen.WayShrines.Listeners;

import java.util.List;

import me.DaltaFen.WayShrines.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
	
	private Main main;
	
	public BlockBreak(Main main) {
		this.main = main;
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		
		if (e.getBlock().getType().equals(Material.valueOf(main.getConfig().getString("shrine-material")))) {
			
			if (main.getShrineLocations().contains(e.getBlock().getLocation())) {
				
				List<String> shrns = main.getConfig().getStringList("shrinedata");
				
				// Block coordinates are whole numbers, so String.valueOf gives text such as
				// "10.0". Manager produced the same text when it joined the doubles into the
				// record.
				String x = String.valueOf(e.getBlock().getLocation().getX());
				String y = String.valueOf(e.getBlock().getLocation().getY());
				String z = String.valueOf(e.getBlock().getLocation().getZ());
				
				for (String s : shrns) {
					
					if (s.split(";")[3].equalsIgnoreCase(x)) {
						if (s.split(";")[4].equalsIgnoreCase(y)) {
							if (s.split(";")[5].equalsIgnoreCase(z) && s.split(";")[2].equalsIgnoreCase(e.getBlock().getWorld().getName())) {
								
								// The loop breaks right after the removal, so the for-each loop
								// never steps on through the changed list, which would throw
								// ConcurrentModificationException.
								shrns.remove(s);
								
								break;
							}
						}
					}
					
				}
				
				main.getConfig().set("shrinedata", shrns);
				main.saveConfig();
				main.getShrineLocations().remove(e.getBlock().getLocation());
				
			}else {
			
				return;
			}
			
		}else {
			
			return;
		}

	}

}
