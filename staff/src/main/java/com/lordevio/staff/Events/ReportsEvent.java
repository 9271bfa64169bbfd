/*
 * Handles clicks in the menu that /report opens. The menu is recognised by its title, the clicked
 * item's name becomes the reason, and a report line is added to the plugin's shared list before
 * the menu closes.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Le menu de /report: un clic sur une raison garde le report et ferme le menu.
 */
public class ReportsEvent implements Listener
{
	private Main main;

	public ReportsEvent(Main main)
	{
		this.main = main;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		final String title = main.getConfig().getString("report.invname").replaceAll("&", "§");
		if (!e.getInventory().getName().startsWith(title))
			return;

		// Every click in the menu is cancelled before the item check, so reason items can't be
		// taken out, even when the click hits an empty slot.
		e.setCancelled(true);
		final ItemStack item = e.getCurrentItem();
		if (item == null || !item.hasItemMeta())
			return;

		final Player player = (Player) e.getWhoClicked();
		// The title is the configured name plus the target, so the title "§8Report: Sam" leaves
		// "Sam". Stripping § and the character after it turns "§4ForceField" into "ForceField".
		final String target = e.getInventory().getName().substring(title.length());
		final String reason = item.getItemMeta().getDisplayName().replaceAll("§.", "");
		main.getReports().add(ChatColor.GRAY + player.getName() + " a report " + ChatColor.RED + target + ChatColor.GRAY + " pour " + reason);
		player.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messages.reportsent").replaceAll("&", "§") + target);
		player.closeInventory();
	}
}
