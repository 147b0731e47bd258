// Stand-in server: an item's meta (display name, lore, data).
package standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

public class ServerMeta implements ItemMeta, Serializable {

	private String name;
	private ArrayList<String> lore;
	private ServerData data = new ServerData();

	public String getDisplayName() { return name == null ? "" : name; }

	public boolean hasDisplayName() { return name != null; }

	public void setDisplayName(String name) { this.name = name; }

	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public PersistentDataContainer getPersistentDataContainer() { return data; }

	public ServerMeta copy() {
		ServerMeta copy = new ServerMeta();
		copy.name = name;
		copy.setLore(lore);
		copy.data = data.copy();
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ServerMeta meta && Objects.equals(name, meta.name) && Objects.equals(lore, meta.lore) && data.equals(meta.data);
	}

	@Override
	public int hashCode() { return Objects.hash(name, lore, data); }
}
