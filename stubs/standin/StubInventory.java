// Stand-in for a Minecraft server, which is not available here.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** A menu: a titled row of slots. */
public class StubInventory implements Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public StubInventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** Each item goes into the first empty slot; those that find none are returned by index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, added[i]);
			} else {
				items[free] = added[i];
			}
		}
		return left;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("menu \"" + title + "\"");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append("\n  slot ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
