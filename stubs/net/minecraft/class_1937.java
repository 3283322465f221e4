// Stand-in for Minecraft's world: one dimension, the solid blocks placed in it and its sounds.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1937 {
	public final boolean field_9236;
	public final Set<class_2338> blocks = new HashSet<>();
	private final class_5321<class_1937> dimension;

	public class_1937(boolean client, String dimension) {
		field_9236 = client;
		this.dimension = new class_5321<>(new class_2960(dimension));
	}

	public class_2680 method_8320(class_2338 pos) {
		return new class_2680(!blocks.contains(pos));
	}

	public class_5321<class_1937> method_27983() {
		return dimension;
	}

	/** Plays a sound; here it is printed. */
	public void method_43128(class_1657 source, double x, double y, double z, class_2960 sound,
			class_3419 category, float volume, float pitch) {
		System.out.printf("sound %s at %s %s %s%n", sound, x, y, z);
	}
}
