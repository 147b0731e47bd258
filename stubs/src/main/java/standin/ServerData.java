// Stand-in server: a persistent data container, kept as values by key.
package standin;

import java.io.Serializable;
import java.util.HashMap;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ServerData implements PersistentDataContainer, Serializable {

	private final HashMap<String, Object> values = new HashMap<>();

	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
		values.put(key.toString(), value);
	}

	public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
		return type.getComplexType().isInstance(values.get(key.toString()));
	}

	public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
		// A value stored under another type gives null here, where Bukkit throws
		// IllegalArgumentException.
		return has(key, type) ? type.getComplexType().cast(values.get(key.toString())) : null;
	}

	public ServerData copy() {
		ServerData copy = new ServerData();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ServerData data && data.values.equals(values);
	}

	@Override
	public int hashCode() { return values.hashCode(); }
}
