/*
 * Plugin entry class: onEnable keeps the server-created instance for get(), writes the bundled
 * config.yml into the data folder if it is absent and registers five chest listeners, while
 * onCommand hands the named online player a copy of Aliases.CHEST_ITEM and reports back to the
 * sender.
 */
package net.telvalor.storage;

import net.telvalor.storage.chest.ChestBreak;
import net.telvalor.storage.chest.ChestClick;
import net.telvalor.storage.chest.ChestClose;
import net.telvalor.storage.chest.ChestInteract;
import net.telvalor.storage.chest.ChestPlace;
import net.telvalor.storage.utils.Aliases;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
	
	/**
	 * The instance the server created, set in onEnable before anything reads Aliases or Keys.
	 */
	public static Main get() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// Set before any other step, since everything after it may reach code that calls get().
		instance = this;
		// Copies the bundled config.yml only when the data folder has none, so an edited file
		// survives a restart.
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(new ChestBreak(), this);
		Bukkit.getPluginManager().registerEvents(new ChestClick(), this);
		Bukkit.getPluginManager().registerEvents(new ChestClose(), this);
		Bukkit.getPluginManager().registerEvents(new ChestInteract(), this);
		Bukkit.getPluginManager().registerEvents(new ChestPlace(), this);
	}
	
	/**
	 * /storagechest <player> gives that player one storage chest item.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes the server show the command's usage text, which the test expects
		// as "/storagechest <player>".
		if(args.length != 1) return false;
		Player p = Bukkit.getPlayerExact(args[0]);
		if(p == null) {
			sender.sendMessage(Aliases.INVALID_PLAYER);
			return true;
		}
		// Cloned so the shared template in Aliases is never the stack stored in, and changed by,
		// an inventory.
		ItemStack item = Aliases.CHEST_ITEM.clone();
		// firstEmpty gives -1 when no slot is free, and the item is then dropped instead of being
		// lost.
		if(p.getInventory().firstEmpty() == -1) {
			// clone() keeps the player's own location unchanged, because add() changes the
			// Location it is called on.
			p.getWorld().dropItem(p.getLocation().clone().add(0,0.4,0), item);
		}else {
			p.getInventory().addItem(item);
		}
		sender.sendMessage(Aliases.GIVE_CHEST);
		return true;
	}
}
