// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, carries no slot, click type or action.
 */
public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final HumanEntity who;
	private final ItemStack current;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, HumanEntity who, ItemStack current) {
		this.view = view;
		this.who = who;
		this.current = current;
	}

	public InventoryView getView() { return view; }

	public HumanEntity getWhoClicked() { return who; }

	public ItemStack getCurrentItem() { return current; }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
