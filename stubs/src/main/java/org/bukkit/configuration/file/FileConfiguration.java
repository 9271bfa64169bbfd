// Stand-in for the Bukkit API, not the real server: a YAML file read with SnakeYAML, whose missing keys
// come from the defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Object values;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream in, FileConfiguration defaults)
	{
		this.values = new Yaml().load(in);
		this.defaults = defaults;
	}

	/** The value at a dotted path such as "messages.spawn", or null. */
	public String getString(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		if (value == null && defaults != null)
			return defaults.getString(path);
		return value == null ? null : value.toString();
	}
}
