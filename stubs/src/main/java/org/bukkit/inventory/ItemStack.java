// Stand-in for the Bukkit API, not the real server: an item of one type with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	/** A copy to change and set back; null for air. */
	public ItemMeta getItemMeta()
	{
		return type == Material.AIR ? null : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta == null ? new ItemMeta() : meta.clone();
		return true;
	}

	public boolean hasItemMeta()
	{
		return !meta.equals(new ItemMeta());
	}

	/** The same type and meta. */
	public boolean isSimilar(ItemStack other)
	{
		return other != null && type == other.type && meta.equals(other.meta);
	}

	@Override
	public ItemStack clone()
	{
		ItemStack copy = new ItemStack(type);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public String toString()
	{
		return type + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "");
	}
}
