// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

public interface Player extends HumanEntity, CommandSender {

	PlayerInventory getInventory();

	World getWorld();

	Location getLocation();

	InventoryView openInventory(Inventory inventory);

	PersistentDataContainer getPersistentDataContainer();
}
