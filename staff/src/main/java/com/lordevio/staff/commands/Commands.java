/*
 * Implements the /staff command and the listeners behind a staff mode. Turning the mode on gives
 * the player a hotbar of tool items and long Speed and Night Vision effects, and sets a shared
 * static flag; turning it off clears all of that. The Speed effect also serves as the per-player
 * marker: most subcommands branch on it, and the event handlers cancel inventory, item, block and
 * chat actions for operators who have it. The static flag instead drives damage and hunger
 * suppression for every entity while it is set.
 */
package com.lordevio.staff.commands;

import com.lordevio.staff.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the command executor and the event listener, so command state and handler checks
 * live in one class.
 */
public class Commands implements CommandExecutor, Listener {
	
	
	/**
	 * Item stacks and their metas are created once when the class loads and are shared by every
	 * call and every player.
	 */
	private static final ItemStack Fly = new ItemStack(Material.BLAZE_ROD);
	private static final ItemStack Vanishoff = new ItemStack(Material.REDSTONE_BLOCK); 
	private static final ItemStack Vanishon = new ItemStack(Material.EMERALD_BLOCK);
	private static final ItemStack Spectator = new ItemStack(Material.EYE_OF_ENDER);
	private static final ItemStack Ban = new ItemStack(Material.STICK);
	
	private static final ItemMeta VanishoffMeta = Vanishoff.getItemMeta();
	private static final ItemMeta VanishonMeta = Vanishon.getItemMeta();
	private static final ItemMeta FlyMeta = Fly.getItemMeta();
	private static final ItemMeta SpectatorMeta = Spectator.getItemMeta();
	private static final ItemMeta BanMeta = Ban.getItemMeta();
	
	private Player player;
	private static int maxLevel = 5;
	
	/**
	 * One flag for the whole server, not one per player. It becomes 1 after any /staff on and 0
	 * after any /staff off, and the damage and hunger handlers read it.
	 */
	private static int staffMode = 0;
	
    private final Main plugin;

    public Commands(Main plugin){
        this.plugin = plugin;
    }

