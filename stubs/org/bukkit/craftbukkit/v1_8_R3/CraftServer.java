// Stand-in: the server, with the plug-in from plugin.yml. Its main method is the start that the README tells.
package org.bukkit.craftbukkit.v1_8_R3;

import com.mojang.authlib.GameProfile;
import io.netty.channel.embedded.EmbeddedChannel;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements PluginManager, BukkitScheduler {

	public final List<CraftPlayer> players = new ArrayList<>();
	public final CraftWorld world = new CraftWorld();
	public final CommandSender console = System.out::println;
	private final JavaPlugin plugin;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	// Each task's next tick and period; a period of 0 runs it once.
	public final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long currentTick;

	public CraftServer() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, PluginCommand> commands = new HashMap<>();
		for(String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		CraftPlayer player = server.join(args.length > 0 ? args[0] : "Player");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for(String line = ""; line != null; line = input.readLine()) {
			System.out.println("> " + line);
			try {
				if(line.startsWith("join ")) server.join(line.substring(5));
				else if(!line.isEmpty()) server.dispatch(line.startsWith("/") ? player : server.console, line);
				server.tick(20);
			} catch(RuntimeException e) {
				e.printStackTrace(System.out);
			}
			for(CraftPlayer client : server.players) {
				String name = client.getProfile().getName();
				for(Object packet; (packet = ((EmbeddedChannel) client.getHandle().playerConnection.networkManager.channel).readOutbound()) != null;) {
					System.out.println(name + " received " + describe(packet));
				}
				client.messages.forEach(message -> System.out.println(name + " was told: " + message));
				client.messages.clear();
			}
		}
	}

	private static String describe(Object value) throws IllegalAccessException {
		if(value instanceof int[]) return Arrays.toString((int[]) value);
		if(value instanceof Collection) {
			StringJoiner items = new StringJoiner(", ", "[", "]");
			for(Object item : (Collection<?>) value) {
				items.add(describe(item));
			}
			return items.toString();
		}
		if(value == null || value instanceof Enum || !value.getClass().getName().matches("(net\\.minecraft|com\\.mojang)\\..*")) return String.valueOf(value);
		StringJoiner fields = new StringJoiner(", ", value.getClass().getSimpleName() + "{", "}");
		for(Field field : value.getClass().getDeclaredFields()) {
			if(Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
			field.setAccessible(true);
			fields.add(field.getName() + "=" + describe(field.get(value)));
		}
		return fields.toString();
	}

	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), new Location(world, 0, 64, 0, 0, 0));
		world.entities.add(player);
		players.add(player);
		callEvent(new PlayerJoinEvent(player));
		for(Entity entity : world.getEntities()) {
			world.sendSpawn(entity, player);
		}
		return player;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		// An unknown command is ignored, and a false result sends no usage message, unlike
		// CraftBukkit.
		if(command != null) command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			// Only public handler methods are found here; Bukkit also registers non-public ones
			// that the listener class declares.
			if(method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	/**
	 * Handlers run in registration order, ignoring priority and ignoreCancelled, and a handler's
	 * exception is thrown on instead of logged, unlike Bukkit.
	 */
	public void callEvent(Event event) {
		for(Method method : handlers.keySet()) {
			if(!method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(handlers.get(method), event);
			} catch(ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0); }

	/**
	 * A period of 0 runs the task once here, while CraftBukkit repeats it every tick.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
		return () -> tasks.remove(task);
	}

	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			currentTick++;
			for(Runnable task : new ArrayList<>(tasks.keySet())) {
				long[] timing = tasks.get(task);
				if(timing == null || timing[0] > currentTick) continue;
				timing[0] += timing[1];
				if(timing[1] <= 0) tasks.remove(task);
				task.run();
			}
		}
	}

}
