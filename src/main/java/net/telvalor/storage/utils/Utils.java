/*
 * Builds the plugin's three menu inventories from the settings in Aliases, makes named items, and
 * turns an ItemStack into Base64 text and back. getMainMenu shows the stack it is given and passes
 * the amount that Keys reads from the chest into the info item. toString and toItem are inverses:
 * text from one is read back by the other through Bukkit's object streams.
 */
package net.telvalor.storage.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class Utils {

	/**
	 * A null lore gives an item with no lore.
	 */
	public ItemStack item(Material material, String name, List<String> lore) {
		// getItemMeta hands out a copy, so the edited meta has to be set back on the item before
		// it shows.
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Buttons are set after the background, so each enabled one covers it; where two share a slot
	 * the later call wins, in the order view, info, add, collect.
	 */
	public Inventory getMainMenu(ItemStack item, Chest chest) {
		Inventory inv = Bukkit.createInventory(null, Aliases.MENU_SIZE, Aliases.MENU_TITLE);
		if(Aliases.BACKGROUND_ENABLED) {
			for(int i = 0; i < inv.getSize(); i++) inv.setItem(i, Aliases.BACKGROUND_ITEM);
		}
		if(Aliases.VIEW_ENABLED) inv.setItem(Aliases.VIEW_SLOT, item);
		if(Aliases.INFO_ENABLED) inv.setItem(Aliases.INFO_SLOT, Aliases.INFO_ITEM(Keys.getAmount(chest)));
		if(Aliases.ADD_ENABLED) inv.setItem(Aliases.ADD_SLOT, Aliases.ADD_ITEM);
		if(Aliases.COLLECT_ENABLED) inv.setItem(Aliases.COLLECT_SLOT, Aliases.COLLECT_ITEM);
		return inv;
	}
	
	/**
	 * The background fills only the first and the last row, since ChestClose counts the slots
	 * between them.
	 */
	public Inventory getAddMenu() {
		Inventory inv = Bukkit.createInventory(null, Aliases.ADD_SIZE, Aliases.ADD_TITLE);
		if(Aliases.ADD_BACKGROUND_ENABLED) {
			// For a 27-slot menu this fills slots 0 to 8 and 18 to 26 and leaves 9 to 17 empty.
			for(int i = 0; i < 9; i++) {
				inv.setItem(i, Aliases.ADD_BACKGROUND_ITEM);
				inv.setItem(inv.getSize() - 9 + i, Aliases.ADD_BACKGROUND_ITEM);
			}
		}
		return inv;
	}
	
	public Inventory getCollectMenu() {
		Inventory inv = Bukkit.createInventory(null, Aliases.COLLECT_SIZE, Aliases.COLLECT_TITLE);
		if(Aliases.COLLECT_BACKGROUND_ENABLED) {
			for(int i = 0; i < inv.getSize(); i++) inv.setItem(i, Aliases.COLLECT_BACKGROUND_ITEM);
		}
		// A 64 button sharing a slot with the 1 button replaces it, since it is set second.
		if(Aliases.COLLECT_1_ENABLED) inv.setItem(Aliases.COLLECT_1_SLOT, Aliases.COLLECT_1_ITEM);
		if(Aliases.COLLECT_64_ENABLED) inv.setItem(Aliases.COLLECT_64_SLOT, Aliases.COLLECT_64_ITEM);
		return inv;
	}
	
	/**
	 * The whole stack (type, amount, name, lore and data) as Base64 text.
	 */
	public String toString(ItemStack item) {
		// try-with-resources closes the object stream before toByteArray runs, which flushes its
		// buffered data into the bytes.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
			out.writeObject(item);
		}catch(IOException e) {
			// Wrapped as unchecked so callers need not declare IOException.
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
	
	public ItemStack toItem(String text) {
		// Text that is not Base64 fails with IllegalArgumentException from the decoder, which is
		// not caught here; bytes that do not read as an object end up as IllegalStateException.
		try(BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return (ItemStack) in.readObject();
		}catch(IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
