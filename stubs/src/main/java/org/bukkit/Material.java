// Stand-in for the Bukkit API: the materials that the plugin, its config.yml and the console use.
package org.bukkit;

public enum Material {
	AIR, CHEST, DIAMOND, COBBLESTONE, STONE, IRON_INGOT,
	GRAY_STAINED_GLASS_PANE, BOOK, HOPPER, DROPPER, GOLD_NUGGET, GOLD_INGOT
}
