/*
 * Opens a travel menu when a player right-clicks, with the main hand, a torch block whose location
 * is in the plugin's torch list. It finds the clicked torch's name by matching its world and
 * coordinates against the "torchdata" config entries. Each entry with a different name becomes a
 * torch item with a cost line, placed in a 54-slot menu that has book markers in its four corners.
 * With one or no entries, the "no-other" message is sent instead.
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

public class InteractTorch implements Listener {

    private Main main;
    /**
     * Registering in the constructor means creating this object is enough to make the handler
     * live.
     */
    public InteractTorch(Main main) {
        this.main = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onInteractTorch(PlayerInteractEvent e) {
        // The interact event fires once per hand, so skipping the off hand keeps the menu from
        // opening twice for one click.
        if(e.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK &&
                e.getClickedBlock().getType().equals(Material.TORCH) &&
                main.getTorchLocations().contains(e.getClickedBlock().getLocation())) {
            String name = "";
            // torchdata entries: name;cost;world;x;y;z
            for (Integer i = 0; i < main.getConfig().getStringList("torchdata").size(); i++) {
                // Location coordinates are doubles, so a block at x=12 compares as "12.0", and the
                // stored fields must be written in that form to match.
                if(main.getConfig().getStringList("torchdata").get(i).split(";")[3].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getX())) &&
                        main.getConfig().getStringList("torchdata").get(i).split(";")[4].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getY())) &&
                        main.getConfig().getStringList("torchdata").get(i).split(";")[5].equalsIgnoreCase(String.valueOf(e.getClickedBlock().getLocation().getZ())) &&
                        main.getConfig().getStringList("torchdata").get(i).split(";")[2].equalsIgnoreCase(e.getClickedBlock().getWorld().getName())) {
                    name = main.getConfig().getStringList("torchdata").get(i).split(";")[0];
                    break;
                }
            }
            // More than one entry is needed so that at least one entry besides the clicked one can
            // be listed.
            if(main.getConfig().getStringList("torchdata").size() > 1) {
                Inventory inv = Bukkit.createInventory(null, 54, Colors.clr(main.getConfig().getString("title")));
                ItemStack it = new ItemStack(Material.BOOK, 1);
                ItemMeta m = it.getItemMeta();
                m.setDisplayName("WayShrines");
                List<String> list = new ArrayList<>();
                for (String s : main.getConfig().getStringList("lore-lines")) {
                    list.add(Colors.clr(s));
                }
                m.setLore(list);
                it.setItemMeta(m);
                // In the 6-by-9 grid, slots 0, 8, 45 and 53 are the four corners.
                inv.setItem(0, it);
                inv.setItem(8, it);
                inv.setItem(45, it);
                inv.setItem(53, it);
                for(String s : main.getConfig().getStringList("torchdata")) {
                    if(!s.split(";")[0].equalsIgnoreCase(name)) {
                        ItemStack its = new ItemStack(Material.TORCH, 1);
                        // The meta comes from the book, so both its name and its lore are replaced
                        // below.
                        ItemMeta ms = it.getItemMeta();
                        ms.setDisplayName(s.split(";")[0]);
                        List<String> lore = new ArrayList<>();
                        String cost = "0";
                        // The cost is looked up by name, so if two entries share a name, the first
                        // entry's cost is used for both.
                        for(Integer i = 0; i < main.getConfig().getStringList("torchdata").size(); i++) {
                            if(main.getConfig().getStringList("torchdata").get(i).split(";")[0].equalsIgnoreCase(ms.getDisplayName())) {
                                cost = main.getConfig().getStringList("torchdata").get(i).split(";")[1];
                                break;
                            }
                        }
                        lore.add(Colors.clr(main.getConfig().getString("cost-lore").replaceAll("%cost%", cost)));
                        ms.setLore(lore);
                        its.setItemMeta(ms);
                        // addItem fills the first empty slot, so torches take slots 1 to 7, then 9
                        // onward, around the corner books.
                        inv.addItem(its);
                    }
                }
                e.getPlayer().openInventory(inv);
                // Cancelling stops the click's normal block interaction after the menu opens.
                e.setCancelled(true);
            } else e.getPlayer().sendMessage(Colors.clr(main.getConfig().getString("no-other")));
        }
    }
}
