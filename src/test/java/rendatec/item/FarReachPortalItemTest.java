/*
 * Tests the portal item against the stubbed host by calling its use, tooltip and glint hooks
 * directly. Game.start loads the mod once. Each test then builds its own overworld and a player
 * standing at 0.5, 64, 0.5, with the portal stack in the main hand. Helpers set the off-hand book,
 * sneak only for saves, move the player, and read the last chat message and the ints the item
 * wrote into that same stack's custom data. Saves record Main or numbered points. Plain use
 * teleports from near main to a point, or from elsewhere back to main. Every refusal must leave
 * the feet block unchanged.
 */
package rendatec.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import host.Game;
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
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import rendatec.FarReachPortal;

class FarReachPortalItemTest {
    private static final class_1792 PORTAL = FarReachPortal.FAR_REACH_PORTAL_ITEM;
    /**
     * Refusal texts that several tests expect word for word.
     */
    private static final String NEED_BOOK = "Hold a book named \"Main\" or with a number from 1 to 99 to save a point.";
    private static final String NEED_NUMBER = "Near main, hold a book with a point number from 1 to 99 to travel.";
    private static final String CROSS_DIM = "That point is in another dimension.";

    /**
     * Instance fields: under JUnit's default per-method lifecycle each test gets a fresh world,
     * portal stack and player, so saved points never leak between tests.
     */
    private final class_3218 world = new class_3218("minecraft:overworld");
    private final class_1799 portal = new class_1799(PORTAL, null);
    private final class_1657 player = new class_1657(world, 0.5, 64, 0.5, portal, new class_1799(class_1802.item("air"), null));

    @BeforeAll
    static void start() throws Exception {
        // Loads the lang text and runs the mod's entrypoints once for the class. Without it, names
        // and tooltips would show raw keys in this host and the item group would have no
        // listeners.
        Game.start();
    }

    private class_1269 use() {
        // Reads player.world rather than the world field, because the dimension test swaps the
        // player into the nether.
        return PORTAL.method_7836(player.world, player, class_1268.field_5808);
    }

    private void hold(String bookName) {
        player.offHand = new class_1799(class_1802.field_8674, bookName);
    }

    /** Shift-use with a book of that name in the off hand. */
    private class_1269 save(String bookName) {
        hold(bookName);
        // Sneaking is turned off again right after the save, so later use() calls in the same test
        // teleport instead of saving.
        player.sneaking = true;
        class_1269 result = use();
        player.sneaking = false;
        return result;
    }

    private void at(double x, double y, double z) {
        player.x = x;
        player.y = y;
        player.z = z;
    }

    private String told() {
        // The newest message only; throws IndexOutOfBoundsException if the item has sent nothing
        // yet.
        return player.messages.get(player.messages.size() - 1);
    }

    private Optional<Integer> stored(String key) {
        // Empty when the key is missing or not an int, so an unsaved point reads as
        // Optional.empty().
        return portal.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10550(key);
    }

    private List<String> tooltip(boolean advanced) {
        List<String> lines = new ArrayList<>();
        PORTAL.method_67187(portal, new class_1792.class_9635(), new class_10712(), text -> lines.add(text.getString()), new class_1836(advanced));
        return lines;
    }

    private void assertRefused(String message) {
        // Compares the block under the feet before and after, so any move to another block makes
        // the refusal check fail.
        class_2338 before = player.method_24515();
        assertEquals(class_1269.field_5814, use());
        assertEquals(message, told());
        assertEquals(before, player.method_24515());
    }

    @Test
    void startRegistersTheItemAndListsItInTheGroup() {
        class_1792 registered = class_7923.field_41178.entries.entrySet().stream()
                .filter(e -> e.getKey().method_29177().toString().equals("far-reach-portal-ck6sbvmi:rendatec"))
                .findFirst().orElseThrow().getValue();
        assertSame(PORTAL, registered);
        assertEquals(1, PORTAL.maxCount);
        assertEquals("Far Reach Portal", portal.method_7964().getString());
        // entries fires the group's listeners, so this is true only if an entrypoint registered
        // one that adds the portal.
        assertTrue(ItemGroupEvents.entries(class_7706.field_40197).contains(PORTAL));
    }

    @Test
    void bookNamedMainSavesMainAtTheFeet() {
        // Coordinates are floored to the feet block, so 0.5, 70, 0.5 is reported as 0, 70, 0.
        at(0.5, 70, 0.5);
        assertEquals(class_1269.field_5812, save("Main"));
        assertEquals("Main point set at 0, 70, 0.", told());
        assertEquals(Optional.of(70), stored("MainY"));
    }

    @Test
    void numberedBookSavesThatPoint() {
        at(3.5, 70, 8.5);
        // The number is taken out of the name: "Gate 7" saves point 7 at the floored 3, 70, 8.
        assertEquals(class_1269.field_5812, save("Gate 7"));
        assertEquals("Point 7 set at 3, 70, 8.", told());
        assertEquals(Optional.of(8), stored("P7Z"));
    }

    @Test
    void nearMainNumberedBookTeleportsToThePoint() {
        save("Main");
        at(3.5, 70, 8.5);
        // A two-block-high room: the ceiling sits right above the head.
        world.blocks.add(new class_2338(3, 72, 8));
        save("7");
        // Back on main's block, which was saved at 0, 64, 0 from the start position. A written
        // book is read like the writable one, and the landing is the block centre 3.5, 70, 8.5.
        at(0.5, 64, 0.5);
        player.offHand = new class_1799(class_1802.field_8360, "7");
        assertEquals(class_1269.field_5812, use());
        assertEquals("Teleported to point 7.", told());
        assertEquals(List.of(3.5, 70.0, 8.5), List.of(player.x, player.y, player.z));
    }

