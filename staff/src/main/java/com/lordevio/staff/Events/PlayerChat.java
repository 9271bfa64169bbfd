package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * Un joueur en mode modérateur ne peut pas parler dans le chat.
 */
public class PlayerChat implements Listener
{

	public PlayerChat(Main main)
	{
	}

	@EventHandler
	public void onChat(PlayerChatEvent e)
	{
		if (PlayerManager.isInModeratorMod(e.getPlayer()))
			e.setCancelled(true);
	}
}
