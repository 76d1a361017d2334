/*
 * Handles the /wayshrines admin command, which edits the shrine records in the config list
 * shrinedata and keeps Main's in-memory shrine locations in step. Each record is one line of text,
 * name;cost;world;x;y;z;material. The set, remove and cost subcommands all find a record by a
 * case-insensitive match on its first field. Every change is written with getConfig().set and then
 * saveConfig, so it reaches the file at once. The listeners parse the same list, so they depend on
 * the field order written here.
 */
package me.DaltaFen.WayShrines.Commands;

import java.util.List;

import me.DaltaFen.WayShrines.Main;
import me.DaltaFen.WayShrines.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Manager implements CommandExecutor {
	
	private Main main;
	
	/**
	 * Registers itself as the executor of the wayshrines command as it is built, so Main only has
	 * to construct it.
	 */
	public Manager(Main main) {
		
		this.main = main;
		
		main.getCommand("wayshrines").setExecutor(this);
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
		
			Player p = (Player) sender;
		
			// Every subcommand needs wayshrines.admin, including info and help.
			if (p.hasPermission("wayshrines.admin")) {
				
				// The argument count picks the subcommand first. One word means info, help or
				// reload, two words mean set or remove, three mean cost, and none shows the same
				// lines as info.
				if (args.length == 1) {
					
					if (args[0].equalsIgnoreCase("info")) {

						p.sendMessage("§5WayShrines §6v 1.5");
						p.sendMessage("§6Author: §5ShrineMaker");
						p.sendMessage("§6Help: §5/wayshrines help");
						p.sendMessage("§6Aliases: §5ws§6, §5shrines");
						
					} else if (args[0].equalsIgnoreCase("help")) {

						p.sendMessage("§5WayShrines §6help page:");
						p.sendMessage("§5/wayshrines set <name> §6 - add wayshrine.");
						p.sendMessage("§5/wayshrines remove <name> §6 - remove wayshrine.");
						p.sendMessage("§5/wayshrines cost <name> <cost> §6 - set TP cost.");
						p.sendMessage("§5/wayshrines help §6 - opens this page.");
						p.sendMessage("§5/wayshrines reload §6 - reload config.");
						
					} else if (args[0].equalsIgnoreCase("reload")) {

						// Only the config is reread here. Main's shrine location list stays as it
						// was loaded at enable and as set and remove have changed it since.
						main.reloadConfig();
					
						// All player messages are config keys passed through Colors.clr.
						p.sendMessage(Colors.clr(main.getConfig().getString("reloaded")));
					
					} else {

						p.sendMessage(Colors.clr(main.getConfig().getString("args")));
					
					}
					
				} else if (args.length == 0) {
					
					p.sendMessage("§5WayShrines §6v 1.5");
					p.sendMessage("§6Author: §5ShrineMaker");
					p.sendMessage("§6Help: §5/wayshrines help");
					p.sendMessage("§6Aliases: §5ws§6, §5shrines");
					
				} else if (args.length == 2) {
					
					if (args[0].equalsIgnoreCase("set")) {
					
						// Names are unique without regard to case, so "Gate" is refused when
						// "gate" exists.
						for (Integer i = 0; i < main.getConfig().getStringList("shrinedata").size(); i++) {
						
							if (main.getConfig().getStringList("shrinedata").get(i).split(";")[0].equalsIgnoreCase(args[1])) {
							
								p.sendMessage(Colors.clr(main.getConfig().getString("wayshrine-exists")));
							
								return true;
							
							}
						
						}
						
						List<String> shrines = main.getConfig().getStringList("shrinedata");

						// With a null set only air counts as see-through, and the search stops at
						// 5 blocks, so the player must aim at the block from close by.
						Block b = p.getTargetBlock(null, 5);
						
						// Material.valueOf throws IllegalArgumentException if shrine-material is
						// not the name of a Material constant.
						if (b.getType() == Material.valueOf(main.getConfig().getString("shrine-material"))) {
							
							// The check relies on Location equality of world and coordinates, so
							// one block can hold only one shrine.
							if (main.getShrineLocations().contains(b.getLocation())) {
								
								p.sendMessage(Colors.clr(main.getConfig().getString("wayshrine-loc-exists")));
								
								return true;
								
							}

							// For example, the name "gate" on block 10,64,-3 in world "world"
							// stores "gate;0.0;world;10.0;64.0;-3.0;" followed by the configured
							// material. A new shrine costs 0.0 until the cost subcommand changes
							// it.
							shrines.add(args[1] + ";0.0;" + p.getWorld().getName() + ";" + b.getLocation().getX() + ";" + b.getLocation().getY() + ";" + b.getLocation().getZ() + ";" + main.getConfig().getString("shrine-material"));
							main.getConfig().set("shrinedata", shrines);
							main.saveConfig();
							
							// The location is built from the same block coordinates, so later
							// contains and remove calls in Main's list match it.
							main.getShrineLocations().add(new Location(p.getWorld(), b.getLocation().getX(), b.getLocation().getY(), b.getLocation().getZ()));
						
							p.sendMessage(Colors.clr(main.getConfig().getString("wayshrine-set")));
							
							return true;
						
						}else {
							
							p.sendMessage(Colors.clr(main.getConfig().getString("shrine-look")));
							
							return true;
						}
						
					}else if (args[0].equalsIgnoreCase("remove")) {
						
						for (Integer i = 0; i < main.getConfig().getStringList("shrinedata").size(); i++) {
							
							if (main.getConfig().getStringList("shrinedata").get(i).split(";")[0].equalsIgnoreCase(args[1])) {
								
								String str = main.getConfig().getStringList("shrinedata").get(i);

								// Fields 3 to 5 are the coordinates and field 2 is the world name,
								// so the rebuilt Location equals the one that set added.
								Double x = Double.valueOf(str.split(";")[3]);
								Double y = Double.valueOf(str.split(";")[4]);
								Double z = Double.valueOf(str.split(";")[5]);
								
								main.getShrineLocations().remove(new Location(Bukkit.getWorld(str.split(";")[2]), x, y, z));
								
								List<String> list = main.getConfig().getStringList("shrinedata");
								
								// Removes the first string equal to the matched record, which is
								// the record found at index i.
								list.remove(str);
								
								main.getConfig().set("shrinedata", list);
								main.saveConfig();
								
								p.sendMessage(Colors.clr(main.getConfig().getString("wayshrine-removed")));
								
								return true;
								
							}
							
						}
						
						p.sendMessage(Colors.clr(main.getConfig().getString("no-wayshrine")));
						
						return true;
						
					}else {
						
						p.sendMessage(Colors.clr(main.getConfig().getString("args")));
					}
					
				} else if (args.length == 3) {
					
					if (args[0].equalsIgnoreCase("cost")) {
						
						for (Integer i = 0; i < main.getConfig().getStringList("shrinedata").size(); i++) {
							
							if (main.getConfig().getStringList("shrinedata").get(i).split(";")[0].equalsIgnoreCase(args[1])) {
								
								String str = main.getConfig().getStringList("shrinedata").get(i);
								
								Double d = 0.0;
								
								try {
									
									d = Double.valueOf(args[2]);
									
								}catch (NumberFormatException e) {
									
									p.sendMessage(Colors.clr(main.getConfig().getString("number-ex")));
									
									// Returning false makes Bukkit also send the command's usage
									// text after the number-ex message.
									return false;
									
								}
								
								
								// Only field 1 is replaced. Cost "25" on
								// "gate;0.0;world;10.0;64.0;-3.0;M" gives
								// "gate;25.0;world;10.0;64.0;-3.0;M".
								String st = str.split(";")[0] + ";" + d + ";" + str.split(";")[2] + ";" + str.split(";")[3] + ";" + str.split(";")[4] + ";" + str.split(";")[5] + ";" + str.split(";")[6];
								
								List<String> list = main.getConfig().getStringList("shrinedata");
								
								// Index i is still valid because the list was read from the same
								// config entry that the loop scanned.
								list.set(i, st);
								
								main.getConfig().set("shrinedata", list);
								main.saveConfig();
								
								p.sendMessage(Colors.clr(main.getConfig().getString("cost-set").replaceAll("%cost%", d.toString())));
								
								return true;
								
							}
							
						}
						
						p.sendMessage(Colors.clr(main.getConfig().getString("no-wayshrine")));
						
						return true;
					
					}else {
						
						p.sendMessage(Colors.clr(main.getConfig().getString("args")));
					}
					
				} else {

					p.sendMessage(Colors.clr(main.getConfig().getString("args")));
				
				}
			
			}else {
				
				p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
				
			}
			
		}else {
			
			sender.sendMessage(Colors.clr(main.getConfig().getString("console")));
			
		}
		
		// Each path that ends here returns true, so Bukkit never adds its usage text for them.
		return true;
	}

}
