// Stand-in for the Bukkit API, not the real server: something that happened, which a listener may cancel.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
