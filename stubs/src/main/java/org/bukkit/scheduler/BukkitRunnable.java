// Stand-in for the Bukkit API: hands the task to the stand-in server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		Server.get().schedule(this, delay);
		return new BukkitTask() {};
	}
}
