// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private final Inventory clickedInventory;
	private final HumanEntity whoClicked;
	private final int slot;
	private final boolean leftClick;
	private boolean cancelled;

	/**
	 * Built from a slot in the clicked inventory and a plain left flag; Bukkit's event takes a
	 * view, raw slot and ClickType.
	 */
	public InventoryClickEvent(Inventory clickedInventory, HumanEntity whoClicked, int slot, boolean leftClick) {
		this.clickedInventory = clickedInventory;
		this.whoClicked = whoClicked;
		this.slot = slot;
		this.leftClick = leftClick;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isLeftClick() {
		return leftClick;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
