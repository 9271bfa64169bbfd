// Stand-in for the Bukkit API, not the real server: a plug-in loaded from its plugin.yml, with its data
// folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	private File dataFolder;
	private FileConfiguration config;

	public void onEnable()
	{
	}

	/** The command of plugin.yml, or null. */
	public PluginCommand getCommand(String name)
	{
		return Bukkit.getServer().getCommandMap().get(name.toLowerCase());
	}

	/** The data folder's config.yml, else the bundled one, which also gives the missing keys. */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			File file = new File(dataFolder, "config.yml");
			try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				config = new FileConfiguration(bundled, null);
				if (file.exists())
					try (InputStream in = Files.newInputStream(file.toPath()))
					{
						config = new FileConfiguration(in, config);
					}
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/** Writes the bundled config.yml into the data folder unless one is there. */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml"))
		{
			dataFolder.mkdirs();
			Files.copy(bundled, file.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Loads a plug-in as a server does: its commands, its main class, its data folder, then onEnable. */
	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception
	{
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
			Bukkit.getServer().getCommandMap().put((String) command, new PluginCommand((String) command));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.onEnable();
		return plugin;
	}
}
