// Stand-in for the Bukkit API.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {

	PersistentDataType<String, String> STRING = () -> String.class;
	PersistentDataType<Double, Double> DOUBLE = () -> Double.class;

	Class<C> getComplexType();
}
