// Stand-in server: a titled inventory of slots, used for menus and the player's own.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ServerInventory implements PlayerInventory {

	public final String title;
	private final ItemStack[] items;

	public ServerInventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public int getSize() { return items.length; }

	public ItemStack getItem(int index) { return items[index]; }

	public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
		return -1;
	}

	// Fills similar stacks first, then empty slots, 64 to a slot; returns what did not fit.
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < stacks.length; n++) {
			ItemStack stack = stacks[n].clone();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < items.length && stack.getAmount() > 0; i++) {
					if (pass == 1 && items[i] == null) {
						items[i] = stack.clone();
						items[i].setAmount(0);
					}
					if (items[i] == null || !items[i].isSimilar(stack)) continue;
					// Each slot is capped at 64 for every item, where Bukkit uses the item's own
					// maximum stack size.
					int moved = Math.min(64 - items[i].getAmount(), stack.getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					stack.setAmount(stack.getAmount() - moved);
				}
			}
			if (stack.getAmount() > 0) left.put(n, stack);
		}
		return left;
	}
}
