/*
 * Toggles a moderator's vanish state with two hotbar items. Right-clicking the red "Vanish: OFF"
 * block hides the names, adds invisibility and swaps in the green "Vanish: ON" block;
 * right-clicking the green block reverses this. The two template stacks are shared statics whose
 * names are re-applied on every interact. Messages come from the config keys
 * messagesonoff.vanishon and messagesonoff.vanishoff.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;
import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VanishBlock implements Listener 
{
	private Main main;

	public VanishBlock(Main instance) 
	{
		this.main = instance;
	}
	
	private static final ItemStack Vanishoff = new ItemStack(Material.REDSTONE_BLOCK);
	private static final ItemStack Vanishon = new ItemStack(Material.EMERALD_BLOCK);
	
	private static final ItemMeta VanishoffMeta = Vanishoff.getItemMeta();
	private static final ItemMeta VanishonMeta = Vanishon.getItemMeta();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) 
	{
		final Action action = e.getAction();
		final Player player = e.getPlayer();
		final ItemStack item = player.getInventory().getItemInHand();
		// Names are set before any comparison or removeItem call, because removeItem matches
		// stacks by type and meta, and the templates start unnamed.
		VanishonMeta.setDisplayName(ChatColor.GREEN + "Vanish: ON");
		VanishoffMeta.setDisplayName(ChatColor.RED + "Vanish: OFF");
		Vanishon.setItemMeta(VanishonMeta);
		Vanishoff.setItemMeta(VanishoffMeta);

		// Right-clicking the "Vanish: OFF" item turns vanish on
		if (e.getItem() != null && player.getInventory().getItemInHand().getItemMeta() != null
				&& PlayerManager.isInModeratorMod(player)
				&& e.getItem().getItemMeta().hasDisplayName()
				&& e.getItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "Vanish: OFF")
				&& (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) 
		{
			player.setPlayerListName("");
			player.setDisplayName("");
			// The swap happens only when the player was not already invisible, so an invisible
			// player keeps the OFF item while the effect is still refreshed.
			if (!player.hasPotionEffect(PotionEffectType.INVISIBILITY))
			{
				player.getInventory().removeItem(Vanishoff);
				// Slot 6 is the seventh hotbar slot, so the ON item lands there rather than where
				// the OFF item was.
				player.getInventory().setItem(6, Vanishon);
			}
			// At 20 ticks per second, 200000 ticks is about 2.8 hours; amplifier 0 means level I.
			player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 0));
			player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.vanishon").replaceAll("&", "§"));
		}
		// Right-clicking the "Vanish: ON" item turns vanish off
		if (player.hasPermission("staff.permission.on")
				&& item.getType() == Material.EMERALD_BLOCK && item.hasItemMeta() && item.getItemMeta().hasDisplayName()
				&& item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Vanish: ON")
				&& (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)))
		{
			// This branch needs the staff.permission.on permission instead of moderator mode. It
			// matches the name exactly, ignoring case, whereas the first branch only needs the
			// name to be contained.
			if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) 
			{
				player.getInventory().removeItem(Vanishon);
				player.getInventory().setItem(6, Vanishoff);
			}
			player.removePotionEffect(PotionEffectType.INVISIBILITY);
			player.setPlayerListName(player.getName());
			player.setDisplayName(player.getName());
			player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.vanishoff").replaceAll("&", "§"));
		}
	}
}
