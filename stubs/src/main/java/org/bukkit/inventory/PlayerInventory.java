// Stand-in for the Bukkit API, not the real server: a player's 36 slots and the one he holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory
{
	private int heldItemSlot;

	public PlayerInventory(String owner)
	{
		super(36, owner);
	}

	/** Air when the held slot is empty, never null. */
	public ItemStack getItemInHand()
	{
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public int getHeldItemSlot()
	{
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot)
	{
		this.heldItemSlot = slot;
	}
}
