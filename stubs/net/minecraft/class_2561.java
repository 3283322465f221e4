// Stand-in for Minecraft's text: a literal, or a key resolved through the loaded lang file with its args.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	/** The loaded lang file, key to text. */
	public static final Map<String, String> LANG = new HashMap<>();

	private final String keyOrLiteral;
	private final Object[] args;

	private class_2561(String keyOrLiteral, Object[] args) {
		this.keyOrLiteral = keyOrLiteral;
		this.args = args;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, null);
	}

	public class_2561 method_27692(class_124 formatting) {
		return this;
	}

	/** A key with no text in the lang file shows as the key itself. */
	public String getString() {
		String text = args == null ? null : LANG.get(keyOrLiteral);
		return text == null ? keyOrLiteral : String.format(text, args);
	}
}
