/*
 * Turns a right click with the moderator's blaze rod named red "Fly" into the player running
 * /staff fly, so the item and the command share one toggle.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clic droit avec l'item Fly du mode modérateur: active ou coupe le fly, comme /staff fly.
 */
public class FlyStick implements Listener
{

	public FlyStick(Main main)
	{
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		final ItemStack item = e.getItem();
		// All checks must pass: a blaze rod whose display name is exactly red plus Fly, a holder
		// in moderator mode, and a right click in the air or on a block.
		if (item != null && item.getType() == Material.BLAZE_ROD && item.hasItemMeta()
				&& (ChatColor.RED + "Fly").equals(item.getItemMeta().getDisplayName())
				&& PlayerManager.isInModeratorMod(e.getPlayer())
				&& (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)))
		{
			e.getPlayer().performCommand("staff fly");
		}
	}
}
