/*
 * Starts the plugin. It writes the default config, builds the command executor and the listeners,
 * each of which registers itself in its constructor, and hooks a Vault economy when cost is on. It
 * then loads the shrine and torch locations from the config. The shrines and torches lists and the
 * locs map are shared state that the listeners read and change through the getters and the public
 * field. removeUnused runs before the locations are loaded, so pruned records never get a
 * location.
 */
package me.DaltaFen.WayShrines;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.DaltaFen.WayShrines.Commands.Manager;
import me.DaltaFen.WayShrines.Listeners.BlockBreak;
import me.DaltaFen.WayShrines.Listeners.GUIClick;
import me.DaltaFen.WayShrines.Listeners.InteractShrine;
import me.DaltaFen.WayShrines.Listeners.InteractTorch;
import me.DaltaFen.WayShrines.Listeners.RespawnEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Holds shrine block locations that parallel shrinedata. Manager and BlockBreak change both
	 * together.
	 */
	List<Location> shrines = new ArrayList<Location>();
	
	List<Location> torches = new ArrayList<Location>();
	
	/**
	 * Stays null unless setupEconomy finds a provider. GUIClick tests for null before charging
	 * money.
	 */
	private static Economy econ = null;
	
	/**
	 * Holds death locations written by RespawnEvent.onDeath and read back through getDeathLoc.
	 */
	public HashMap<Player, Location> locs = new HashMap<>();
	
	public void onEnable() {
		send("§aPlugin enabled!");
		
		saveDefaultConfig();
		
		new Manager(this);
		
		new InteractShrine(this);
		new InteractTorch(this);
		new GUIClick(this);
		new RespawnEvent(this);
		new BlockBreak(this);
	
		if (this.getConfig().getBoolean("cost") == true) {
			if (!getServer().getPluginManager().isPluginEnabled("Vault")) {
				// Turning cost off and saving it means GUIClick never charges money when Vault is
				// not enabled.
				this.getConfig().set("cost", false);
				send("§eVault is not enabled. Disabling cost system...");
				saveConfig();
			}else {
				setupEconomy();
				send("§aVault hooked! Enabling cost system...");
			}
		}
		
		// Field 6 of each record is the material the shrine was made with, so changing
		// shrine-material drops every record made with the old one.
		removeUnused(this.getConfig().getString("shrine-material"));
		
		for (String s : this.getConfig().getStringList("shrinedata")) {
		
			Double x = Double.valueOf(s.split(";")[3]);
			Double y = Double.valueOf(s.split(";")[4]);
			Double z = Double.valueOf(s.split(";")[5]);
			
			Location loc = new Location(this.getServer().getWorld(s.split(";")[2]), x, y, z);
			
			shrines.add(loc);
			
			
		}
		
		// torchdata entries are name;cost;world;x;y;z, written by hand.
		for (String s : this.getConfig().getStringList("torchdata")) {
			
			torches.add(new Location(this.getServer().getWorld(s.split(";")[2]), Double.valueOf(s.split(";")[3]), Double.valueOf(s.split(";")[4]), Double.valueOf(s.split(";")[5])));
			
		}
		
	}
	
	private void removeUnused(String s) {
		
		List<String> list = this.getConfig().getStringList("shrinedata");
		
		// Iterates one fetched list while removing from another, so the loop never walks the list
		// it changes.
		for (String st : this.getConfig().getStringList("shrinedata")) {
			
			if (!st.split(";")[6].equalsIgnoreCase(s)) {
				
				list.remove(st);
				
			}
			
		}
		
		this.getConfig().set("shrinedata", list);
		saveConfig();
		
	}
	
	public void onDisable() {
		
		// Stored death locations are not kept once the plugin is disabled.
		locs.clear();
		
		send("§cPlugin disabled!");
		saveConfig();
	}
	
	private void send(String string) {
		getServer().getConsoleSender().sendMessage("[WayShrines] " + string);
	}
	
	public List<Location> getShrineLocations() {
		
		return shrines;
		
	}
	
	public List<Location> getTorchLocations() {
		
		return torches;
		
	}
	
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        
        if (econ != null) {
        	return true;
        }else {
        	return false;
        }
    }
	
	public static Economy getEconomy() {
	      return econ;
	    }

	public Location getDeathLoc(Player player) {
		return locs.get(player);
	}
	


}
