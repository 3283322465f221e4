// Stand-in for the game and Fabric Loader: starts the mod from its fabric.mod.json, then plays one player from typed lines.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class Game {
	private static final String USAGE = "usage: hold main|off ITEM [NAME...] | data main|off KEY VALUE | at X Y Z"
			+ " | dim ID | block X Y Z | sneak on|off | use main|off | tooltip [advanced] | glint";
	private static class_1792 modItem;

	private final Map<String, class_3218> worlds = new HashMap<>();
	private final class_1657 player = new class_1657(world("minecraft:overworld"), 0.5, 64, 0.5,
			stack("portal", null), stack("empty", null));

	public static void main(String[] args) throws Exception {
		start();
		new Game().play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** What the loader and the game do on start: lang, entrypoints, the item group and the registered items. */
	public static void start() throws Exception {
		JsonObject mod = json("/fabric.mod.json");
		String id = mod.get("id").getAsString();
		// Only the en_us lang file is loaded, so every text resolves in English whatever language
		// is chosen, unlike the game.
		json("/assets/" + id + "/lang/en_us.json").entrySet()
				.forEach(e -> class_2561.LANG.put(e.getKey(), e.getValue().getAsString()));
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(main)).onInitialize();
		}
		// Client entrypoints run here in the same process as the main ones, while Fabric Loader
		// runs them only on a physical client.
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(client)).onInitializeClient();
		}
		System.out.println("group " + class_7706.field_40197.method_29177() + ": "
				+ ItemGroupEvents.entries(class_7706.field_40197).stream().map(Game::name).toList());
		class_7923.field_41178.entries.forEach((key, item) -> {
			System.out.printf("item %s: max stack %d, name %s%n", key.method_29177(), item.maxCount, name(item));
			if (key.method_29177().toString().startsWith(id + ":")) modItem = item;
		});
	}

	private static JsonObject json(String resource) throws IOException {
		try (var in = new InputStreamReader(Game.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	private static Object create(JsonElement className) throws Exception {
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}

	private static String name(class_1792 item) {
		return class_2561.method_43471(item.translationKey).getString();
	}

	private void play(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null; ) {
			try {
				run(line.trim().split("\\s+", 4));
			} catch (RuntimeException e) {
				// A malformed line (a missing word, no number, an unknown hand) changes nothing.
				System.out.println(USAGE);
			}
		}
	}

	private void run(String[] words) {
		switch (words[0]) {
			case "hold" -> hold(words[1], stack(words[2], words.length > 3 ? words[3] : null));
			case "data" -> data(player.method_5998(hand(words[1])), words[2], words[3]);
			case "at" -> {
				player.x = Double.parseDouble(words[1]);
				player.y = Double.parseDouble(words[2]);
				player.z = Double.parseDouble(words[3]);
			}
			case "dim" -> player.world = world(words[1]);
			case "block" -> player.world.blocks.add(new class_2338(Integer.parseInt(words[1]),
					Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			case "sneak" -> player.sneaking = onOff(words[1]);
			case "use" -> use(hand(words[1]));
			case "tooltip" -> player.mainHand.item.method_67187(player.mainHand, new class_1792.class_9635(),
					new class_10712(), text -> System.out.println("tooltip: " + text.getString()),
					new class_1836(words.length > 1 && words[1].equals("advanced")));
			case "glint" -> System.out.println("glint: " + player.mainHand.item.method_7886(player.mainHand));
			default -> System.out.println(USAGE);
		}
	}

	private class_3218 world(String dimension) {
		return worlds.computeIfAbsent(dimension, class_3218::new);
	}

	private static class_1799 stack(String item, String name) {
		return new class_1799(switch (item) {
			case "portal" -> modItem;
			case "writable_book" -> class_1802.field_8674;
			case "written_book" -> class_1802.field_8360;
			case "empty" -> class_1802.item("air");
			default -> class_1802.item(item);
		}, name);
	}

	private void hold(String hand, class_1799 stack) {
		if (hand(hand) == class_1268.field_5808) player.mainHand = stack;
		else player.offHand = stack;
	}

	/** Puts a number as an int and anything else as a string into the stack's custom data. */
	private static void data(class_1799 stack, String key, String value) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		if (value.matches("-?\\d+")) nbt.method_10569(key, Integer.parseInt(value));
		else nbt.method_10582(key, value);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/** Uses the stack in the hand as the game does: on the client side first, then on the server world. */
	private void use(class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		String dimension = player.world.method_27983().method_29177().toString();
		// The client call gets a new world with no blocks each time, while the game's client world
		// holds the same blocks as the server's.
		class_1269 client = stack.item.method_7836(new class_1937(true, dimension), player, hand);
		class_1269 server = stack.item.method_7836(player.world, player, hand);
		player.messages.forEach(message -> System.out.println("message: " + message));
		player.messages.clear();
		System.out.printf("client %s, server %s; at %s %s %s in %s%n", client, server, player.x, player.y, player.z,
				player.world.method_27983().method_29177());
	}

	private static class_1268 hand(String hand) {
		return switch (hand) {
			case "main" -> class_1268.field_5808;
			case "off" -> class_1268.field_5810;
			default -> throw new IllegalArgumentException(hand);
		};
	}

	private static boolean onOff(String word) {
		return switch (word) {
			case "on" -> true;
			case "off" -> false;
			default -> throw new IllegalArgumentException(word);
		};
	}
}
