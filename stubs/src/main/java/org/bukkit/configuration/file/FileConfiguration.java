// Stand-in for the Bukkit API: a loaded YAML file read by dotted paths.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike Bukkit's, it keeps no defaults: a missing path gives null, 0, false or an empty list.
 */
public class FileConfiguration {

	private final Object root;

	public FileConfiguration(Object root) { this.root = root; }

	private Object find(String path) {
		Object node = root;
		for (String part : path.split("\\.")) node = node instanceof Map<?, ?> map ? map.get(part) : null;
		return node;
	}

	public String getString(String path) {
		Object value = find(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return find(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path) {
		return find(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return find(path) instanceof Boolean value && value;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (find(path) instanceof List<?> values) for (Object value : values) list.add(String.valueOf(value));
		return list;
	}
}
