// Stand-in for Minecraft's items: the two books.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8674 = item("writable_book");
	public static final class_1792 field_8360 = item("written_book");

	/** A plain vanilla item by its path. */
	public static class_1792 item(String path) {
		return new class_1792(new class_1792.class_1793().method_63686(
				class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path))));
	}
}
