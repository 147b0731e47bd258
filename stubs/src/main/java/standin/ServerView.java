// Stand-in server: the inventory that the player has open.
package standin;

import org.bukkit.inventory.InventoryView;

public class ServerView extends InventoryView {

	public final ServerInventory top;

	public ServerView(ServerInventory top) { this.top = top; }

	@Override
	public String getTitle() { return top.title; }
}
