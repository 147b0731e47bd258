// Stand-in for the Bukkit API: a stack of one material with its meta.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.ServerMeta;

/**
 * Bukkit's ItemStack is not Serializable; here plain Java serialization writes this class and its
 * fields.
 */
public class ItemStack implements Cloneable, Serializable {

	private final Material type;
	private int amount = 1;
	private ServerMeta meta;

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta == null ? new ServerMeta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : ((ServerMeta) meta).copy();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.equals(new ServerMeta());
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && Objects.equals(getItemMeta(), stack.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.amount = amount;
		copy.setItemMeta(meta);
		return copy;
	}
}