	/**
	 * Non-players and labels other than staff fall straight through to false. The body runs
	 * several independent checks on args.length in sequence, so one input can pass through more
	 * than one of them. Returning false makes Bukkit show the command's usage message.
	 */
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args){
		
		if (sender instanceof Player){
			
			Player p = (Player) sender;
			
			if(label.equalsIgnoreCase("staff")) {
				
				/**
				 * The following if statement handles the single-argument subcommands
				 */
				if(args.length == 1) {
					
					/*
					 * Staff mode on is here
					 */
				if(!(p.hasPotionEffect(PotionEffectType.SPEED))){
					if(args[0].equalsIgnoreCase("on")) {	
					ArrayList<String> lore = new ArrayList<String>(); 
					
					// Names are reapplied to the shared metas and written back to the stacks on
					// every activation.
					FlyMeta.setDisplayName(ChatColor.RED + "Fly");
					VanishonMeta.setDisplayName(ChatColor.GREEN + "Vanish: on");
					VanishoffMeta.setDisplayName(ChatColor.RED + "Vanish: off");
					SpectatorMeta.setDisplayName(ChatColor.RED + "Phase Mode");
					BanMeta.setDisplayName(ChatColor.RED + "Ban");
					
					Fly.setItemMeta(FlyMeta);
					Vanishon.setItemMeta(VanishonMeta);
					Vanishoff.setItemMeta(VanishoffMeta);
					Spectator.setItemMeta(SpectatorMeta);
					
					// Clearing first discards the player's previous inventory, and then the tools
					// land in hotbar slots 4, 6 and 2.
					p.getInventory().clear();
					p.getInventory().setItem(4, Fly);
					p.getInventory().setItem(6, Vanishoff);
					p.getInventory().setItem(2, Spectator);

					staffMode = 1;
					
					// 200000 ticks at 20 per second is 10000 seconds, about 2.8 hours. Amplifier 1
					// is Speed II and amplifier 0 is Night Vision I.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000, 1));
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200000, 0));
					
					
					if (!p.hasPotionEffect(PotionEffectType.SPEED)){
					if(p.isOp()){
					}
					}
					
					if(p.hasPotionEffect(PotionEffectType.SPEED)){
					if(p.isOp()){
					}
					
					}
					// Staff mode runs in survival, so creative or spectator players are switched
					// back.
					if(p.getGameMode() == GameMode.CREATIVE) {
                    	
     					 p.setGameMode(GameMode.SURVIVAL);
     				}
					if(p.getGameMode() == GameMode.SPECTATOR) {
	                    	
	 					 p.setGameMode(GameMode.SURVIVAL);
	 				}
					
					p.setLevel(0);;
					}
					if(args[0].equalsIgnoreCase("on")){
						if(!(p.hasPotionEffect(PotionEffectType.SPEED))){
					}
				}
			}
				/**
				 * 
				 * Starting from here this becomes the /staff off command
				 */
				else {
					if(args[0].equalsIgnoreCase("off")) {
					 // Removes every active effect, including Speed, so later checks treat the
					 // player as out of staff mode.
					 p.getInventory().clear();								
			            for (final PotionEffect pe : p.getActivePotionEffects()) {
			                p.removePotionEffect(pe.getType());
			            }
					p.setLevel(0);
					p.setExp(0);
					p.setAllowFlight(false);
					// Issuing the command through the player routes back into this method with two
					// arguments, which restores the list and display names.
					p.chat("/staff spoofer off");
					staffMode = 0;
					if (p.getGameMode() == GameMode.SPECTATOR){
						p.setGameMode(GameMode.SURVIVAL);
					}
					if (p.getGameMode() == GameMode.CREATIVE){
						p.setGameMode(GameMode.SURVIVAL);
					}
					
					
					}
					
					/**
					 * This is the /staff reset command
					 */
					else if(args[0].equalsIgnoreCase("reset") && p.hasPotionEffect(PotionEffectType.SPEED) || !p.hasPotionEffect(PotionEffectType.SPEED)) {
						p.setFoodLevel(20);
						p.setHealth(20);
						}
					
					/**
					 * This is the the /staff help command
					 */
		
					
					else if(args[0].equalsIgnoreCase("help")){
						help(p);
					}
						
						/**
						 * 
						 * This is the the /staff phase command
						 */
					else if(args[0].equalsIgnoreCase("phase") && p.getGameMode() == GameMode.SURVIVAL && p.hasPotionEffect(PotionEffectType.SPEED)){
						if (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.CREATIVE){
							p.setGameMode(GameMode.SPECTATOR);
						}
						
					}
					else if(args[0].equalsIgnoreCase("phase") && p.getGameMode() == GameMode.SPECTATOR) {
							if (p.getGameMode() == GameMode.SPECTATOR){
							p.setGameMode(GameMode.SURVIVAL);
							}
						}
					
						
						else if(args[0].equalsIgnoreCase("blockvanishextends") && p.isOp()) {
							if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
								p.getInventory().removeItem(Vanishoff);
								p.getInventory().setItem(6, Vanishon);
							}
							else if(!p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
								p.getInventory().removeItem(Vanishon);
								p.getInventory().setItem(6, Vanishoff);	
							}
						}
						
						else if(args[0].equalsIgnoreCase("vanish") && p.isOp()) {
						
							// Toggles Invisibility for the same long duration as the other staff
							// effects.
							if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
								p.removePotionEffect(PotionEffectType.INVISIBILITY);
							}
							else if(!p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
								p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 0));
							}	
						}
						else if(!(args[0].equalsIgnoreCase("spoofer"))){
							if (args.length == 2) {
								if(args[0].equalsIgnoreCase("spoofer")) {
									if(args[1].equalsIgnoreCase("on")) {
										return false;
										
									}
									else if(args[1].equalsIgnoreCase("off")) {
										return false;	
									}
								}
							}
						}
					}
				}
				
				// Spoofer is handled regardless of staff mode and is the only path that returns
				// true.
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("spoofer") && args[1].equalsIgnoreCase("on")) {
						// On replaces both names with empty text, and the off check below restores
						// them from the account name.
						p.setPlayerListName("");
						p.setDisplayName("");
						return true;
					}
					
					if(args[0].equalsIgnoreCase("spoofer") && args[1].equalsIgnoreCase("off")) {
						p.setPlayerListName(p.getName());
						p.setDisplayName(p.getName());
						return true;
					}
			
				}
				
				/**
				 * This is the /staff command when there is nothing after the /staff argument
				 */
				if(args.length == 0){
					// With no arguments nothing else applies, and returning here keeps the args[0]
					// reads below from failing on an empty array.
					return false;
				}
				
				// Runs for any argument count of one or more, so an operator can toggle flight
				// even outside staff mode.
				if(args[0].equalsIgnoreCase("fly") && p.isOp()) {
					if(p.getAllowFlight()) {	
						p.setAllowFlight(false);
					}
					else if(!p.getAllowFlight()){
						p.setAllowFlight(true);
					}
						
				}
				
				// Every recognised single argument ends with false after its work above. Help
				// calls help once more here, and broadcast is handled only at this point.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("on")) {

					return false;
					}
				else if(args[0].equalsIgnoreCase("off")) {	
					return false;
				 	}
				else if(args[0].equalsIgnoreCase("reset")) {
						return false;

					}
				else if(args[0].equalsIgnoreCase("help")) {
					help(p);
						return false;
			}
				else if(args[0].equalsIgnoreCase("spoofer")) {
					return false;
				}
				else if(args[0].equalsIgnoreCase("phase")) {
					return false;
				}
				else if(args[0].equalsIgnoreCase("vanish")) {
					return false;
				}
				else if(args[0].equalsIgnoreCase("fly")) {
					return false;
				}
				else if(args[0].equalsIgnoreCase("broadcast")){
					broadcast1(p);	
					return false;
				}
				
				else if(args[0].equalsIgnoreCase("blockvanishextends")){
					return false;
				}
				}
                
                // Two arguments whose second word is on or off, and that were not spoofer, end
                // here.
                if(args.length == 2){
                if (args[1].equalsIgnoreCase("on")){
					return false;
				}
				else if(args[1].equalsIgnoreCase("off")){
					return false;
				}
			}
		}
	}
		return false;
		

	}
	
	
	
	/**
	 * Each of the six handlers from here through onChat treats an operator with Speed as being in
	 * staff mode and cancels the action.
	 */
	@EventHandler
	public void onClick(final InventoryClickEvent event) {
	    final Player player = (Player)event.getWhoClicked();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
		    event.setCancelled(true);
	    }
	
	}
	
	@EventHandler
	public void onDropItem(final PlayerDropItemEvent event) {
	    final Player player = event.getPlayer();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
	    	event.setCancelled(true);
	    }
	}
	
	@EventHandler
	public void onPickupItem(final PlayerPickupItemEvent event) {
	    final Player player = event.getPlayer();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
	    	event.setCancelled(true);
	    }
	}
	
	@EventHandler
	public void onPlaceBlock(final BlockPlaceEvent event) {
	    final Player player = event.getPlayer();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
	    	event.setCancelled(true);
	 
	    }
	
	}
	
	@EventHandler
	public void onBreakBlock(final BlockBreakEvent event) {
	    final Player player = event.getPlayer();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
	    	event.setCancelled(true);
	    }
	
	}
	
	@EventHandler
	public void onChat(final PlayerChatEvent event) {
	    final Player player = event.getPlayer();
	    if((player.hasPotionEffect(PotionEffectType.SPEED)) && player.isOp()){
	    	event.setCancelled(true);
	    }
	
	}
	

	/**
	 * Reads the shared flag rather than the entity, so while the flag is set every entity's damage
	 * is cancelled, mobs included.
	 */
	@EventHandler
	public void doPlayerDamage(EntityDamageEvent event){
			if(staffMode == 1) {
				event.setCancelled(true);
			}
	}
	
	/**
	 * Only drops below full are caught, and the new level is raised to 20, so hunger never falls
	 * while the flag is set.
	 */
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent event) {
		if (event.getFoodLevel() < 20) {
			if (staffMode == 1) {
				event.setFoodLevel(20);
			}
		}
	}
	
	private void broadcast1(Player p){
		Float maxSpeed =  p.getFlySpeed();
	}

	public void help(Player p){
		
	}
}
