/*
 * Reads and writes the plugin's persistent data tags on three kinds of holder: item stacks, placed
 * chest block states and players. Items and chests share the ITEM and AMOUNT keys, chests alone
 * carry STORAGE, and players carry LOCATION. A chest only accepts item and amount writes after
 * setStorage has tagged it, and a player's saved location string is what getChest turns back into
 * a chest block. A missing tag reads as null or 0 instead of throwing.
 */
package net.telvalor.storage.utils;

import net.telvalor.storage.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Keys {

	/**
	 * The keys are namespaced to the plugin instance from Main.get(), so that instance must exist
	 * when this class first loads.
	 */
	public static final NamespacedKey LOCATION = new NamespacedKey(Main.get(), "infinite.location");
	public static final NamespacedKey AMOUNT = new NamespacedKey(Main.get(), "infinite.amount");
	public static final NamespacedKey ITEM = new NamespacedKey(Main.get(), "infinite.item");
	public static final NamespacedKey STORAGE = new NamespacedKey(Main.get(), "infinite.storage");
	
	public static boolean hasItem( ItemStack item ) {
		// Only a STRING value under ITEM counts, and the stack must have item meta for this call
		// to work.
		return item.getItemMeta().getPersistentDataContainer().has(ITEM, PersistentDataType.STRING);
	}
	
	public static ItemStack getItem( ItemStack item ) {
		// Returns null when the tag is absent, otherwise whatever Utils.toItem makes of the stored
		// string.
		return hasItem(item) ? new Utils().toItem(item.getItemMeta().getPersistentDataContainer().get(ITEM, PersistentDataType.STRING)) : null;
	}
	
	/**
	 * The value to store comes first and the target stack second. getItemMeta hands back a copy,
	 * so the tag only sticks once setItemMeta writes it back.
	 */
	public static void setItem(ItemStack setItem, ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		meta.getPersistentDataContainer().set(ITEM, PersistentDataType.STRING, new Utils().toString(setItem));
		item.setItemMeta(meta);
	}

	public static double getAmount(ItemStack item) {
		// A missing amount reads as 0, so an untagged item looks empty instead of failing.
		return hasAmount(item) ? item.getItemMeta().getPersistentDataContainer().get(AMOUNT, PersistentDataType.DOUBLE) : 0;
	}
	
	public static boolean hasAmount(ItemStack item) {
		return item.getItemMeta().getPersistentDataContainer().has(AMOUNT, PersistentDataType.DOUBLE);
	}
	
	
	/**
	 * Needs the same setItemMeta write-back as setItem, or the amount is lost.
	 */
	public static void setAmount(double amount, ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		meta.getPersistentDataContainer().set(AMOUNT, PersistentDataType.DOUBLE, amount);
		item.setItemMeta(meta);
	}
	
	
	/**
	 * Null when no location is saved, when its world is not loaded, or when the block there is no
	 * longer a chest.
	 */
	public static Chest getChest( Player p ) {
		// getLocation runs up to three times here, reparsing the stored string each time. The
		// world check comes before getBlock because a location with no world cannot give a block.
		return hasLocation(p) && getLocation(p).getWorld() != null ? 
				getLocation(p).getBlock().getType() == Material.CHEST ? 
						(Chest) getLocation(p).getBlock().getState() : null : null ;
	}
	
	public static Location getLocation( Player p ) {
		if( hasLocation( p ) ) {
			// The string has the form world,x,y,z written by setLocation, for example
			// world,10.0,64.0,-5.0. Bukkit.getWorld gives null for a world that is not loaded, and
			// getChest tests for that.
			String[] split = p.getPersistentDataContainer().get(LOCATION, PersistentDataType.STRING).split(",");
			return new Location(Bukkit.getWorld(split[0]), Double.valueOf(split[1]), Double.valueOf(split[2]), Double.valueOf(split[3]));
		}
		return null;
	}
	
	public static boolean hasLocation( Player p ) {
		return p.getPersistentDataContainer().has(LOCATION, PersistentDataType.STRING); 
	}
	
	public static void setLocation( Location loc, Player p ) {
		// Player containers are written directly and need no update call, unlike the chest
		// snapshots below.
		String str = loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ();
		p.getPersistentDataContainer().set(LOCATION, PersistentDataType.STRING, str);
	}
	
	
	public static ItemStack getItem(Chest chest) {
		// Same null-when-absent rule as the ItemStack overload, but read from the chest's block
		// state.
		return hasItem(chest) ? new Utils().toItem(chest.getPersistentDataContainer().get(ITEM, PersistentDataType.STRING)) : null;
	}
	
	public static double getAmount(Chest chest) {
		// A chest without an amount tag reads as 0.
		return hasAmount(chest) ? chest.getPersistentDataContainer().get(AMOUNT, PersistentDataType.DOUBLE) : 0;
	}
	
	public static boolean hasAmount(Chest chest) {
		return chest.getPersistentDataContainer().has(AMOUNT, PersistentDataType.DOUBLE);
	}
	
	public static boolean hasItem(Chest chest) {
		return chest.getPersistentDataContainer().has(ITEM, PersistentDataType.STRING);
	}
	

	public static boolean isStorage( Chest chest ) {
		return chest.getPersistentDataContainer().has(STORAGE, PersistentDataType.STRING);
	}
	
	public static void setStorage( Chest chest ) {
		if( !isStorage(chest) ) {
			// The stored text is only a marker, because isStorage checks that the key is present,
			// not its value. update() writes the block-state snapshot back to the world; without
			// it the tag would be lost.
			chest.getPersistentDataContainer().set(STORAGE, PersistentDataType.STRING, "storage.true");
			chest.update();
		}
	}
	
	
	

	public static void setItem(ItemStack item, Chest chest) {
		// Does nothing on a chest that setStorage has not marked, so setStorage has to be called
		// first.
		if( isStorage(chest) ) {
			chest.getPersistentDataContainer().set(ITEM, PersistentDataType.STRING, new Utils().toString(item));
			chest.update();
		}
	}
	
	public static void setAmount(double amount, Chest chest) {
		// Same rule as setItem: unmarked chests are left unchanged, and update() makes the change
		// persist.
		if( isStorage(chest) ) {
			chest.getPersistentDataContainer().set(AMOUNT, PersistentDataType.DOUBLE, amount);
			chest.update();
		}
	}
	
	
	
}
