// Stand-in for the Bukkit API, not the real server: slots of items under a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory
{
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name)
	{
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	/** Keeps a copy, as a real inventory does. */
	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents()
	{
		return items.clone();
	}

	public void setContents(ItemStack[] contents)
	{
		for (int slot = 0; slot < items.length; slot++)
			setItem(slot, contents[slot]);
	}

	public void clear()
	{
		Arrays.fill(items, null);
	}

	/** Puts each item into the first empty slot. */
	public void addItem(ItemStack... add)
	{
		for (ItemStack item : add)
			for (int slot = 0; slot < items.length; slot++)
				if (items[slot] == null)
				{
					setItem(slot, item);
					break;
				}
	}

	/** Takes out, for each item, the first stack like it. */
	public void removeItem(ItemStack... remove)
	{
		for (ItemStack item : remove)
			for (int slot = 0; slot < items.length; slot++)
				if (item.isSimilar(items[slot]))
				{
					items[slot] = null;
					break;
				}
	}
}
