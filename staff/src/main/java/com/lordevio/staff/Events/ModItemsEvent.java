/*
 * Gives the moderator-mode hotbar items their effects. Right-clicking a player runs the held
 * item's action on that player: the chest opens their inventory, packed ice toggles a freeze, and
 * the stick kills. Right-clicking air or a block runs the other items: the arrow teleports to a
 * random other player, the eye of ender runs /staff phase on, and the book lists stored reports.
 * Both handlers do nothing unless the clicker is in moderator mode. They read and write the freeze
 * map, report list and config held by the plugin instance.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;
import com.lordevio.staff.managers.PlayerManager;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Les items du mode modérateur: invsee, freeze et killer sur un joueur; randomtp, phase et
 * reports en clic droit.
 */
public class ModItemsEvent implements Listener
{
	private Main main;

	public ModItemsEvent(Main main)
	{
		this.main = main;
	}

	@EventHandler
	public void onInteractPlayer(PlayerInteractEntityEvent e)
	{
		final Player player = e.getPlayer();
		if (!(e.getRightClicked() instanceof Player) || !PlayerManager.isInModeratorMod(player))
			return;
		final Player target = (Player) e.getRightClicked();

		// Dispatches on the item in the main hand. Any other item falls to default and does
		// nothing.
		switch (player.getInventory().getItemInHand().getType())
		{
			case CHEST:
				player.openInventory(target.getInventory());
				break;
			case PACKED_ICE:
				// On freeze le joueur à sa position, ou on le libère s'il l'est déjà.
				if (main.isFreeze(target))
				{
					main.getFreezedPlayers().remove(target.getUniqueId());
					player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messages.unfreeze").replaceAll("&", "§") + target.getName());
					target.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messages.unfrozen").replaceAll("&", "§"));
				}
				else
				{
					// Freezing stores the target's current location under its UUID, so the frozen
					// spot is where they stood at this click.
					main.getFreezedPlayers().put(target.getUniqueId(), target.getLocation());
					player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messages.freeze").replaceAll("&", "§") + target.getName());
					target.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.frozen").replaceAll("&", "§"));
				}
				break;
			case STICK:
				target.setHealth(0);
				break;
			default:
				break;
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		final Player player = e.getPlayer();
		if (e.getItem() == null || !PlayerManager.isInModeratorMod(player)
				|| !(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)))
			return;

		switch (e.getItem().getType())
		{
			case ARROW:
				// Copies the online list so that removing the moderator leaves the server's
				// collection alone. With one other player online, nextInt(1) is always 0 and that
				// player is chosen.
				final ArrayList<Player> others = new ArrayList<Player>(Bukkit.getOnlinePlayers());
				others.remove(player);
				if (others.isEmpty())
				{
					player.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.noplayer").replaceAll("&", "§"));
					break;
				}
				final Player target = others.get(new Random().nextInt(others.size()));
				player.teleport(target.getLocation());
				player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messages.randomtp").replaceAll("&", "§") + target.getName());
				break;
			case EYE_OF_ENDER:
				player.performCommand("staff phase on");
				break;
			case BOOK:
				if (main.getReports().isEmpty())
					player.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messages.noreports").replaceAll("&", "§"));
				// With no reports, the empty message is sent and this loop sends nothing.
				// Otherwise each stored line goes out with the staff prefix.
				for (String report : main.getReports())
					player.sendMessage(Prefix.getPrefixStaff() + report);
				break;
			default:
				break;
		}
	}
}
