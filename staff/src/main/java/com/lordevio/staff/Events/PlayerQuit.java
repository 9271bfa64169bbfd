/*
 * Cleans up a leaving player. Someone who has both speed and night vision is run through "staff
 * off". Then a custom quit message is set, and the display name, tab name, flight and creative
 * mode are reset.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffectType;

public class PlayerQuit implements Listener
{

    private static final Main main = null;
    
    public PlayerQuit(Main main) {
	}

    @EventHandler
    public static void onPlayerQuit(PlayerQuitEvent e)
    {
		Player player = e.getPlayer();
		
		// Having both effects at once is the only sign checked here that the player is still in
		// staff mode.
		if(player.hasPotionEffect(PotionEffectType.SPEED) && player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) 
		{
			player.performCommand("staff off");
		}
		 
		e.setQuitMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "-" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + player.getName());
		 
		player.setDisplayName(player.getName());
		player.setPlayerListName(player.getName());
		player.setAllowFlight(false);
		
		if(player.getGameMode() == GameMode.CREATIVE) 
		{
			player.setGameMode(GameMode.SURVIVAL);
		}
    }
}
