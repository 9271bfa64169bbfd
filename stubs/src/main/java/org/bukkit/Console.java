// Stand-in for the Bukkit API, not the real server: the console of the stand-in server. It loads
// the plug-in jar given as argument, then reads lines from standard input until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Console
{
	private final Server server;

	public Console(Server server)
	{
		this.server = server;
	}

	public static void main(String[] args) throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Console console = new Console(new Server());
		JavaPlugin.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
			try
			{
				console.handle(line.trim());
			}
			catch (RuntimeException e)
			{
				e.printStackTrace(System.out);
			}
	}

	/** One console line; see the README for the list. */
	public void handle(String line)
	{
		String[] words = line.split(" ");
		if (line.startsWith("/"))
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
		else if (words[0].equals("join"))
		{
			// Each join makes a new player at the world spawn with fresh stats and an empty
			// inventory, while a real server restores a returning player's saved data.
			Player player = new Player(words[1], server.getWorld().getSpawnLocation());
			server.addPlayer(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
			server.fire(event);
			if (event.getJoinMessage() != null)
				server.broadcastMessage(event.getJoinMessage());
		}
		else if (words.length > 1 && words[0].matches("quit|op|perm|give|status") && server.getPlayer(words[1]) != null)
			admin(words, server.getPlayer(words[1]));
		else if (words.length > 1 && server.getPlayer(words[0]) != null)
			act(words, line.substring(words[0].length() + 1), server.getPlayer(words[0]));
		else if (!line.isEmpty())
			System.out.println("Unknown line or player: " + line);
	}

	private void admin(String[] words, Player player)
	{
		if (words[0].equals("quit"))
		{
			PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
			server.fire(event);
			server.removePlayer(player);
			if (event.getQuitMessage() != null)
				server.broadcastMessage(event.getQuitMessage());
		}
		else if (words[0].equals("op"))
			player.setOp(true);
		else if (words[0].equals("perm"))
			player.addPermission(words[2]);
		else if (words[0].equals("give"))
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
		else
			status(player);
	}

	/** What a player does: rest is the line after his name. */
	private void act(String[] words, String rest, Player player)
	{
		PlayerInventory inventory = player.getInventory();
		int held = inventory.getHeldItemSlot();
		if (rest.startsWith("/"))
			player.chat(rest);
		else if (words[1].equals("say"))
			player.chat(rest.substring(4));
		else if (words[1].equals("hold"))
			inventory.setHeldItemSlot(Integer.parseInt(words[2]));
		else if (words[1].equals("use") && words.length == 2)
			server.fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItem(held)));
		else if (words[1].equals("use"))
			server.fire(new PlayerInteractEntityEvent(player, server.getPlayer(words[2])));
		else if (words[1].equals("click"))
		{
			// A click takes the item from the open inventory, else from his own, into his own.
			Inventory open = player.getOpenInventory() == null ? inventory : player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			ItemStack item = open.getItem(slot);
			// Here the whole item goes straight into his own inventory, where on a server a plain
			// click lifts it onto the cursor.
			if (server.fire(new InventoryClickEvent(player, open, slot)) && item != null)
			{
				open.setItem(slot, null);
				inventory.addItem(item);
			}
		}
		else if (words[1].equals("drop"))
		{
			if (server.fire(new PlayerDropItemEvent(player)))
				inventory.setItem(held, null);
		}
		else if (words[1].equals("place"))
			server.fire(new BlockPlaceEvent(player));
		else if (words[1].equals("break"))
			server.fire(new BlockBreakEvent(player));
		else if (words[1].equals("pickup"))
		{
			if (server.fire(new PlayerPickupItemEvent(player)))
				inventory.addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
		}
		else if (words[1].equals("hurt"))
		{
			EntityDamageEvent event = new EntityDamageEvent(player, Double.parseDouble(words[2]));
			// Health drops by the raw damage and stops at 0 with no death or respawn, unlike a
			// server, which runs its death handling when a player's health reaches 0.
			if (server.fire(event))
				player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
		}
		else if (words[1].equals("hunger"))
		{
			FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, Integer.parseInt(words[2]));
			if (server.fire(event))
				player.setFoodLevel(event.getFoodLevel());
		}
		else if (words[1].equals("move"))
		{
			PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), new Location(player.getWorld(),
					Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			if (server.fire(event))
				player.teleport(event.getTo());
		}
		else
			System.out.println("Unknown action: " + rest);
	}

	private void status(Player player)
	{
		System.out.println(player.getName() + ": " + player.getGameMode() + ", flight " + player.getAllowFlight() + ", fly speed "
				+ player.getFlySpeed() + ", food " + player.getFoodLevel() + ", health " + player.getHealth() + ", level "
				+ player.getLevel() + ", at " + player.getLocation());
		System.out.println("  names \"" + player.getDisplayName() + "\" / \"" + player.getPlayerListName() + "\", effects "
				+ player.getActivePotionEffects());
		System.out.println("  inventory" + contents(player.getInventory()));
		if (player.getOpenInventory() != null)
			System.out.println("  open \"" + player.getOpenInventory().getName() + "\"" + contents(player.getOpenInventory()));
		System.out.println("  world spawn " + server.getWorld().getSpawnLocation() + ", weather "
				+ (server.getWorld().hasStorm() ? "rain" : "clear"));
	}

	private static String contents(Inventory inventory)
	{
		StringBuilder text = new StringBuilder();
		ItemStack[] items = inventory.getContents();
		for (int slot = 0; slot < items.length; slot++)
			if (items[slot] != null)
				text.append(" | ").append(slot).append(' ').append(items[slot]);
		return text.toString();
	}
}
