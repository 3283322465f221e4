// Stand-in for Minecraft's tooltip type; its part says whether it is advanced.
package net.minecraft;

public record class_1836(boolean method_8035) {
}
