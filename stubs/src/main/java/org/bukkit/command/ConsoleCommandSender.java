// Stand-in for the Bukkit API, not the real server: the server console, which holds every permission and prints what it is told.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender
{
	public void sendMessage(String message)
	{
		System.out.println(message);
	}

	public boolean hasPermission(String node)
	{
		return true;
	}

	public String getName()
	{
		return "CONSOLE";
	}
}
