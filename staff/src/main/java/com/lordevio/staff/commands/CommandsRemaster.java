/*
 * Handles the /staff command for players. It checks permissions, then branches on the number of
 * arguments and on the first argument to toggle a staff mode, flight, invisibility, a spectator
 * "phase" state and a blank-name "spoofer" state. Entering staff mode saves the inventory through
 * PlayerManager, fills hotbar slots 0 to 7 with tools and adds the player's UUID to the plugin's
 * moderator set. Some tools are shared static stacks and some are built on each call with
 * ItemBuilder from config text. Leaving staff mode restores the inventory through the same manager
 * and removes the UUID. All message text comes from the plugin config, with "&" color codes turned
 * into "§".
 */
package com.lordevio.staff.commands;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;
import com.lordevio.staff.Utils.ItemBuilder;
import com.lordevio.staff.managers.PlayerManager;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The staffMode field belongs to this executor instance and holds whatever the last /staff on or
 * off set it to. Per-player state is kept in PlayerManager and in the plugin's moderator set.
 */
public class CommandsRemaster implements Listener, CommandExecutor {
	
	//Les objects et autres plus rapide: 
	
	//Status
    private static final ItemStack Fly = new ItemStack(Material.BLAZE_ROD); 
    /**
     * These stacks are static, so the same ItemStack objects are placed into every staff player's
     * inventory; only Fly and Spectator are put in slots, at 4 and 2.
     */
    private static final ItemStack Vanishoff = new ItemStack(Material.REDSTONE_BLOCK); 
    private static final ItemStack Vanishon = new ItemStack(Material.EMERALD_BLOCK);
    private static final ItemStack Spectator = new ItemStack(Material.EYE_OF_ENDER); 
    
    //Modération
    private static final ItemStack Ban = new ItemStack(Material.STICK); 

    //Meta pour tout.
    private static final ItemMeta VanishoffMeta = Vanishoff.getItemMeta(); 
    /**
     * Each meta is fetched once when the class loads. /staff on renames it and writes it back to
     * its stack with setItemMeta, because changes to an ItemMeta only reach an item that way.
     */
    private static final ItemMeta VanishonMeta = Vanishon.getItemMeta(); 
    private static final ItemMeta FlyMeta = Fly.getItemMeta(); 
    private static final ItemMeta SpectatorMeta = Spectator.getItemMeta();
    private static final ItemMeta BanMeta = Ban.getItemMeta();
    
    //On defini la classe main.
    private Main main;
    /**
     * Set to 1 after a successful /staff on and to 0 after /staff off; no other values are
     * assigned here.
     */
    public int staffMode = 0;
  
    //Constructeur de la classe commandes qui support la class main.
    public CommandsRemaster(Main main) {
        this.main = main;
    }
    public CommandsRemaster(int staffMode) {
    	this.staffMode = staffMode;
    }
    
