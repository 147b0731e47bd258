// Stand-in server: the one player, with inventory, held slot, cursor, open view and messages.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

public class ServerPlayer implements Player {

	private final Server server;
	public final String name;
	public final ServerInventory inventory = new ServerInventory(36, "Inventory");
	private final ServerData data = new ServerData();
	public final List<String> messages = new ArrayList<>();
	public int held;
	public ItemStack cursor;
	public ServerView view;

	ServerPlayer(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public PlayerInventory getInventory() { return inventory; }

	public World getWorld() { return server.world; }

	/**
	 * Gives the same fixed spot on every call, where Bukkit returns the player's current position.
	 */
	public Location getLocation() { return new Location(server.world, 0.5, 64, 0.5); }

	public InventoryView openInventory(Inventory inventory) {
		server.close();
		return view = new ServerView((ServerInventory) inventory);
	}

	public PersistentDataContainer getPersistentDataContainer() { return data; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
