// Stand-in for the Bukkit API, not the real server: the item types that the plug-in names.
package org.bukkit;

public enum Material
{
	AIR, ARROW, BLAZE_POWDER, BLAZE_ROD, BOOK, CHEST, DIAMOND_ORE, DIAMOND_SWORD, EMERALD_BLOCK, EYE_OF_ENDER, PACKED_ICE, REDSTONE_BLOCK, STICK
}
