/*
 * Plugin entry point that wires up command executors and event listeners and owns the shared
 * runtime state: moderators, per-player managers, AFK players, reports and frozen players. All of
 * these are keyed by player UUID except the report strings. Other classes reach this state through
 * the static getInstance and the getters, which hand out the live collections, so a change made by
 * any caller is seen by every listener.
 */
package com.lordevio.staff;

import com.lordevio.staff.Events.FlyStick;
import com.lordevio.staff.Events.ModCancels;
import com.lordevio.staff.Events.ModItemsEvent;
import com.lordevio.staff.Events.PlayerChat;
import com.lordevio.staff.Events.PlayerJoin;
import com.lordevio.staff.Events.PlayerQuit;
import com.lordevio.staff.Events.ReportsEvent;
import com.lordevio.staff.Events.VanishBlock;
import com.lordevio.staff.commands.CommandsRemaster;
import com.lordevio.staff.commands.UtilsCommand;
import com.lordevio.staff.managers.PlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
    
    private static Main instance;
    private UtilsCommand comHandler = null;
    private CommandsRemaster staffComHandler = null;
    private HashMap<UUID, PlayerManager> players;
    private HashMap<UUID, UtilsCommand> afkPlayers;
    // Les reports faits avec /report: qui, sur qui et pourquoi.
    private ArrayList<String> reports;
    
    private ArrayList<UUID> moderateurs;
    /**
     * isFreeze reads only the keys, so a player counts as frozen exactly while their UUID is a key
     * here.
     */
    private Map<UUID,Location> freezedPlayers;
    
    public void onEnable()
    {
		System.out.println("StaffPlugin 1.0: ON");
		// The staff command keeps its handler in a field, while each utility command below gets
		// its own new UtilsCommand, so those executors share no instance state except through
		// Main.
		this.staffComHandler = new CommandsRemaster(this);
		getCommand("staff").setExecutor(this.staffComHandler);
		getCommand("spawn").setExecutor(new UtilsCommand(this));
		getCommand("setspawn").setExecutor(new UtilsCommand(this));
	    getCommand("feed").setExecutor(new UtilsCommand(this));
		getCommand("afk").setExecutor(new UtilsCommand(this));
		getCommand("gm").setExecutor(new UtilsCommand(this));
		getCommand("wclear").setExecutor(new UtilsCommand(this));

		// The static instance and all the collections are assigned only inside setup().
		// getInstance() and the getters return null until onEnable reaches this call.
		setup();

		// Writes the bundled config.yml only when none exists; listeners read their messages from
		// the config when events fire, not at registration.
		saveDefaultConfig();
    }

    private void setup()
    {
		instance = this;
		this.registerCommands();
		// The collections are created after the listeners are registered, which works because
		// handlers touch them only once events arrive.
		this.registerEvents(this);
		this.moderateurs = new ArrayList<UUID>();
		this.players     = new HashMap<UUID, PlayerManager>();
		this.freezedPlayers = new HashMap<UUID, Location>();
		this.afkPlayers = new HashMap<UUID, UtilsCommand>();
		this.reports = new ArrayList<String>();
    }

    public static Main getInstance()
    {
		return instance;
    }

    private void registerEvents(Main main)
    {
		final PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(new CommandsRemaster(main), this);
		pm.registerEvents(new CommandsRemaster(0), this);
		pm.registerEvents(new PlayerJoin(main), this);
		pm.registerEvents(new PlayerQuit(main), this);
		pm.registerEvents(new FlyStick(main), this);
		pm.registerEvents(new ReportsEvent(main), this);
		pm.registerEvents(new ModCancels(), this);
		// UtilsCommand is registered here as a listener, as an object separate from the command
		// executors.
		pm.registerEvents(new UtilsCommand(main), this);
		pm.registerEvents(new ModItemsEvent(main), this);
		pm.registerEvents(new PlayerChat(main), this);
		pm.registerEvents(new VanishBlock(main), this);
    }

    private void registerCommands()
    {
		this.getCommand("report").setExecutor(new UtilsCommand(this));
    }

    public ArrayList<UUID> getModerateurs()
    {
        return moderateurs;
    }
    
    public Map<UUID,Location> getFreezedPlayers()
    {
    	return this.freezedPlayers;
    }

    public HashMap<UUID, PlayerManager> getPlayers()
    {
		return players;
    }

    public HashMap<UUID, UtilsCommand> getAfkPlayers()
    {
		return afkPlayers;
    }

    public ArrayList<String> getReports()
    {
		return reports;
    }
    
    /**
     * Looks up the UUID rather than the Player object, so a player who rejoins with a new Player
     * instance stays frozen while the entry remains.
     */
    public boolean isFreeze(Player player)
    {
    	return this.getFreezedPlayers().containsKey(player.getUniqueId());
    }
    
}