    @Test
    void awayFromMainTeleportsToMain() {
        // Leaves main's feet block (64) and the one above (65) free; 66 is allowed as a ceiling.
        world.blocks.add(new class_2338(0, 66, 0));
        save("Main");
        at(100, 64, 100);
        assertEquals(class_1269.field_5812, use());
        assertEquals("Teleported to main.", told());
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(player.x, player.y, player.z));
    }

    @Test
    void oldDestinationIsTakenAsMain() {
        // Custom data holding only DestX/DestY/DestZ is used as main: -4 lands at -3.5. The glint
        // check shows these keys alone do not count as a set main.
        class_2487 old = new class_2487();
        old.method_10569("DestX", 10);
        old.method_10569("DestY", 70);
        old.method_10569("DestZ", -4);
        portal.method_57379(class_9334.field_49628, class_9279.method_57456(old));
        assertFalse(PORTAL.method_7886(portal));
        at(100, 64, 100);
        assertEquals(class_1269.field_5812, use());
        assertEquals(List.of(10.5, 70.0, -3.5), List.of(player.x, player.y, player.z));
    }

    @Test
    void tooltipShowsMainPointsAndTheDimensionWhenAdvanced() {
        // A fresh stack reports main as unset.
        assertTrue(tooltip(false).contains("Main: not set"));
        save("Main");
        save("3");
        List<String> basic = tooltip(false);
        // Point 3 is the only numbered point saved, so the count is 1.
        assertTrue(basic.containsAll(List.of("Main: 0, 64, 0", "Points saved: 1")));
        // The dimension line appears only in the advanced tooltip.
        assertFalse(basic.stream().anyMatch(line -> line.startsWith("Main Dim")));
        assertTrue(tooltip(true).contains("Main Dim: minecraft:overworld"));
    }

    @Test
    void glintsOnceMainIsSet() {
        assertFalse(PORTAL.method_7886(portal));
        save("Main");
        assertTrue(PORTAL.method_7886(portal));
    }

    /**
     * An empty second column is read by JUnit as null, meaning the save must fail with NEED_BOOK.
     * For example, "007" saves point 7 while "00" and "100" are refused, and "0" and "Go hub" save
     * main.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "Main 5 | Main point set at 0, 64, 0.",
            "Go hub | Main point set at 0, 64, 0.",
            "0 | Main point set at 0, 64, 0.",
            "007 | Point 7 set at 0, 64, 0.",
            "hub |", "00 |", "100 |", "Gate |"
    })
    void bookNamesSelectMainANumberOrNothing(String name, String said) {
        assertEquals(said == null ? class_1269.field_5814 : class_1269.field_5812, save(name));
        assertEquals(said == null ? NEED_BOOK : said, told());
    }

    @Test
    void onlyBooksAreReadAndTheMainHandOneToo() {
        // A stone named Main is ignored while sneaking, so only books are read.
        player.offHand = new class_1799(class_1802.item("stone"), "Main");
        player.sneaking = true;
        assertRefused(NEED_BOOK);
        // Sneaking is still on from above. A book in the main hand is read when the portal is used
        // from the off hand.
        player.mainHand = new class_1799(class_1802.field_8360, "3");
        player.offHand = portal;
        assertEquals(class_1269.field_5812, PORTAL.method_7836(world, player, class_1268.field_5810));
        assertEquals("Point 3 set at 0, 64, 0.", told());
    }

    @Test
    void teleportRefusalsSayWhyAndLeaveThePlayerWhereItIs() {
        // Fresh stack: no main yet.
        assertRefused("No main point set. Shift-use with a book named \"Main\" first.");
        save("Main");
        // An empty off hand and a book named Main both count as no point number when standing near
        // main.
        player.offHand = new class_1799(class_1802.item("air"), null);
        assertRefused(NEED_NUMBER);
        hold("Main");
        assertRefused(NEED_NUMBER);
        hold("12");
        assertRefused("No point 12 is saved.");

        // Point 8 is saved in the nether. Use is then refused as crossing dimensions, both from
        // there and after switching back to the overworld.
        player.world = new class_3218("minecraft:the_nether");
        save("8");
        assertRefused(CROSS_DIM);
        player.world = world;
        assertRefused(CROSS_DIM);

        // This test's world has no ceiling yet, so point 7 saves. Then the block one above its
        // feet block at 70 blocks it.
        at(3.5, 70, 8.5);
        save("7");
        at(0.5, 64, 0.5);
        world.blocks.add(new class_2338(3, 71, 8));
        assertRefused("Destination is blocked! Clear the area first.");
        // Away from main, a block one above main's feet block at 64 blocks the way home.
        at(100, 64, 100);
        world.blocks.add(new class_2338(0, 65, 0));
        assertRefused("Main portal spot is blocked! Clear the area first.");
    }

    @Test
    void clientSideSucceedsAndChangesNothing() {
        hold("Main");
        player.sneaking = true;
        // A client-side world gives success but sends no message and writes no data; MainX stays
        // absent.
        assertEquals(class_1269.field_5812, PORTAL.method_7836(new class_1937(true, "minecraft:overworld"), player, class_1268.field_5808));
        assertTrue(player.messages.isEmpty());
        assertEquals(Optional.empty(), stored("MainX"));
    }
}
