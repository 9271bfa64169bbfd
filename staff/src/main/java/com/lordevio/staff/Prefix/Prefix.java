/*
 * Static builders for the chat prefixes put in front of plugin messages. Each one is a dark gray
 * bold bracket around a blue label and ends in a color reset, so the message text starts unstyled.
 */
package com.lordevio.staff.Prefix;

import com.lordevio.staff.Main;

import org.bukkit.ChatColor;

public class Prefix 
{

	private Main main;

	 public Prefix(Main instance) 
	 {
		 this.main = instance;
	 }
	 
	public static String getPrefixStaff()
	{
		return ChatColor.DARK_GRAY + "§l[§r" + ChatColor.BLUE + "Staff" + ChatColor.DARK_GRAY + "§l] " + ChatColor.RESET;
	}
	
	public static String getPrefixWarning()
	{

		return ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[" + ChatColor.RESET + ChatColor.BLUE + "WARNING" + ChatColor.BOLD + ChatColor.DARK_GRAY + "§l] " + ChatColor.RESET;
	}
	
	public static String getPrefixUtils()
	{
		return ChatColor.DARK_GRAY + "§l[§r" + ChatColor.BLUE + "Utils" + ChatColor.DARK_GRAY + "§l] " + ChatColor.RESET;
	}
}
