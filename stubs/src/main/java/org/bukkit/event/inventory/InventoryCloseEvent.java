// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {

	private final InventoryView view;
	private final Inventory top;
	private final HumanEntity player;

	public InventoryCloseEvent(InventoryView view, Inventory top, HumanEntity player) {
		this.view = view;
		this.top = top;
		this.player = player;
	}

	public InventoryView getView() { return view; }

	/**
	 * Given separately; Bukkit takes it from the view's top inventory.
	 */
	public Inventory getInventory() { return top; }

	public HumanEntity getPlayer() { return player; }
}
