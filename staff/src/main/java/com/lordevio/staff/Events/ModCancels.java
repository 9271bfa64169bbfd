/*
 * Vetoes player actions while a player is in moderator mode or frozen, using two checks per event:
 * PlayerManager.isInModeratorMod and Main.getInstance().isFreeze. The second reads the
 * frozen-player map that Main owns, so these handlers rely on Main having run setup before events
 * arrive. Hunger is blocked for moderator mode only. Frozen players are held in place by rewriting
 * the move destination rather than by cancelling the move.
 */
package com.lordevio.staff.Events;

import com.lordevio.staff.Main;
import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Blocks inventory, drop, block, pickup, damage and interact events for players in moderator mode
 * or frozen. Each handler only adds its cancellation, so one set by an earlier listener stays.
 */
public class ModCancels implements Listener
{

    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
		// getWhoClicked returns a HumanEntity, and the cast to Player assumes that only players
		// click inventories.
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod((Player) e.getWhoClicked()) || Main.getInstance().isFreeze((Player) e.getWhoClicked()));
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e)
    {
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod(e.getPlayer()) || Main.getInstance().isFreeze(e.getPlayer()));
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e)
    {
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod(e.getPlayer()) || Main.getInstance().isFreeze(e.getPlayer()));
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e)
    {
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod(e.getPlayer()) || Main.getInstance().isFreeze(e.getPlayer()));
    }

    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent e)
    {
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod(e.getPlayer()) || Main.getInstance().isFreeze(e.getPlayer()));
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e)
    {
		// Non-player entities are left untouched, so mobs take damage normally; the cast below is
		// reached only for players.
		if (!(e.getEntity() instanceof Player))
		    return;

		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod((Player) e.getEntity()) || Main.getInstance().isFreeze((Player) e.getEntity()));
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
		e.setCancelled(e.isCancelled() || PlayerManager.isInModeratorMod(e.getPlayer()) || Main.getInstance().isFreeze(e.getPlayer()));
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e)
    {
		if (!(e.getEntity() instanceof Player))
		    return;
		
		// Unlike the other handlers, this one checks moderator mode only, so a frozen player who
		// is not a moderator still loses food.
		if (PlayerManager.isInModeratorMod((Player) e.getEntity()))
	    e.setCancelled(true);
    }
    
    @EventHandler
    public void onMove(PlayerMoveEvent event)
    {
    	 if(Main.getInstance().isFreeze(event.getPlayer()))
         {
             // The origin location carries position and facing, so a frozen player pressing
             // forward is put back each move while the event itself stays uncancelled.
             event.setTo(event.getFrom());
             return;
         }
    }
}
