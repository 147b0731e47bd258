package net.telvalor.storage.chest;

import net.telvalor.storage.Main;
import net.telvalor.storage.utils.Aliases;
import net.telvalor.storage.utils.Keys;
import net.telvalor.storage.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ChestClose implements Listener {

	@EventHandler
	public void chestClose(InventoryCloseEvent e) {
		if(!verify(e)) return;
		Player p = (Player) e.getPlayer();
		Chest chest = Keys.getChest(p);
		ItemStack stored = Keys.getItem(chest);
		int amount = 0;
		List<ItemStack> deposit = new ArrayList<>();
		// Only stacks similar to the stored item are counted. Other stacks are handed back.
		if(Aliases.ADD_BACKGROUND_ENABLED) {
			// the first and last rows hold the background, so only the middle slots count
			for(int i = 9; i < e.getInventory().getSize()-9; i++) {
				if(e.getInventory().getItem(i) == null) continue;
				if(e.getInventory().getItem(i).getType() == Material.AIR) continue;
				if(!e.getInventory().getItem(i).isSimilar(stored)) {
					giveBack(p, e.getInventory().getItem(i));
					continue;
				}
				amount = amount + e.getInventory().getItem(i).getAmount();
				deposit.add(e.getInventory().getItem(i));
			}
		}else {
			for(int i = 0; i < e.getInventory().getSize(); i++) {
				if(e.getInventory().getItem(i) == null) continue;
				if(e.getInventory().getItem(i).getType() == Material.AIR) continue;
				if(!e.getInventory().getItem(i).isSimilar(stored)) {
					giveBack(p, e.getInventory().getItem(i));
					continue;
				}
				amount = amount + e.getInventory().getItem(i).getAmount();	
				deposit.add(e.getInventory().getItem(i));
			}
		}
		// The deposit is all or nothing. For example, with a limit of 1000, 990 stored plus 20
		// deposited is refused whole: nothing is added and the stacks are handed back.
		if(amount + Keys.getAmount(chest) <= Aliases.MAX_STACK) {
			Keys.setAmount(Keys.getAmount(chest) + amount, chest);
			p.sendMessage(Aliases.ADD_ITEM(Keys.getAmount(chest), amount));
			// The menu is reopened one tick later, so it opens after this close has finished
			// rather than inside the close event.
			new BukkitRunnable() {	
				@Override
				public void run() {
					p.openInventory(new Utils().getMainMenu(Keys.getItem(chest), chest));
				}
			}.runTaskLater(Main.get(), 1);
		}else {	
			p.sendMessage(Aliases.MAX_CHEST_STACK);
			for(ItemStack item : deposit) giveBack(p, item);
			new BukkitRunnable() {
				
				@Override
				public void run() {
					p.openInventory(new Utils().getMainMenu(Keys.getItem(chest), chest));
				}
			}.runTaskLater(Main.get(), 1);
		}
	}
	
	/**
	 * What does not fit in the inventory drops 0.4 above the player's feet.
	 */
	public void giveBack(Player p, ItemStack item) {
		for(ItemStack left : p.getInventory().addItem(item).values()) p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), left);
	}
	
	public boolean verify(InventoryCloseEvent e) {
		if(!e.getView().getTitle().equals(Aliases.ADD_TITLE)) return false;
		return true;
	}
}
