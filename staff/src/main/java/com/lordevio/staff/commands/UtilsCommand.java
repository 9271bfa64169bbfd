/*
 * Handles several player-only utility commands in one executor, choosing the branch by the command
 * label (or, for gm, the registered command name): spawn, setspawn, feed, afk, report, gamemode
 * and weather clear. Message texts come from the plugin config through the Main instance, and most
 * of them have '&' replaced by '§' and a Prefix string prepended. AFK state lives in a map owned
 * by Main, keyed by player UUID. A label that no branch handles, or a handled branch whose
 * permission check fails, ends in the unknown-command message.
 */
package com.lordevio.staff.commands;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;
import com.lordevio.staff.Utils.ItemBuilder;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class UtilsCommand implements Listener, CommandExecutor {

	/**
	 * Source of the config that holds every message and the report inventory title.
	 */
	private Main main;

	public UtilsCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders stop here, before the Player cast below; this
		// config message is sent without the '&' to '§' replacement.
		if (!(sender instanceof Player)) {
			sender.sendMessage(main.getConfig().getString("messageserror.onlyplayer"));
			return false;
		}
		Player p = (Player) sender;

		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "someCommand");
		// World and location are read once here; only the setspawn branch uses them.
		World world = p.getWorld();
		Location loc = p.getLocation();

		// spawn
		if (label.equalsIgnoreCase("spawn")) {
			if (sender.hasPermission("utils.permission.spawn")) {
				if (args.length == 0) {
					p.teleport(p.getWorld().getSpawnLocation());
					p.sendMessage(
							Prefix.getPrefixUtils() + main.getConfig().getString("messages.spawn").replaceAll("&", "§"));
				}
				return false;
			}
		}

		// setspawn
		if (label.equalsIgnoreCase("setspawn")) {
			if (sender.hasPermission("utils.permission.setspawn")) {
				if (args.length == 0) {
					// Block coordinates drop the fractions, and Y is raised by one: a player at
					// y=64.7 gives a spawn at block y 65.
					world.setSpawnLocation(loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
					p.sendMessage(Prefix.getPrefixUtils()
							+ main.getConfig().getString("messages.setspawn").replaceAll("&", "§"));
				}
				return false;
			}
		}

		// feed
		if (label.equalsIgnoreCase("feed")) {
			if (p.hasPermission("utils.permission.feed")) {
				if (args.length == 0) {
					// 20 is the full hunger bar; saturation is not changed.
					p.setFoodLevel(20);
					p.sendMessage(Prefix.getPrefixUtils()
							+ main.getConfig().getString("messages.feed").replaceAll("&", "§"));
				}
				return false;
			}
		}

		// afk
		if (label.equalsIgnoreCase("afk")) {
			if (p.hasPermission("utils.permission.afk")) {
				if (args.length == 0) {
					Bukkit.broadcastMessage(ChatColor.RED + sender.getName() + " Is now afk");
					// With no arguments the player is marked AFK, even if already in the map.
					Main.getInstance().getAfkPlayers().put(p.getUniqueId(), this);
				}
				// Any single argument clears the AFK mark, and only if the UUID is present; two or
				// more arguments change nothing.
				if (args.length == 1) {
					if (Main.getInstance().getAfkPlayers().containsKey(p.getUniqueId())) {
						Main.getInstance().getAfkPlayers().remove(p.getUniqueId(), this);
						Bukkit.broadcastMessage(ChatColor.GREEN + sender.getName() + " Is not afk anymore");
						return false;
					}
				}
				return false;
			}
		}
		// report
		if (label.equalsIgnoreCase("report")) {
			if (sender.hasPermission("utils.permission.report")) {
				// Exactly one argument, the target's name, is required.
				if (args.length != 1) {
					p.sendMessage(Prefix.getPrefixUtils()
							+ main.getConfig().getString("messageserror.selectplayer").replaceAll("&", "§"));
					return false;
				}
				String targetName = args[0];
				if (Bukkit.getPlayer(targetName) == null) {
					p.sendMessage(Prefix.getPrefixUtils()
							+ main.getConfig().getString("messageserror.inexistantplayer").replaceAll("&", "§"));
					return false;
				}

				// Bukkit.getPlayer is looked up three times; the reference comparison stops a
				// player reporting themselves.
				if (Bukkit.getPlayer(targetName) == p) {
					p.sendMessage(Prefix.getPrefixWarning()
							+ main.getConfig().getString("messages.reportself").replaceAll("&", "§"));
					return false;
				}
				Player target = Bukkit.getPlayer(targetName);
				// A 9-slot inventory is titled with the configured prefix plus the target's name;
				// only slots 0 and 1 are filled.
				Inventory inv = Bukkit.createInventory(null, 9,
						main.getConfig().getString("report.invname").replaceAll("&", "§") + target.getName());
				inv.setItem(0, new ItemBuilder(Material.DIAMOND_SWORD).setName("§4ForceField").toItemStack());
				inv.setItem(1, new ItemBuilder(Material.DIAMOND_ORE).setName("§4Xray").toItemStack());
				p.openInventory(inv);
				return false;
			}
		}

		// Gamemode

		if (cmd.getName().equalsIgnoreCase("gm") && args.length == 0) {
			// Gamemode branches match cmd.getName(), so aliases of gm also reach them, unlike the
			// label checks above.
			if (p.hasPermission("utils.permission.gm")) {
				if (args.length == 0) {
					p.sendMessage("§6Use: /gm 1 or 0");
					return true;
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("gm") && args.length == 1) {
			if (args[0].equalsIgnoreCase("1")) {
				// Modes use the bare permission nodes gm1, gm0 and gm2; a player lacking one falls
				// through to the wclear check below.
				if (p.hasPermission("gm1")) {
					if (p.getGameMode() == GameMode.CREATIVE) {
						p.sendMessage("You are already in gamemode creative.");
						return true;
					}
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage("Changed own GameMode to creative.");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("0")) {
				if (p.hasPermission("gm0")) {
					if (p.getGameMode() == GameMode.SURVIVAL) {
						p.sendMessage("You are already in gamemode survival.");
						return true;
					}
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage("Changed own GameMode to survival.");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("2")) {
				if (p.hasPermission("gm2")) {
					if (p.getGameMode() == GameMode.ADVENTURE) {
						p.sendMessage("You are already in gamemode adventure.");
						return true;
					}
					p.setGameMode(GameMode.ADVENTURE);
					p.sendMessage("Changed own GameMode to adventure.");
					return true;
				}
			}
		}
		// Any label that reaches this point and is not wclear gets the unknown-command warning.
		if (label.equalsIgnoreCase("wclear")) {
			if (p.hasPermission("utils.permission.wclear")) {
				// chat sends the text as the player, so /weather clear runs with that player's own
				// permissions.
				p.chat("/weather clear");
				return false;
			}
		} else {
			p.sendMessage(Prefix.getPrefixWarning()
					+ main.getConfig().getString("messageserror.unknowncommand").replaceAll("&", "§"));
		}
		return false;

	}

	/**
	 * Sends two fixed lines of spawn help; onCommand makes no call to it.
	 */
	private void help(Player p) {
		p.sendMessage("   Spawn Help:");
		p.sendMessage(" /Spawn pour te tp au spawn!");
	}

}
