// Stand-in server: a block with a type and data; getState() is a snapshot that update() writes back.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.persistence.PersistentDataContainer;

public class ServerBlock implements Block {

	private final Location location;
	private Material type = Material.AIR;
	private ServerData data = new ServerData();

	ServerBlock(Location location) { this.location = location; }

	public Material getType() { return type; }

	public void setType(Material type) {
		this.type = type;
		data = new ServerData();
	}

	public BlockState getState() { return new State(); }

	/**
	 * Every snapshot here is a Chest, even for air, whereas Bukkit gives a Chest state only for
	 * chest blocks.
	 */
	private class State implements Chest {

		private final Material stateType = type;
		private final ServerData stateData = data.copy();

		public Location getLocation() { return location.clone(); }

		public boolean update() {
			if (type != stateType) return false;
			data = stateData.copy();
			return true;
		}

		public PersistentDataContainer getPersistentDataContainer() { return stateData; }
	}
}
