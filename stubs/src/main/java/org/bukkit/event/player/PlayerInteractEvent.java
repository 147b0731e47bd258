// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final Block clicked;
	private final EquipmentSlot hand;
	private boolean cancel;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, EquipmentSlot hand) {
		this.player = player;
		this.action = action;
		this.item = item;
		this.clicked = clicked;
		this.hand = hand;
	}

	public Player getPlayer() { return player; }

	public Action getAction() { return action; }

	public Block getClickedBlock() { return clicked; }

	public ItemStack getItem() { return item; }

	public EquipmentSlot getHand() { return hand; }

	public boolean isCancelled() { return cancel; }

	/**
	 * A plain flag; Bukkit instead maps cancelling onto denying the interacted-block and
	 * item-in-hand results.
	 */
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
