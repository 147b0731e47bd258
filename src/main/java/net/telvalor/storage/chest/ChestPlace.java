/*
 * A placed chest whose item in hand is named Aliases.CHEST_NAME is tagged as storage. When the
 * item also carries item and amount keys, as ChestBreak writes them, those values are copied onto
 * the chest.
 */
package net.telvalor.storage.chest;

import net.telvalor.storage.utils.Aliases;
import net.telvalor.storage.utils.Keys;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class ChestPlace implements Listener {

	@EventHandler
	public void chestPlace(BlockPlaceEvent e) {
		if(!verify(e)) return;
		Player p = e.getPlayer();
		Chest chest = (Chest) e.getBlockPlaced().getState();
		// Both keys are needed to restore contents; otherwise the chest starts empty but still
		// tagged.
		if(Keys.hasAmount(e.getItemInHand()) && Keys.hasItem(e.getItemInHand())) {
			Keys.setStorage(chest);
			Keys.setItem(Keys.getItem(e.getItemInHand()), chest);
			Keys.setAmount(Keys.getAmount(e.getItemInHand()), chest);
		}else {
			Keys.setStorage(chest);
		}
		p.sendMessage(Aliases.PLACE_CHEST);
	}
	
	public boolean verify(BlockPlaceEvent e) {
		if(e.getBlock() == null || e.getBlock().getType() == Material.AIR) return false;
		if(e.getBlock().getType() != Material.CHEST) return false;
		// Items without meta or a display name fail here before getDisplayName is reached.
		if(!e.getItemInHand().hasItemMeta()) return false;
		if(!e.getItemInHand().getItemMeta().hasDisplayName()) return false;
		if(!e.getItemInHand().getItemMeta().getDisplayName().equals(Aliases.CHEST_NAME)) return false;
		return true;
	}
	
}
