/*
 * Handles clicks in the shrine menu that InteractShrine opens and teleports the player to the
 * shrine named on the clicked item. The menu is recognised only by its shape: 54 slots, books in
 * the four corners and no inventory holder. onClick decides whether money and experience are
 * charged, from the cost and xp-cost settings and from whether Main has an economy. It passes
 * these choices to runTeleport, which finds the record, checks the landing block and takes the
 * charges after the teleport.
 */
package me.DaltaFen.WayShrines.Listeners;

import me.DaltaFen.WayShrines.Main;
import me.DaltaFen.WayShrines.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUIClick implements Listener {

	private Main main;
	
	public GUIClick(Main main) {
		this.main = main;
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Inventory i = e.getClickedInventory();
		
		if (i != null) {
			
			// 54 slots are six rows of nine, so slots 0, 8, 45 and 53 are the corners.
			if (i.getSize() == 54) {
				
				if (i.getItem(0) != null && i.getItem(8) != null && i.getItem(45) != null && i.getItem(53) != null) {
					
					if ((i.getItem(0).getType() == Material.BOOK) && (i.getItem(8).getType() == Material.BOOK) && (i.getItem(53).getType() == Material.BOOK) && (i.getItem(45).getType() == Material.BOOK)) {
						
						if (e.getWhoClicked().getType().equals(EntityType.PLAYER)) {
							
							Player p = (Player) e.getWhoClicked();
							
							// The menu has no holder, so a player's own inventory or a chest
							// reaching this test is left alone.
							if (i.getHolder() != null) {
								
								return;
								
							}else {
								
								if (e.isLeftClick()) {
									
									// The corner books are decoration, and clicking them or an
									// empty slot does nothing.
									if ((e.getSlot() == 0) || (e.getSlot() == 8) || (e.getSlot() == 45 || (e.getSlot() == 53)) || (e.getCurrentItem() == null)) {
										
										e.setCancelled(true);
									}else {
										
										
										// The cost is found by the clicked item's display name. A
										// name with no record leaves it at 0, so the balance check
										// always passes.
										if (main.getConfig().getBoolean("cost") == true) {

											double cost = 0;
										
											for (String s : main.getConfig().getStringList(data(e.getCurrentItem()))) {
											
												if (s.split(";")[0].equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
												
													cost = Double.valueOf(s.split(";")[1]);
												
													break;
												}
											
											}

											// Main.getEconomy() is null when no economy was hooked
											// at enable. In that case money is neither checked nor
											// taken.
											if (Main.getEconomy() != null) {
												
												if ((Main.getEconomy().getBalance(p) >= cost)) {
													
													if ((main.getConfig().getBoolean("xp-cost"))) {
														
														// getExp is the player's progress through the
														// current level as a fraction, so xp-cost-value is
														// compared with that fraction, and runTeleport later
														// subtracts it from that fraction, not from levels.
														if (p.getExp() >= main.getConfig().getDouble("xp-cost-value")) {
															
															runTeleport(p, e.getCurrentItem(),true, true, cost);
															
														}else {
															
															
															p.sendMessage(Colors.clr(main.getConfig().getString("no-exp")));
														}
														
														
													}else {
														
														runTeleport(p, e.getCurrentItem(), true, false, cost);
													}
													
												}else {
													
													p.sendMessage(Colors.clr(main.getConfig().getString("no-money")));
													
												}
												
											}else {
												
												if ((main.getConfig().getBoolean("xp-cost"))) {
													
													if (p.getExp() >= main.getConfig().getDouble("xp-cost-value")) {
														
														runTeleport(p, e.getCurrentItem(),false, true, cost);
														
													}else {
														
														
														p.sendMessage(Colors.clr(main.getConfig().getString("no-exp")));
													}
													
													
												}else {
													
													runTeleport(p, e.getCurrentItem(), false, false, 0.0);
												}
												
											}

										}else {
											
											
											if ((main.getConfig().getBoolean("xp-cost"))) {
												
												if (p.getExp() >= main.getConfig().getDouble("xp-cost-value")) {
													
													// Unlike the branches above, a failed experience
													// check here sends no message.
													runTeleport(p, e.getCurrentItem(),false, true, 0.0);
													
												}
												
												
											}else {
												
												runTeleport(p, e.getCurrentItem(), false, false, 0.0);
											}
											
											
										}
										
										// Cancelling keeps the clicked item from being taken out
										// of the menu. The menu closes whether or not runTeleport
										// moved the player.
										e.setCancelled(true);
										p.closeInventory();
									}
									
								}else {
									
									// Right clicks and other clicks that are not left clicks are
									// cancelled too, so nothing can be moved out of the menu.
									e.setCancelled(true);
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}

	/**
	 * Scans the record list that data(item) chooses and acts on each record whose name matches the
	 * item's display name. The xp flag decides whether experience is taken and the cost flag
	 * whether costvalue is withdrawn.
	 */
	public void runTeleport(Player p, ItemStack item, Boolean cost, Boolean xp, Double costvalue) {
		
		for (Integer i = 0; i <  main.getConfig().getStringList(data(item)).size(); i++) {
		
			if (main.getConfig().getStringList(data(item)).get(i).split(";")[0].equalsIgnoreCase(item.getItemMeta().getDisplayName())) {
				
				String st = main.getConfig().getStringList(data(item)).get(i);
				
				// Adding 0.5 to x and z centres the player on the block. A record at 10,64,-3
				// gives the target 10.5,64,-2.5 before the lift below.
				Location tpto = new Location(Bukkit.getWorld(st.split(";")[2]), Double.valueOf(st.split(";")[3]) + 0.5, Double.valueOf(st.split(";")[4]), Double.valueOf(st.split(";")[5]) + 0.5);
				
				// Location.add changes tpto itself, so both tests look at the block one above the
				// shrine and the player lands there, at 10.5,65,-2.5 in the example.
				if (tpto.add(0, 1, 0).getBlock().getType().equals(Material.AIR) || tpto.getBlock().getType().equals(Material.CAVE_AIR)) {
					
					p.teleport(tpto);
					
					p.sendMessage(Colors.clr(main.getConfig().getString("teleported")));
					if (xp) {
						p.setExp((float) (p.getExp() - main.getConfig().getDouble("xp-cost-value")));
					}
					if (cost) {
						// Money is taken only after the teleport. onClick has already checked the
						// balance against the same cost.
						Main.getEconomy().withdrawPlayer(p, costvalue);
					}
					
					// Returns after the first teleport. A blocked record sends shrine-blocked, and
					// the loop goes on to any later record with the same name.
					return;
					
				}else {

					p.sendMessage(Colors.clr(main.getConfig().getString("shrine-blocked")));
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Torch items stand for the torchdata entries that InteractTorch lists, the others for shrinedata's.
	 */
	private String data(ItemStack item) {
		return item.getType() == Material.TORCH ? "torchdata" : "shrinedata";
	}
	
}
