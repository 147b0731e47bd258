// Stand-in server: loads the plugin from plugin.yml, calls events, ticks tasks and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {

	static final String FORMS = "Lines: /<command> [args] | item <MATERIAL> [amount] | hold <slot> | place <x> <y> <z>"
			+ " | break <x> <y> <z> | use <x> <y> <z> | click <slot> | close | show";

	private record Handler(Listener listener, Method method) {}

	private record Task(Runnable task, long due) {}

	private static Server current;
	public final File pluginsDir;
	public final ServerWorld world = new ServerWorld();
	public final ServerPlayer player = new ServerPlayer(this, "player");
	public String pluginName;
	private Map<?, ?> commands;
	private JavaPlugin plugin;
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public Server(File pluginsDir) {
		this.pluginsDir = pluginsDir;
		current = this;
	}

	public static Server get() { return current; }

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) if (!line.isBlank()) server.run(line);
	}

	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		pluginName = (String) description.get("name");
		commands = description.get("commands") instanceof Map<?, ?> map ? map : Map.of();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("[Server] Enabled " + pluginName + " " + description.get("version"));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Handler(listener, method));
		}
	}

	/**
	 * Handlers run in registration order, with none of the priority sorting that Bukkit does.
	 */
	public <T extends Event> T call(T event) {
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}

	/**
	 * Delay counts console lines, one tick each, not the real server's ticks of a twentieth of a
	 * second.
	 */
	public void schedule(Runnable task, long delay) {
		tasks.add(new Task(task, tick + delay));
	}

	void close() {
		ServerView view = player.view;
		if (view == null) return;
		player.view = null;
		call(new InventoryCloseEvent(view, view.top, player));
	}

	// One console line: the player's action, then one tick of the scheduler.
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (line.startsWith("/")) command(line.trim().substring(1).split("\\s+"));
			else act(words);
		} catch (RuntimeException e) {
			System.out.println(e + "\n" + FORMS);
		}
		tick++;
		for (Task task : List.copyOf(tasks)) {
			if (task.due > tick) continue;
			tasks.remove(task);
			task.task.run();
		}
	}

	private void command(String[] words) {
		if (!commands.containsKey(words[0])) {
			System.out.println("Unknown command: /" + words[0]);
			return;
		}
		if (plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) return;
		Object usage = commands.get(words[0]) instanceof Map<?, ?> map ? map.get("usage") : null;
		if (usage != null) player.sendMessage(usage.toString().replace("<command>", words[0]));
	}

	private void act(String[] words) {
		ItemStack hand = player.inventory.getItem(player.held);
		switch (words[0]) {
			case "item" -> {
				ItemStack stack = new ItemStack(Material.valueOf(words[1]));
				stack.setAmount(words.length > 2 ? Integer.parseInt(words[2]) : 1);
				player.inventory.addItem(stack);
			}
			case "hold" -> player.held = Integer.parseInt(words[1]);
			case "place" -> {
				if (hand == null) {
					System.out.println("The hand is empty.");
					return;
				}
				ServerBlock block = block(words);
				// The block takes the hand's type before the event and becomes AIR on cancel,
				// where Bukkit restores the block that was there.
				block.setType(hand.getType());
				if (call(new BlockPlaceEvent(block, hand, player)).isCancelled()) block.setType(Material.AIR);
				else if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
				else player.inventory.setItem(player.held, null);
			}
			case "break" -> {
				ServerBlock block = block(words);
				if (call(new BlockBreakEvent(block, player)).isCancelled()) return;
				// Drops exactly one item of the block's type; a real break uses the block's loot
				// and, for a chest, also spills its contents.
				if (block.getType() != Material.AIR) world.drops.add(new ItemStack(block.getType()));
				block.setType(Material.AIR);
			}
			case "use" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, block(words), EquipmentSlot.HAND));
			case "click" -> click(Integer.parseInt(words[1]));
			case "close" -> close();
			case "show" -> show();
			default -> System.out.println(FORMS);
		}
	}

	private ServerBlock block(String[] words) {
		return (ServerBlock) world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	// Raw slots: the open inventory's first, then the player's own.
	private void click(int slot) {
		ServerView view = player.view;
		if (view == null) {
			System.out.println("No inventory is open.");
			return;
		}
		ServerInventory inventory = slot < view.top.getSize() ? view.top : player.inventory;
		int index = slot < view.top.getSize() ? slot : slot - view.top.getSize();
		ItemStack current = inventory.getItem(index);
		if (call(new InventoryClickEvent(view, player, current)).isCancelled()) return;
		// Always swaps cursor and slot and never merges like stacks, as a real left click does.
		inventory.setItem(index, player.cursor);
		player.cursor = current;
	}

	private void show() {
		System.out.println("Inventory (held slot " + player.held + "):");
		show(player.inventory);
		System.out.println("Cursor: " + text(player.cursor));
		if (player.view != null) {
			System.out.println("Open: " + player.view.getTitle());
			show(player.view.top);
		}
		System.out.println("Dropped:");
		for (ItemStack item : world.drops) System.out.println("  " + text(item));
	}

	private static void show(ServerInventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + text(inventory.getItem(i)));
		}
	}

	private static String text(ItemStack item) {
		if (item == null) return "empty";
		String text = item.getType() + " x" + item.getAmount();
		if (item.getItemMeta().hasDisplayName()) text += " \"" + item.getItemMeta().getDisplayName() + "\"";
		return item.getItemMeta().getLore() == null ? text : text + " " + item.getItemMeta().getLore();
	}
}
