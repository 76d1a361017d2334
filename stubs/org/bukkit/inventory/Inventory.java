// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	InventoryHolder getHolder();
}
