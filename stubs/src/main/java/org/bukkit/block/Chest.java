// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.persistence.PersistentDataContainer;

public interface Chest extends BlockState {

	PersistentDataContainer getPersistentDataContainer();
}
