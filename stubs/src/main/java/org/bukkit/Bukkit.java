// Stand-in for the Bukkit API, not the real server: its static calls go to the stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	private static Server server;

	static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static Inventory createInventory(Object owner, int size, String title)
	{
		// The owner argument is ignored in this stub, unlike Bukkit, which keeps it as the
		// inventory's holder.
		return new Inventory(size, title);
	}
}
