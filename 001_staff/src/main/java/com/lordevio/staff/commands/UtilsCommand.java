package com.lordevio.staff.commands;

import com.lordevio.staff.Main;
import com.lordevio.staff.Prefix.Prefix;
import com.lordevio.staff.Utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class UtilsCommand  implements Listener, CommandExecutor  {

    private Main main;
    
    public UtilsCommand(Main main) {
        this.main = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
        if (!(sender instanceof Player)) {
            sender.sendMessage(main.getConfig().getString("messageserror.onlyplayer"));
            return false;
        }
                
    	Player p = ((Player) sender);
    	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "someCommand"); 

        World world = p.getWorld();
        Location loc = p.getLocation();

    		if(label.equalsIgnoreCase("spawn") && sender.hasPermission("utils.permission.spawn")) {

    			if (args.length == 0) {


                        p.teleport(p.getWorld().getSpawnLocation());

                        p.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messages.spawn").replaceAll("&", "§"));
        			}
                        
                         return false;
    		}
    			
    			if(label.equalsIgnoreCase("setspawn") && sender.hasPermission("utils.permission.setspawn")) {
                     if (args.length == 0) {

    			
                        world.setSpawnLocation(loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
                        p.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messages.setspawn").replaceAll("&", "§"));

    			}
                        return false;
    			}
    			
                        
    			if(label.equalsIgnoreCase("feed") && sender.hasPermission("utils.permission.feed")) {

			

    				
    				      if (args.length == 0) {
		    					p.setFoodLevel(20);
		    					p.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messages.feed").replaceAll("&", "§"));

    				      }
                        return false;
    			}
    				
    			if(label.equalsIgnoreCase("report") && sender.hasPermission("utils.permission.report")) {
    				if(args.length == 1) {
    					
    					String targetName = args[0];
    					

    					if(Bukkit.getPlayer(targetName) == null) {
        					p.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messageserror.inexistantplayer").replaceAll("&", "§"));
        					return false;
        				}
    					
    					Player player = (Player) sender;
    					
    					if(Bukkit.getPlayer(targetName) == player) {
							p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messages.reportself").replaceAll("&", "§"));
    					return false;
    					}
    					Player target = Bukkit.getPlayer(targetName);
    					
    					Inventory inv = Bukkit.createInventory(null, 9, (main.getConfig().getString("report.invname").replaceAll("&", "§")) + target.getName());
						inv.setItem(0, new ItemBuilder(Material.DIAMOND_SWORD).setName("§4ForceField").toItemStack());
						inv.setItem(1, new ItemBuilder(Material.DIAMOND_ORE).setName("§4Xray").toItemStack());
					p.openInventory(inv);

    				
    					
    				} else {
    					p.sendMessage(Prefix.getPrefixUtils() + main.getConfig().getString("messageserror.selectplayer").replaceAll("&", "§"));
					}
    				} else {
					p.sendMessage(Prefix.getPrefixWarning() + main.getConfig().getString("messageserror.noperm").replaceAll("&", "§"));

					
					}
                        return false;
    	}
		private void help(Player p) {
		p.sendMessage("   Spawn Help:");
		p.sendMessage(" /Spawn pour te tp au spawn!");
	}
}
