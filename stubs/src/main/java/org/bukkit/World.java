// Stand-in for the Bukkit API, not the real server: the one world, with its spawn point and weather.
package org.bukkit;

public class World
{
	private Location spawn = new Location(this, 0, 64, 0);
	private boolean storm;

	public Location getSpawnLocation()
	{
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z)
	{
		spawn = new Location(this, x, y, z);
		return true;
	}

	public boolean hasStorm()
	{
		return storm;
	}

	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}
}
