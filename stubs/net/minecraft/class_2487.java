// Stand-in for Minecraft's NBT compound: named int and string values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 {
	private final Map<String, Object> values = new HashMap<>();

	class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public void method_10582(String key, String value) {
		values.put(key, value);
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	/** The int under the key; empty where there is none or it is not an int. */
	public Optional<Integer> method_10550(String key) {
		return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
	}

	public Optional<String> method_10558(String key) {
		return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
	}
}
