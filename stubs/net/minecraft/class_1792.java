// Stand-in for Minecraft's item: a name key, a max stack size and the hooks an item overrides.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	public final String translationKey;
	public final int maxCount;

	public class_1792(class_1793 settings) {
		translationKey = settings.translationKey;
		maxCount = settings.maxCount;
	}

	/** Use: a plain item does nothing. */
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	/** Tooltip: a plain item adds no lines. */
	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
			Consumer<class_2561> textConsumer, class_1836 type) {
	}

	/** Glint: a plain item has none. */
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public static class class_1793 {
		private String translationKey;
		private int maxCount = 64;

		/** The item is named after its registry key: item.namespace.path. */
		public class_1793 method_63686(class_5321<class_1792> key) {
			translationKey = "item." + key.method_29177().toString().replace(':', '.');
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}
	}

	public static class class_9635 {
	}
}
