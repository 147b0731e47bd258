// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, has no block against, replaced state, hand or canBuild.
 */
public class BlockPlaceEvent extends Event {

	private final Block placed;
	private final ItemStack itemInHand;
	private final Player player;
	private boolean cancel;

	public BlockPlaceEvent(Block placed, ItemStack itemInHand, Player player) {
		this.placed = placed;
		this.itemInHand = itemInHand;
		this.player = player;
	}

	public Block getBlock() { return placed; }

	public Block getBlockPlaced() { return placed; }

	public Player getPlayer() { return player; }

	public ItemStack getItemInHand() { return itemInHand; }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
