// Stand-in server: the world "world", its blocks by coordinates and the items dropped in it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class ServerWorld implements World {

	private final Map<String, ServerBlock> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public String getName() { return "world"; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new ServerBlock(new Location(this, x, y, z)));
	}

	public Item dropItem(Location location, ItemStack item) {
		drops.add(item.clone());
		// Returns a blank Item not tied to the recorded drop, unlike Bukkit's spawned entity.
		return new Item() {};
	}
}
