/*
 * Breaking a storage chest cancels the normal break, clears the block to air by hand and gives the
 * player a chest item. If the chest carries both a stored item and an amount, the given item is
 * built from them and gets both values written onto it so that ChestPlace can restore them.
 * Otherwise a plain chest item is given. Ordinary chests are left to break normally.
 */
package net.telvalor.storage.chest;

import net.telvalor.storage.utils.Aliases;
import net.telvalor.storage.utils.Keys;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class ChestBreak implements Listener {

	@EventHandler
	public void chestBreak(BlockBreakEvent e) {
		if(!verify(e)) return;
		Player p = e.getPlayer();
		Chest chest = (Chest) e.getBlock().getState();
		// Both keys must be present; a chest with an item assigned but no amount key gets the
		// plain chest item.
		if(Keys.hasItem(chest) && Keys.hasAmount(chest)) {
			executeHasItem(e);
		}else {
			executeNoItem(e);
		}
		// Cancelling the event stops the vanilla break and its drops, so the block is set to air
		// right after.
		e.setCancelled(true);
		e.getBlock().setType(Material.AIR);
		p.sendMessage(Aliases.BREAK_CHEST);
	}
	
	
	public void executeHasItem(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Chest chest = (Chest)e.getBlock().getState();
		ItemStack item = Aliases.CHEST_ITEM_WITH_ITEMS(Keys.getAmount(chest),Keys.getItem(chest)).clone();
		// Copying the amount and item onto the stack is what lets ChestPlace read them back when
		// it is placed.
		Keys.setAmount(Keys.getAmount(chest), item);
		Keys.setItem(Keys.getItem(chest), item);
		// firstEmpty returns -1 when no slot is empty; the stack is then dropped 0.4 above the
		// player's feet.
		if(p.getInventory().firstEmpty() == -1) {
			p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item); 
		}else {
			p.getInventory().addItem(item);
		}
	}
	
	public void executeNoItem(BlockBreakEvent e) {
		Player p = e.getPlayer();
		ItemStack item = Aliases.CHEST_ITEM.clone();
		if(p.getInventory().firstEmpty() == -1) {
			p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item); 
		}else {
			p.getInventory().addItem(item);
		}
	}
	
	public boolean verify(BlockBreakEvent e) {
		if(e.getBlock() == null || e.getBlock().getType() == Material.AIR) return false;
		if(e.getBlock().getType() != Material.CHEST) return false;
		// Only chests tagged by Keys.setStorage pass.
		if(!Keys.isStorage((Chest)e.getBlock().getState())) return false;
		return true;
	}
}
