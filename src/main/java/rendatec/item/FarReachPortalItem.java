/*
 * Stores one main point and up to 99 numbered points, each a block position plus a dimension
 * string, in the stack's compound under class_9334.field_49628, and moves the user between them.
 * Use acts only when world.field_9236 is false. With method_5715 true it saves the user's position
 * into the slot named by a held book. Otherwise it teleports to main from farther than 5 blocks,
 * or from near main to the numbered point the book names, refusing other dimensions and blocked
 * targets. Use and the tooltip first turn old DestX/Y/Z keys into a main point.
 */
package rendatec.item;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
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
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class FarReachPortalItem extends class_1792 {

    private static final int HUB_RADIUS_SQ = 25; // within 5 blocks (5^2)
    /**
     * MIN_ID and MAX_ID bound both the ids a book name may select and the tooltip's counting loop,
     * so numbered keys outside 1 to 99 are never written or counted.
     */
    private static final int MIN_ID = 1;
    private static final int MAX_ID = 99;

    public FarReachPortalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /* =========================
       NBT KEYS / HELPERS
       ========================= */

    private static void saveMain(class_2487 nbt, class_2338 pos, String dim) {
        // The feet block is stored, and teleports land the feet on it.
        nbt.method_10569("MainX", pos.method_10263());
        nbt.method_10569("MainY", pos.method_10264());
        nbt.method_10569("MainZ", pos.method_10260());
        // The dimension string is later compared with equals against the current world's string,
        // so a main saved in one dimension locks every teleport to that dimension until it is
        // saved again.
        nbt.method_10582("MainDim", dim);
    }

    /**
     * All four keys are required; coordinates without MainDim count as no main point, so teleport
     * mode stops with no_main and the tooltip shows no_main.
     */
    private static boolean hasMain(class_2487 nbt) {
        return nbt.method_10545("MainX")
                && nbt.method_10545("MainY")
                && nbt.method_10545("MainZ")
                && nbt.method_10545("MainDim");
    }

    /**
     * The fallbacks 0, 64 and 0 apply only to missing keys, and both callers check hasMain first,
     * so they do not change a result here.
     */
    private static class_2338 getMainPos(class_2487 nbt) {
        int x = nbt.method_10550("MainX").orElse(0);
        int y = nbt.method_10550("MainY").orElse(64);
        int z = nbt.method_10550("MainZ").orElse(0);
        return new class_2338(x, y, z);
    }

    private static String getMainDim(class_2487 nbt) {
        return nbt.method_10558("MainDim").orElse("");
    }

    /**
     * Keys are built from the id, so id 7 writes P7X, P7Y, P7Z and P7Dim; saving the same id again
     * overwrites all four.
     */
    private static void savePortal(class_2487 nbt, int id, class_2338 pos, String dim) {
        nbt.method_10569("P" + id + "X", pos.method_10263());
        nbt.method_10569("P" + id + "Y", pos.method_10264());
        nbt.method_10569("P" + id + "Z", pos.method_10260());
        nbt.method_10582("P" + id + "Dim", dim);
    }

    private static boolean hasPortal(class_2487 nbt, int id) {
        return nbt.method_10545("P" + id + "X")
                && nbt.method_10545("P" + id + "Y")
                && nbt.method_10545("P" + id + "Z")
                && nbt.method_10545("P" + id + "Dim");
    }

    private static class_2338 getPortalPos(class_2487 nbt, int id) {
        int x = nbt.method_10550("P" + id + "X").orElse(0);
        int y = nbt.method_10550("P" + id + "Y").orElse(64);
        int z = nbt.method_10550("P" + id + "Z").orElse(0);
        return new class_2338(x, y, z);
    }

    private static String getPortalDim(class_2487 nbt, int id) {
        return nbt.method_10558("P" + id + "Dim").orElse("");
    }

    /**
     * The limit is inclusive: dx=3, dy=0, dz=4 gives 25 and counts as near. The stored main Y is
     * the feet block, so standing on the saved spot gives dy=0.
     */
    private static boolean near(class_2338 a, class_2338 b) {
        int dx = a.method_10263() - b.method_10263();
        int dy = a.method_10264() - b.method_10264();
        int dz = a.method_10260() - b.method_10260();
        return dx * dx + dy * dy + dz * dz <= HUB_RADIUS_SQ;
    }

    /**
     * present false means no usable book; isMain true always comes with id 0, and otherwise id
     * lies in 1 to 99. Every use of id first checks present and isMain, so -1 is never read.
     */
    private record BookSelection(boolean present, boolean isMain, int id) {}

    /**
     * The main hand wins: the off hand is read only when the main hand yields no selection, so
     * with two books the main-hand one is used.
     */
    private static BookSelection readBookSelection(class_1657 user) {
        class_1799 main = user.method_6047();
        class_1799 off  = user.method_6079();

        BookSelection sel = tryParseSelection(main);
        if (sel.present) return sel;
        return tryParseSelection(off);
    }

    /**
     * Only the items field_8360 and field_8674 qualify, and their trimmed name from
     * method_7964().getString() decides the slot. The main test runs before digit parsing, so
     * "Main 5" selects main and "Town hub" does too, while a bare "hub" lacks the leading space
     * and, having no digits, gives no selection.
     */
    private static BookSelection tryParseSelection(class_1799 stack) {
        if (stack == null) return new BookSelection(false, false, -1);
        if (!stack.method_31574(class_1802.field_8360) && !stack.method_31574(class_1802.field_8674)) return new BookSelection(false, false, -1);

        String name = stack.method_7964().getString().trim();
        if (name.isEmpty()) return new BookSelection(false, false, -1);

        String lower = name.toLowerCase();
        if (lower.contains("main") || lower.equals("0") || lower.contains(" hub")) {
            return new BookSelection(true, true, 0);
        }

        // Accept only an ID book if the name contains an integer id
        // Only the first run of digits is used, so "Gate 12b3" gives 12, and a minus sign has no
        // effect.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        if (digits.length() == 0) return new BookSelection(false, false, -1);

        try {
            // A very long run such as "99999999999" overflows int and lands in the catch; "007"
            // parses to 7, while "00" and "100" fall outside 1 to 99 and are rejected.
            int id = Integer.parseInt(digits.toString());
            if (id < MIN_ID || id > MAX_ID) return new BookSelection(false, false, -1);
            return new BookSelection(true, false, id);
        } catch (NumberFormatException ignored) {
            return new BookSelection(false, false, -1);
        }
    }

    /**
     * Both the target block and the one above it, from method_10084, must pass method_26215; the
     * block below is not checked.
     */
    private static boolean safeToTeleport(class_1937 world, class_2338 dest) {
        return world.method_8320(dest).method_26215() && world.method_8320(dest.method_10084()).method_26215();
    }

    /* =========================
       OLD SAVE MIGRATION (DestX/Y/Z)
       ========================= */

    private static void migrateOldSingleDestination(class_2487 nbt) {
        // If old keys exist and new main not set, convert automatically
        if (!hasMain(nbt)
                && nbt.method_10545("DestX")
                && nbt.method_10545("DestY")
                && nbt.method_10545("DestZ")) {

            // Runs before any read in use and in the tooltip, and only while no full main point
            // exists, so it never replaces a saved main; the Dest keys stay in place and no
            // numbered slot is made from them.
            int x = nbt.method_10550("DestX").orElse(0);
            int y = nbt.method_10550("DestY").orElse(64);
            int z = nbt.method_10550("DestZ").orElse(0);
            String dim = nbt.method_10558("Dimension").orElse("");

            // The old destination becomes the main point, with the overworld used when no
            // dimension was saved.
            saveMain(nbt, new class_2338(x, y, z), dim.isEmpty() ? "minecraft:overworld" : dim);
        }
    }

    /* =========================
       CORE
       ========================= */

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // When world.field_9236 is true the method returns field_5812 at once, so reading, saving
        // and teleporting all happen only on the other side.
        if (world.field_9236) return class_1269.field_5812;

        // A stack without the component gets class_9279.field_49302, so a new item reads no keys
        // and teleport mode reports no_main. Only the stack.method_57379 calls in set mode store
        // the compound back.
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();

        // Migrate older version quietly
        migrateOldSingleDestination(nbt);

        String currentDim = world.method_27983().method_29177().toString();
        class_2338 userPos = user.method_24515();

        BookSelection sel = readBookSelection(user);

        // --- SET MODE (Shift) ---
        if (user.method_5715()) {
            // Set mode needs a book but no main point, no nearness and no dimension match; when
            // neither hand gives a selection it returns field_5814 with need_book.
            if (!sel.present) {
                user.method_7353(class_2561.method_43471(
                        "item.far-reach-portal-ck6sbvmi.rendatec.msg.need_book"
                ).method_27692(class_124.field_1054), false);
                return class_1269.field_5814;
            }

            if (sel.isMain) {
                // Saving main also rewrites MainDim to the current dimension, which moves the
                // dimension lock for every later teleport.
                saveMain(nbt, userPos, currentDim);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14703, class_3419.field_15248, 0.7f, 1.2f);

                user.method_7353(class_2561.method_43469(
                        "item.far-reach-portal-ck6sbvmi.rendatec.msg.main_set",
                        userPos.method_10263(), userPos.method_10264(), userPos.method_10260()
                ).method_27692(class_124.field_1060), false);

                return class_1269.field_5812;
            }

            int id = sel.id;
            // The slot records its own dimension; a slot saved in a dimension other than main's
            // can never be reached, since both dimensions must equal the current one.
            savePortal(nbt, id, userPos, currentDim);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 0.7f, 1.2f);

            user.method_7353(class_2561.method_43469(
                    "item.far-reach-portal-ck6sbvmi.rendatec.msg.portal_set",
                    id, userPos.method_10263(), userPos.method_10264(), userPos.method_10260()
            ).method_27692(class_124.field_1076), false);

            return class_1269.field_5812;
        }

        // --- TELEPORT MODE (No Shift) ---
        if (!hasMain(nbt)) {
            // Main is required even for numbered points, because distance to main picks which
            // target is used.
            user.method_7353(class_2561.method_43471(
                    "item.far-reach-portal-ck6sbvmi.rendatec.msg.no_main"
            ).method_27692(class_124.field_1061), false);
            return class_1269.field_5814;
        }

        class_2338 mainPos = getMainPos(nbt);
        String mainDim = getMainDim(nbt);

        // Enforce dimension locking (no cross-dim teleport)
        if (!mainDim.isEmpty() && !mainDim.equals(currentDim)) {
            // This check runs before the nearness test, so a main saved elsewhere blocks teleports
            // to numbered points too.
            user.method_7353(class_2561.method_43471(
                    "item.far-reach-portal-ck6sbvmi.rendatec.msg.cross_dim"
            ).method_27692(class_124.field_1054), false);
            return class_1269.field_5814;
        }

        // Near main => must choose ID number (book)
        if (near(userPos, mainPos)) {
            // Near main the book must name a number; no book or a main book ends with need_number.
            // Standing 4 blocks from main with a "12" book in either hand selects slot 12.
            if (!sel.present || sel.isMain) {
                user.method_7353(class_2561.method_43471(
                        "item.far-reach-portal-ck6sbvmi.rendatec.msg.need_number"
                ).method_27692(class_124.field_1054), false);
                return class_1269.field_5814;
            }

            int id = sel.id;
            // A number without a saved slot fails with no_portal_id carrying the id, before any
            // dimension or block check.
            if (!hasPortal(nbt, id)) {
                user.method_7353(class_2561.method_43469(
                        "item.far-reach-portal-ck6sbvmi.rendatec.msg.no_portal_id",
                        id
                ).method_27692(class_124.field_1061), false);
                return class_1269.field_5814;
            }

            class_2338 dest = getPortalPos(nbt, id);
            String dim = getPortalDim(nbt, id);

            if (!dim.isEmpty() && !dim.equals(currentDim)) {
                user.method_7353(class_2561.method_43471(
                        "item.far-reach-portal-ck6sbvmi.rendatec.msg.cross_dim"
                ).method_27692(class_124.field_1054), false);
                return class_1269.field_5814;
            }

            if (!safeToTeleport(world, dest)) {
                user.method_7353(class_2561.method_43470("Destination is blocked! Clear the area first.").method_27692(class_124.field_1061), false);
                return class_1269.field_5814;
            }

            // The user lands at the block's centre horizontally and at its Y, keeping the current
            // method_36454 and method_36455 values; a dest of (10, 70, -3) gives (10.5, 70, -2.5).
            user.method_48105((class_3218) world, dest.method_10263() + 0.5, dest.method_10264(), dest.method_10260() + 0.5, Set.of(), user.method_36454(), user.method_36455(), false);
            world.method_43128(null, dest.method_10263() + 0.5, dest.method_10264(), dest.method_10260() + 0.5,
                    class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);

            user.method_7353(class_2561.method_43469(
                    "item.far-reach-portal-ck6sbvmi.rendatec.msg.tp_to_id",
                    id
            ).method_27692(class_124.field_1075), false);

            return class_1269.field_5812;
        }

        // Not near main => go to MAIN (no book required)
        if (!safeToTeleport(world, mainPos)) {
            // Farther than 5 blocks the book is ignored entirely; standing 6 blocks straight above
            // main gives 36, over 25, so this branch returns the user to main.
            user.method_7353(class_2561.method_43470("Main portal spot is blocked! Clear the area first.").method_27692(class_124.field_1061), false);
            return class_1269.field_5814;
        }

        user.method_48105((class_3218) world, mainPos.method_10263() + 0.5, mainPos.method_10264(), mainPos.method_10260() + 0.5, Set.of(), user.method_36454(), user.method_36455(), false);
        world.method_43128(null, mainPos.method_10263() + 0.5, mainPos.method_10264(), mainPos.method_10260() + 0.5,
                class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);

        user.method_7353(class_2561.method_43471(
                "item.far-reach-portal-ck6sbvmi.rendatec.msg.tp_to_main"
        ).method_27692(class_124.field_1075), false);

        return class_1269.field_5812;
    }

    /**
     * Each call reads the compound and runs the migration on it without storing anything back,
     * then emits its lines in a fixed order, adding a main-dimension line only when
     * type.method_8035() is true.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                              class_10712 displayComponent,
                              Consumer<class_2561> textConsumer,
                              class_1836 type) {

        textConsumer.accept(class_2561.method_43471(
                "item.far-reach-portal-ck6sbvmi.rendatec.tooltip"
        ).method_27692(class_124.field_1075));

        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        migrateOldSingleDestination(nbt);

        if (hasMain(nbt)) {
            // This prints the stored Y, the feet block it was saved at.
            class_2338 m = getMainPos(nbt);
            textConsumer.accept(class_2561.method_43469(
                    "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.main",
                    m.method_10263(), m.method_10264(), m.method_10260()
            ).method_27692(class_124.field_1064));
        } else {
            textConsumer.accept(class_2561.method_43471(
                    "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.no_main"
            ).method_27692(class_124.field_1061));
        }

        // Counting checks all 99 ids with four lookups each on every call, and a slot missing any
        // key is not counted.
        int count = 0;
        for (int i = MIN_ID; i <= MAX_ID; i++) {
            if (hasPortal(nbt, i)) count++;
        }
        textConsumer.accept(class_2561.method_43469(
                "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.count",
                count
        ).method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43471(
                "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.usage_hub"
        ).method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43471(
                "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.usage_set"
        ).method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43471(
                "item.far-reach-portal-ck6sbvmi.rendatec.tooltip.safety"
        ).method_27692(class_124.field_1054));

        textConsumer.accept(class_2561.method_43470("Crafting video: https://portal-mods.example/mod/far-reach-portal-ck6sbvmi#crafting-video").method_27692(class_124.field_1078));

        if (type.method_8035()) {
            String dim = hasMain(nbt) ? getMainDim(nbt) : "none";
            textConsumer.accept(class_2561.method_43470("Main Dim: " + dim).method_27692(class_124.field_1063));
        }
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        return hasMain(nbt);
    }
}