    /**
     * Every branch returns false, and Bukkit answers false by sending the command's usage text
     * from plugin.yml when one is defined.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	//Quand la commande est faite, si c'est pas un player qui execute, alors on dit que ca peut uniquement etre player ;)
        if (!(sender instanceof Player)) {
            // Console senders land here. This config message is sent as stored, without the "&" to
            // "§" conversion used for player messages.
            sender.sendMessage(main.getConfig().getString("messageserror.onlyplayer"));
            return false;
        }
        
        Player p = ((Player) sender);
        
        //Execute une commande depuis la console a chaque utilisation
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "someCommand");
        
        //Quand la commande /staff
        
        if (label.equalsIgnoreCase("staff")) {
            // This is the base permission gate for every /staff subcommand; some subcommands below
            // also require their own node.
            if (!p.hasPermission("staff.permission.staff")) { //Si il n'a pas la permission
                // replaceAll takes a regex, but "&" has no special meaning there. So "&cNo"
                // becomes "§cNo", the section-sign code that Minecraft shows as red text.
                p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messageserror.noperm").replaceAll("&", "§"));
                return false;
            }
            if (args.length == 0) {
                // With no arguments only the help is sent. Neither length branch below matches, so
                // control drops to the final return.
                help(p); //Alors si il a pas d'argument, on a envoie le help.
            }
            if (args.length == 1) {
            	
            	 // Commencement de la commande avec argument:
            	
                if (args[0].equalsIgnoreCase("on")) { // Utilisateur à fait /staff on
                    if (!p.hasPermission("staff.permission.on")) {
                        p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messageserror.noperm").replaceAll("&", "§"));
                        return false;
                    }
                	
                	//On donne un nom en couleur aux objets de status
                	
                	FlyMeta.setDisplayName(ChatColor.RED + "Fly");
                	// The rename runs on every /staff on, and since metas and stacks are static
                	// the same names are written onto the shared items each time.
                	VanishonMeta.setDisplayName(ChatColor.GREEN + "Vanish: ON");
                	VanishoffMeta.setDisplayName(ChatColor.RED + "Vanish: OFF");
                	SpectatorMeta.setDisplayName(ChatColor.RED + "Phase");
                	
                	//Setting sur les objects rapide du framework org.bukkit ;)
                	
                	BanMeta.setDisplayName(ChatColor.RED + "Ban");
                	// Lore takes a list, so the single line is wrapped with Arrays.asList.
                	BanMeta.setLore(Arrays.asList(Prefix.getPrefixStaff() + ChatColor.RED + "Attention, ceci peut bannir un joueur de votre serveur!"));
                	
                	FlyMeta.setLore(Arrays.asList(Prefix.getPrefixStaff() + ChatColor.GRAY + "Clic droit pour fly!"));
                	
                	Fly.setItemMeta(FlyMeta);
                	
                	Vanishon.setItemMeta(VanishonMeta);
                	
                	Vanishoff.setItemMeta(VanishoffMeta);
                	
                	Spectator.setItemMeta(SpectatorMeta);
                	
                    // The permission node was already required above, so only whether the player
                    // is already in moderator mode picks the branch.
                    if (PlayerManager.isInModeratorMod(p) && p.hasPermission("staff.permission.on")) 
                    
                    //Alors si l'utilisateur est deja staff

                        p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.alreadystaff").replaceAll("&", "§")); //On envoie le message preenregistré
                    
                   else {
                	   
                	   // Gestion de l'inventaire
                	   
                       PlayerManager pm = new PlayerManager(p); 
                       
                       // The manager is created and initialised, then saves the inventory before
                       // any hotbar slot below is overwritten, so /staff off has something to give
                       // back.
                       pm.init();
                       
                       pm.saveInventory();  //Elle luis sauvegarde l'inventaire
                       
                       //Creation du ItemBuilder pour pouvoir creer des items.
                       
                       ItemBuilder invSee = new ItemBuilder(Material.CHEST)
                   		.setName(main.getConfig().getString("items.invseename").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() + main.getConfig().getString("items.invseelore").replaceAll("&", "§"));
                   
                      //Creation d'un autre item "reports" 
                   
                       ItemBuilder reports = new ItemBuilder(Material.BOOK)
                   		.setName(main.getConfig().getString("items.reportsname").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() +  main.getConfig().getString("items.reportslore").replaceAll("&", "§"));
                   
                       // Each builder reads a name key and a lore key from config. A missing key
                       // fails at replaceAll, since getString returns null when neither a value
                       // nor a default exists.
                       ItemBuilder freeze = new ItemBuilder(Material.PACKED_ICE)
                   		.setName(main.getConfig().getString("items.freezename").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() +  main.getConfig().getString("items.freezelore").replaceAll("&", "§"));
                   
                   
                       ItemBuilder killer = new ItemBuilder(Material.STICK)
                   		.setName(main.getConfig().getString("items.killername").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() +  main.getConfig().getString("items.killerlore").replaceAll("&", "§"));
                   
                   
                       ItemBuilder randomteleport = new ItemBuilder(Material.ARROW)
                   		.setName(main.getConfig().getString("items.randomtpname").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() +  main.getConfig().getString("items.randomtplore").replaceAll("&", "§"));
                   
                   
                       ItemBuilder vanish = new ItemBuilder(Material.BLAZE_POWDER)
                   		.setName(main.getConfig().getString("items.vanishname").replaceAll("&", "§"))
                   		.setLore(Prefix.getPrefixStaff() + main.getConfig().getString("items.vanishlore").replaceAll("&", "§"));
                       //dernier item

                       //On place les objects dans l'inventaire: premierement la slot puis l'object. (on converti les object builder en item stack)
                       p.getInventory().setItem(4, Fly); 
                       // Hotbar layout by slot: 0 inventory viewer, 1 random teleport, 2 phase, 3
                       // reports, 4 fly, 5 freeze, 6 vanish, 7 killer. This code leaves slot 8 as
                       // it is.
                       p.getInventory().setItem(2, Spectator); 
                       p.getInventory().setItem(0, invSee.toItemStack()); 
                       p.getInventory().setItem(3, reports.toItemStack()); 
                       p.getInventory().setItem(5, freeze.toItemStack()); 
                       p.getInventory().setItem(7, killer.toItemStack()); 
                       p.getInventory().setItem(1, randomteleport.toItemStack()); 
                       p.getInventory().setItem(6, vanish.toItemStack());
                       
                       //Puis la nourriture et la vitesse de vol
                       
                       p.setFoodLevel(20);
                       // Bukkit's default flight speed is 0.1, so 0.3 is three times faster;
                       // /staff off sets it back to 0.1.
                       p.setFlySpeed(.3f);
                       // Flight stays off when entering staff mode; /staff fly flips it.
                       p.setAllowFlight(false);
                       
                       //On ajoute le joueur a la liste des moderateurs
                       
                       Main.getInstance().getModerateurs().add(p.getUniqueId());
                       // The UUID has just been added to the plugin-wide moderator set, which
                       // PlayerManager.isInModeratorMod is checked against on the next on or off.
                       staffMode = 1;
                       // Durations are in ticks: 200000 ticks at 20 per second is 10000 seconds,
                       // about 2 hours 47 minutes. Amplifier 1 gives Speed II, and amplifier 0
                       // gives Night Vision at its base level.
                       p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000, 1));
                       p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200000, 0));
                       // The player name is appended right after the config text, so any space
                       // before it must be part of the text itself.
                       p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.staffon").replaceAll("&", "§") + p.getName());
   
                       // Creative and spectator are both forced to survival; adventure and
                       // survival are left as they are.
                       if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) {
                   		p.setGameMode(GameMode.SURVIVAL);
                   }
                       
                   // Invisibility is the state that /staff vanish reads, so entering staff mode
                   // always starts the player visible.
                   if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                	   p.removePotionEffect(PotionEffectType.INVISIBILITY);
                   }
                   
                       // Only the XP level is reset here; exp progress is reset only by /staff
                       // off.
                       p.setLevel(0);
                   }
                    return false;
                }
                if (args[0].equalsIgnoreCase("off")){
                    if(!p.hasPermission("staff.permission.off")) {
                        p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messageserror.noperm").replaceAll("&", "§"));
                        return false;
                    }

                    // Only a player already in moderator mode has a manager to fetch; anyone else
                    // gets the mustbeinstaff message below.
                    if (PlayerManager.isInModeratorMod(p)) {
                        PlayerManager pm = PlayerManager.getFromPlayer(p);

                        // The same manager restores the inventory, then is destroyed, then has its
                        // vanish flag cleared, in that order.
                        pm.giveInventory();
                        pm.destroy();

                        pm.setVanished(false);

                        Main.getInstance().getModerateurs().remove(p.getUniqueId());

                        // Removes every active effect, including ones the player had before staff
                        // mode, not only the speed and night vision added by /staff on.
                        for (PotionEffect pe : p.getActivePotionEffects())
                            p.removePotionEffect(pe.getType());

                        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.staffoff").replaceAll("&", "§") + p.getName());

                        p.setLevel(0);
                        p.setExp(0);
                        p.setAllowFlight(false);
                        p.setPlayerListName(p.getName());
                        p.setDisplayName(p.getName());
                        p.setFlySpeed(.1f);
                        p.setAllowFlight(false);
                        // Leaving staff mode sends the player to the spawn of the world they are
                        // in now.
                        p.teleport(p.getWorld().getSpawnLocation());
                        staffMode = 0;
        			
        			// Spectator and creative both end in survival; adventure is kept.
        			if (p.getGameMode() == GameMode.SPECTATOR) {
                        p.setGameMode(GameMode.SURVIVAL);
                    }
        			
        			if (p.getGameMode() == GameMode.CREATIVE) {
                        p.setGameMode(GameMode.SURVIVAL);
                    }
                        return false;
                    }
                    p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.mustbeinstaff").replaceAll("&", "§"));
                    return false;
                }
                // Without the permission node the chain falls through the other branches and ends
                // at the not-found message.
                if (args[0].equalsIgnoreCase("reset") && sender.hasPermission("staff.permission.reset")) {
                    p.setFoodLevel(20);
                    p.setHealth(20);
                    p.sendMessage(Prefix.getPrefixStaff() +main.getConfig().getString("messages.reset").replaceAll("&", "§"));
                }
                else if(args[0].equalsIgnoreCase("phase") && sender.hasPermission("staff.permission.phase")) {
                	
                	
                	// With one argument, phase, vanish and spoofer only print their usage text.
                	// The state change needs a second argument of on or off.
                	p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageserror.usagephase").replaceAll("&", "§"));

                } else if(args[0].equalsIgnoreCase("vanish") && sender.hasPermission("staff.permission.vanish")) {
    
                   
                	p.sendMessage(Prefix.getPrefixStaff() +main.getConfig().getString("messageserror.usagevanish").replaceAll("&", "§"));

                }  else if(args[0].equalsIgnoreCase("spoofer")) {
                	// Unlike the other subcommands, spoofer needs no permission node of its own,
                	// in either form.
                	p.sendMessage(Prefix.getPrefixStaff()  + main.getConfig().getString("messageserror.usagespoofer").replaceAll("&", "§"));

                }else if(args[0].equalsIgnoreCase("fly") && sender.hasPermission("staff.permission.fly")) {
					// The else-if is the plain opposite of the if, so exactly one branch runs and
					// the flag flips: allowed becomes not allowed and the other way round.
					if(p.getAllowFlight()) {
						p.setAllowFlight(false);
						p.sendMessage(Prefix.getPrefixStaff() +main.getConfig().getString("messagesonoff.flyoff").replaceAll("&", "§"));
					} else if(!p.getAllowFlight()) {
						p.setAllowFlight(true);
						p.sendMessage(Prefix.getPrefixStaff() +main.getConfig().getString("messagesonoff.flyon").replaceAll("&", "§"));
					}
				} 
                        else {
                    p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageserror.cmdnotfound").replaceAll("&", "§"));
                }
                
            } else if(args.length == 2){
            	if (args[0].equalsIgnoreCase("spoofer")){
            		  if(args[1].equalsIgnoreCase("on")) {
            			  // Spoofer on only acts while the display name still equals the account
            			  // name. A second on, or a custom display name, changes nothing and sends
            			  // no message.
            			  if(p.getDisplayName().equals(p.getName())) {
            				  
						
            				  // Both the tab-list name and the chat display name are blanked;
            				  // spoofer off sets both back to the account name.
            				  p.setPlayerListName("");
            				  p.setDisplayName("");
            				  
            				  p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.spooferon").replaceAll("&", "§"));
            			  }
            		  } else if(args[1].equalsIgnoreCase("off")) {
            			  if(p.getDisplayName().equals("")) {
            				  
						
            				  p.setPlayerListName(p.getName());
            				  p.setDisplayName(p.getName());
            				  
            				  p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.spooferoff").replaceAll("&", "§"));
            			  }
            		  } else {
						// Any second word other than on or off gets the bare warning prefix with
						// no text after it.
						p.sendMessage(Prefix.getPrefixWarning());
            		  }
            	} else if(args[0].equalsIgnoreCase("vanish") && sender.hasPermission("staff.permission.vanish")) {
            		// Vanish state is read from the invisibility effect itself, so invisibility
            		// from any other source also counts as vanished. A second word other than on
            		// or off gets no reply.
            		if(args[1].equalsIgnoreCase("off")) {
            			if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
            				p.removePotionEffect(PotionEffectType.INVISIBILITY);
            				p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.vanishoff").replaceAll("&", "§"));
            			} else {
            				p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.mustbevanish").replaceAll("&", "§"));
            			}
            		}
            		else if(args[1].equalsIgnoreCase("on")) {
                		if(!p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                			// Uses the same 200000-tick duration as the staff-mode effects, at
                			// amplifier 0.
                			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 0));
                			p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.vanishon").replaceAll("&", "§"));
                		} else {
							p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.alreadyvanish").replaceAll("&", "§"));
                		}
            		}
            	} else if(args[0].equalsIgnoreCase("phase") && sender.hasPermission("staff.permission.phase")) {
            		if(args[1].equalsIgnoreCase("off")){
                        // Phase off only acts from spectator and always returns the player to
                        // survival; in any other mode nothing is sent.
                        if (p.getGameMode() == GameMode.SPECTATOR) {
                            p.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.phaseoff").replaceAll("&", "§"));
                        }
            		} else if(args[1].equalsIgnoreCase("on")) {
        				
        				// Phase on switches only from survival or creative. From adventure or
        				// spectator it changes nothing and sends nothing.
        				if(p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.CREATIVE ) {
        					
        					
							p.setGameMode(GameMode.SPECTATOR);
							p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messagesonoff.phaseon").replaceAll("&", "§"));
            		 }
            		 }
            		 
            		}
            		
            		
            		else {
            			// Reached when the first of two arguments matches none of spoofer, vanish
            			// or phase, or when the vanish or phase permission is missing.
            			p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageserror.cmdnotfound").replaceAll("&", "§"));
            	}

            }
        } else {
        	 // The label is the name the sender typed, so any label other than staff routed to
        	 // this executor gets the not-found message.
        	 p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageserror.cmdnotfound").replaceAll("&", "§"));
        }
        
        // Also reached after the help and for three or more arguments, which get no reply.
        return false;

    }
        /**
         * Sends a dark gray header, then seven config lines in a fixed order. Each key must
         * resolve to a string, since replaceAll is called on what getString returns.
         */
        public void help(Player p) {
        p.sendMessage(ChatColor.DARK_GRAY + "            Staff Help: ");
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staffon").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staffspoofer").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staffvanish").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staffphase").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staffreset").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.stafffly").replaceAll("&", "§"));
        p.sendMessage(Prefix.getPrefixStaff() + main.getConfig().getString("messageshelp.staff").replaceAll("&", "§"));
    }
}
