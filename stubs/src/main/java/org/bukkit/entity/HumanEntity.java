// Stand-in for the Bukkit API, not the real server: a human in the world; the players are the only ones.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity
{
	public HumanEntity(Location location)
	{
		super(location);
	}
}
