/*
 * A main-hand right click on a storage chest cancels the normal chest opening. If no item is
 * assigned yet, the held item becomes the chest's stored item. Otherwise the main menu opens and
 * the chest location is recorded on the player for the menu handlers.
 */
package net.telvalor.storage.chest;

import net.telvalor.storage.utils.Aliases;
import net.telvalor.storage.utils.Keys;
import net.telvalor.storage.utils.Utils;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ChestInteract implements Listener {

	@EventHandler
	public void chestInteract(PlayerInteractEvent e) {
		if(!verify(e)) return;
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) actionRight(e);
	}
	
	public void actionRight(PlayerInteractEvent e) {
		Chest chest = (Chest) e.getClickedBlock().getState();
		Player p = e.getPlayer();
		e.setCancelled(true);
		// An empty hand cannot assign an item, so the player is told and nothing changes.
		if(!Keys.hasItem(chest)) {
			if(e.getItem() == null || e.getItem().getType() == Material.AIR) {
				p.sendMessage(Aliases.NOT_ITEM);
				return;
			}
			Keys.setItem(e.getItem(), chest);
			p.sendMessage(Aliases.ITEM_SETTED);
		}else {
			p.openInventory(new Utils().getMainMenu(Keys.getItem(chest),chest));
			// The location is saved on the player because ChestClick and ChestClose find the chest
			// through it.
			Keys.setLocation(chest.getLocation(), p);
		}
	}
	
	public boolean verify(PlayerInteractEvent e) {
		// Off-hand events are skipped so that one click is handled once.
		if(e.getHand() != EquipmentSlot.HAND) return false;
		if(e.getClickedBlock() == null || e.getClickedBlock().getType() == Material.AIR) return false;
		if(e.getClickedBlock().getType() != Material.CHEST) return false;
		if(e.getClickedBlock().getType() == Material.CHEST && !Keys.isStorage((Chest)e.getClickedBlock().getState())) return false;
		return true;
	}
	
}
