// Stand-in for the Bukkit API, not the real server: the server, holding the online players, the world, the
// listeners and the plug-in's commands, with the one built-in command /weather.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;

public class Server
{
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World();

	public Server()
	{
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public World getWorld()
	{
		return world;
	}

	public Map<String, PluginCommand> getCommandMap()
	{
		return commands;
	}

	public Player getPlayer(String name)
	{
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers()
	{
		return new ArrayList<>(players.values());
	}

	public void addPlayer(Player player)
	{
		players.put(player.getName().toLowerCase(), player);
	}

	public void removePlayer(Player player)
	{
		players.remove(player.getName().toLowerCase());
	}

	/** Every player gets the message; the console prints it once, as it is. */
	public void broadcastMessage(String message)
	{
		System.out.println(message);
	}

	/** Calls the listeners; prints and returns false when one cancelled the event. */
	public boolean fire(Event event)
	{
		pluginManager.callEvent(event);
		if (event.isCancelled())
			System.out.println("(" + event.getClass().getSimpleName() + " cancelled)");
		return !event.isCancelled();
	}

	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null && command.getExecutor() != null)
			return command.getExecutor().onCommand(sender, command, words[0], args);
		if (words[0].equalsIgnoreCase("weather") && args.length == 1 && args[0].matches("clear|rain"))
		{
			world.setStorm(args[0].equals("rain"));
			sender.sendMessage("Changing to " + args[0] + " weather");
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
