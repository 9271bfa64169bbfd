// Stand-in for the Bukkit API, not the real server: a player in memory; what he is sent prints as [NAME] text.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender
{
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final PlayerInventory inventory;
	private Inventory openInventory;
	private String displayName, listName;
	private boolean op, allowFlight;
	private GameMode gameMode = GameMode.SURVIVAL;
	private float flySpeed = 0.1f, exp;
	private int foodLevel = 20, level;
	private double health = 20;

	public Player(String name, Location location)
	{
		super(location);
		this.name = name;
		// The id is a hash of the name alone, while a server uses the account's id, or offline a
		// hash of a prefixed name.
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.inventory = new PlayerInventory(name);
		this.displayName = name;
		this.listName = name;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return uuid;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String node)
	{
		// Ops get every node here and others only nodes added by exact name, while Bukkit applies
		// each node's default, which can grant it to everyone or withhold it from ops.
		return op || permissions.contains(node);
	}

	public void addPermission(String node)
	{
		permissions.add(node);
	}

	public boolean isOp()
	{
		return op;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getPlayerListName()
	{
		return listName;
	}

	public void setPlayerListName(String listName)
	{
		this.listName = listName;
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight()
	{
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight)
	{
		this.allowFlight = allowFlight;
	}

	public float getFlySpeed()
	{
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed)
	{
		this.flySpeed = flySpeed;
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public double getHealth()
	{
		return health;
	}

	/**
	 * Any value is stored here, while Bukkit throws for health below 0 or above the player's
	 * maximum.
	 */
	public void setHealth(double health)
	{
		this.health = health;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setExp(float exp)
	{
		this.exp = exp;
	}

	public boolean addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type)
	{
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type)
	{
		effects.remove(type);
	}

	/** A copy, so that the caller may remove effects while it walks it. */
	public Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<>(effects.values());
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	/** The inventory open on top of the player's own, or null. */
	public Inventory getOpenInventory()
	{
		return openInventory;
	}

	public void openInventory(Inventory inventory)
	{
		this.openInventory = inventory;
	}

	public void closeInventory()
	{
		this.openInventory = null;
	}

	public boolean performCommand(String command)
	{
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	/** A line starting with / is a command; anything else is said in the chat. */
	public void chat(String message)
	{
		if (message.startsWith("/"))
		{
			performCommand(message.substring(1));
			return;
		}
		PlayerChatEvent event = new PlayerChatEvent(this, message);
		if (Bukkit.getServer().fire(event))
			Bukkit.broadcastMessage("<" + displayName + "> " + event.getMessage());
	}
}
