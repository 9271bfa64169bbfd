package com.lordevio.staff.managers;

import com.lordevio.staff.Main;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * L'état d'un joueur en mode modérateur: son inventaire mis de côté pendant qu'il a les items staff.
 */
public class PlayerManager
{
	private Player player;
	private ItemStack[] items;

	public PlayerManager(Player player)
	{
		this.player = player;
	}

	public void init()
	{
		Main.getInstance().getPlayers().put(player.getUniqueId(), this);
	}

	public void destroy()
	{
		Main.getInstance().getPlayers().remove(player.getUniqueId());
	}

	public static PlayerManager getFromPlayer(Player player)
	{
		return Main.getInstance().getPlayers().get(player.getUniqueId());
	}

	public static boolean isInModeratorMod(Player player)
	{
		return Main.getInstance().getModerateurs().contains(player.getUniqueId());
	}

	// On garde l'inventaire de côté puis on le vide pour les items staff.
	public void saveInventory()
	{
		this.items = player.getInventory().getContents();
		player.getInventory().clear();
	}

	// On rend l'inventaire gardé, à la place des items staff.
	public void giveInventory()
	{
		player.getInventory().clear();
		player.getInventory().setContents(items);
	}

	public void setVanished(boolean vanished)
	{
		if (vanished)
			player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 0));
		else
			player.removePotionEffect(PotionEffectType.INVISIBILITY);
	}
}
