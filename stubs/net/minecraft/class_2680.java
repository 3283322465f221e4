// Stand-in for Minecraft's block state: whether the block is air.
package net.minecraft;

public record class_2680(boolean method_26215) {
}
