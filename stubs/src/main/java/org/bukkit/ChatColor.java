// Stand-in for the Bukkit API, not the real server: the colour codes that the plug-in puts before its messages.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), BLUE('9'), DARK_GRAY('8'), GRAY('7'), RED('c'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
