// Stand-in for the Bukkit API: static access to the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.Server;
import standin.ServerInventory;

public final class Bukkit {

	private Bukkit() {}

	public static World getWorld(String name) {
		return Server.get().world.getName().equals(name) ? Server.get().world : null;
	}

	public static Player getPlayerExact(String name) {
		return Server.get().player.name.equalsIgnoreCase(name) ? Server.get().player : null;
	}

	public static PluginManager getPluginManager() {
		return Server.get();
	}

	/**
	 * The owner is ignored and the size is not checked, unlike Bukkit, which needs a multiple of
	 * 9.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new ServerInventory(size, title);
	}
}
