// Stand-in for Minecraft's sound events: the three the mod plays, named by what it plays them for.
package net.minecraft;

public final class class_3417 {
	public static final class_2960 field_14703 = class_2960.method_60655("minecraft", "main_set");
	public static final class_2960 field_26980 = class_2960.method_60655("minecraft", "point_set");
	public static final class_2960 field_14879 = class_2960.method_60655("minecraft", "teleport");
}
