/*
 * Menu clicks are routed by view title. In the main menu, the add and collect buttons open their
 * menus. In the add menu, only stacks similar to the chest's stored item may move. In the collect
 * menu, every click is cancelled and 1, or up to 64, is paid out of the stored amount. The chest
 * comes from Keys.getChest(p); ChestInteract stores the chest location on the player with
 * Keys.setLocation when it opens the main menu. Each handler calls verify first, so getCurrentItem
 * is neither null nor air after it.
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
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ChestClick implements Listener {

	@EventHandler
	public void chestClick(InventoryClickEvent e) {
		if(!e.getView().getTitle().equals(Aliases.MENU_TITLE)) return;
		if(!verify(e)) return;
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		// A new Utils builds the menu on each click; both checks run, but one item can match only
		// one button in practice.
		if(e.getCurrentItem().isSimilar(Aliases.ADD_ITEM)) p.openInventory(new Utils().getAddMenu());
		if(e.getCurrentItem().isSimilar(Aliases.COLLECT_ITEM)) p.openInventory(new Utils().getCollectMenu());
	}
	
	@EventHandler
	public void addMenuClick(InventoryClickEvent e) {
		if(!e.getView().getTitle().equals(Aliases.ADD_TITLE)) return;
		if(!verify(e)) return;

		Player p = (Player) e.getWhoClicked();
		Chest chest = Keys.getChest(p);
		// Clicks on other stacks are cancelled, while matching stacks stay movable so ChestClose
		// can count them.
		if(!e.getCurrentItem().isSimilar(Keys.getItem(chest))) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void collectMenuClick(InventoryClickEvent e) {
		if(!e.getView().getTitle().equals(Aliases.COLLECT_TITLE)) return;
		if(!verify(e)) return;
		
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		Chest chest = Keys.getChest(p);
		ItemStack item = Keys.getItem(chest);
		
		if(e.getCurrentItem().isSimilar(Aliases.COLLECT_1_ITEM)) {
			// The amount is set before the empty check, so the stack is ready whether or not it is
			// paid.
			item.setAmount(1);
			if(Keys.getAmount(chest) <= 0) {
				p.sendMessage(Aliases.NOT_HAVE_ITEM);
				return;
			}
			// Both branches deduct the same amount; only where the stack goes differs.
			if(p.getInventory().firstEmpty() != -1) {
				Keys.setAmount(Keys.getAmount(chest) - 1, chest);
				p.getInventory().addItem(item);
			}else {
				Keys.setAmount(Keys.getAmount(chest) - 1, chest);
				p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item);
			}
			p.sendMessage(Aliases.COLLECT_ITEM(Keys.getAmount(chest), 1));
		}
		
		if(e.getCurrentItem().isSimilar(Aliases.COLLECT_64_ITEM)) {
			item.setAmount(64);
			if(Keys.getAmount(chest) <= 0) {
				p.sendMessage(Aliases.NOT_HAVE_ITEM);
				return;
			}
			// For example, with 100 stored, 64 are paid and 36 remain; with 40 stored, the else
			// branch pays 40 and leaves 0.
			if(Keys.getAmount(chest) >= 64) {
				if(p.getInventory().firstEmpty() != -1) {
					Keys.setAmount(Keys.getAmount(chest) - 64, chest);
					p.getInventory().addItem(item);
				}else {
					Keys.setAmount(Keys.getAmount(chest) - 64, chest);
					p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item);
				}
				p.sendMessage(Aliases.COLLECT_ITEM(Keys.getAmount(chest), 64));
			}else {
				// The count is kept before the amount is zeroed so the message can report what was
				// paid.
				double collected = Keys.getAmount(chest);
				item.setAmount((int)Keys.getAmount(chest));
				if(p.getInventory().firstEmpty() != -1) {
					Keys.setAmount(0, chest);
					p.getInventory().addItem(item);
				}else {
					Keys.setAmount(0, chest);
					p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item);
				}
				p.sendMessage(Aliases.COLLECT_ITEM(Keys.getAmount(chest), collected));
			}
		}
	}
	
	public boolean verify(InventoryClickEvent e) {
		// Empty slots and air clicks are ignored by all three handlers.
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return false;
		return true;
	}
}
