/*
 * Opens the shrine menu when a player right-clicks a known shrine block. Each other shrine appears
 * as an item named after it, with its cost in the lore. The clicked shrine's name is found by
 * matching the block's world and coordinates against shrinedata, and that shrine is left out of
 * the list. The menu has no holder and books in its four corners, which is the shape GUIClick
 * looks for before it handles a click.
 */
package me.DaltaFen.WayShrines.Listeners;

import java.util.ArrayList;
import java.util.List;

import me.DaltaFen.WayShrines.Main;
import me.DaltaFen.WayShrines.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InteractShrine implements Listener {
	
	private Main main;
	
	public InteractShrine(Main main) {
		this.main = main;
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onInteractShrine(PlayerInteractEvent e) {
		
		// PlayerInteractEvent fires once per hand, so handling only the main hand stops the menu
		// from being built twice.
		if (e.getHand() == EquipmentSlot.OFF_HAND) {
		    return;
		}
		
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			
			
			if (e.getClickedBlock().getType().equals(Material.valueOf(main.getConfig().getString("shrine-material")))) {
				
				
				
				if (main.getShrineLocations().contains(e.getClickedBlock().getLocation())) {
					
					String name = "";
					
					
					for (Integer i = 0; i < main.getConfig().getStringList("shrinedata").size(); i++) {
						
						String s = main.getConfig().getStringList("shrinedata").get(i);
						
						
						// The coordinates are compared as text. Whole-number block coordinates
						// print as "10.0", the form Manager wrote into the record.
						if (s.split(";")[3].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getX()))) {
							if (s.split(";")[4].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getY()))) {
								if (s.split(";")[5].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getZ()))) {
									
									if (s.split(";")[2].equalsIgnoreCase(e.getClickedBlock().getWorld().getName())) {
									
										name = s.split(";")[0];
									
										break;
										
									}
									
								}
								}
						}
						
					}
					
					// The count includes the clicked shrine, so a single record leaves nowhere
					// else to go and no-other is sent instead.
					if (main.getConfig().getStringList("shrinedata").size() > 1) {
						
						Inventory inv =  Bukkit.createInventory(null, 54, Colors.clr(main.getConfig().getString("title")));
					
						ItemStack it = new ItemStack(Material.BOOK, 1);
					
						ItemMeta m = it.getItemMeta();
						
						m.setDisplayName("WayShrines");
					
						List<String> list = new ArrayList<String>();
						
						for (String s : main.getConfig().getStringList("lore-lines")) {

							list.add(Colors.clr(s));
						
						}
						
						m.setLore(list);
						
						it.setItemMeta(m);
						
						// With the corners filled, addItem puts shrine items into the first free
						// slots, starting at slot 1 and skipping the corner books.
						inv.setItem(0, it);
						inv.setItem(8, it);
						inv.setItem(45, it);
						inv.setItem(53, it);

						for (String s : main.getConfig().getStringList("shrinedata")) {
						
							if (!s.split(";")[0].equalsIgnoreCase(name)) {
								
								// With perm-enabled on, a shrine is listed only if the player has
								// wayshrines.<name>. With it off, every other shrine is listed.
								if ((!main.getConfig().getBoolean("perm-enabled")) || ((main.getConfig().getBoolean("perm-enabled") == true) && (e.getPlayer().hasPermission("wayshrines." + s.split(";")[0])))) {
								
									ItemStack its = new ItemStack(Material.valueOf(main.getConfig().getString("shrine-material")), 1);
									
									// The meta is taken from the book stack, and its display name
									// and lore are then overwritten for this shrine.
									ItemMeta ms = it.getItemMeta();
								
									ms.setDisplayName(s.split(";")[0]);
								
									List<String> lore = new ArrayList<String>();
								

									String cost = "0";
										
									// The cost comes from the first record whose name matches, and
									// stays "0" if none does.
									for (Integer i = 0; i < main.getConfig().getStringList("shrinedata").size(); i++) {
									
										if (main.getConfig().getStringList("shrinedata").get(i).split(";")[0].equalsIgnoreCase(ms.getDisplayName())) {
										
											cost = main.getConfig().getStringList("shrinedata").get(i).split(";")[1];
										
											break;
										}
									}
								
									// The cost text is put into cost-lore as stored, so a shrine
									// set to 25 shows "25.0".
									lore.add(Colors.clr(main.getConfig().getString("cost-lore").replaceAll("%cost%", cost)));
									
									ms.setLore(lore);
									
									its.setItemMeta(ms);
								
									inv.addItem(its);
								
								}
								
							}
							
						}
						
						e.getPlayer().openInventory(inv);
						
						// Cancelling stops the clicked block's normal right-click use from also
						// running.
						e.setCancelled(true);
						
					}else {

						e.getPlayer().sendMessage(Colors.clr(main.getConfig().getString("no-other")));
						
					}
					
				}else {
					
					return;
					
				}
				
			}else {
			
				return;
				
			}
			
		}
		
	}

}
