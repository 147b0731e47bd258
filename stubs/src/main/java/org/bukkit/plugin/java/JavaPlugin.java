// Stand-in for the Bukkit API: a plugin's main class, created by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private final String name = Server.get().pluginName;
	private final File configFile = new File(new File(Server.get().pluginsDir, name), "config.yml");
	private FileConfiguration config;

	public void onEnable() {}

	public String getName() { return name; }

	/**
	 * Unlike Bukkit, which also sets the jar's config.yml as defaults, a key missing from the
	 * data-folder file reads here as null, 0 or false.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config = new FileConfiguration(in == null ? null : new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
