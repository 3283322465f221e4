// Stand-in for Minecraft's item stack: an item, an optional custom name and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public final class_1792 item;
	private final String customName;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item, String customName) {
		this.item = item;
		this.customName = customName;
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	/** The custom name, else the item's translated name. */
	public class_2561 method_7964() {
		return customName != null ? class_2561.method_43470(customName) : class_2561.method_43471(item.translationKey);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}
}
