/*
 * Replaces the server's join broadcast with the player's name in gray after a dark-gray bracketed
 * green plus, e.g. §8[§a+§8] §7Kim for Kim.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Le message d'arrivée, aux couleurs de celui de PlayerQuit.
 */
public class PlayerJoin implements Listener
{

	public PlayerJoin(Main main)
	{
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		e.setJoinMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "+" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + e.getPlayer().getName());
	}
}
