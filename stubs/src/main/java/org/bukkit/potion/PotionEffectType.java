// Stand-in for the Bukkit API, not the real server: the effects that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED, NIGHT_VISION, INVISIBILITY
}
