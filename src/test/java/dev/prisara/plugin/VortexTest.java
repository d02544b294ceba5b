/*
 * Drives the plug-in end to end through the Console in stubs, with no real server. Before each
 * test, start deletes the config file and its folder and sends System.out and System.err into one
 * buffer. It then enables a fresh plug-in whose player is denied no permission. Tests feed player
 * commands, console lines, clicks and drops through run, and check the captured text, the player's
 * position and held item, the static Handler.prisaRa state and the JSON on disk. stop disables the
 * plug-in and restores the real streams.
 */
package dev.prisara.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.Console;

/**
 * Loads the plug-in as the stand-in console does and drives it with the console's lines.
 */
class VortexTest {
    /**
     * Relative to the working directory, so every test reads and writes the same file.
     */
    static final Path config = Paths.get("plugins/PrisaRa/config.json");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so stop can put the real streams back after each test.
     */
    final PrintStream stdout = System.out, stderr = System.err;
    Console console;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(config);
        // Files.deleteIfExists fails on a folder that is not empty, so the file must go first.
        Files.deleteIfExists(config.getParent());
        // Autoflush pushes each println into the buffer at once, so run's result is complete when
        // it returns.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(out, true));
        enable();
    }

    @AfterEach
    void stop() {
        // Tests that disable the plug-in themselves enable it again first, so this call always has
        // a live plug-in.
        console.disable();
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /**
     * Each name given here is one permission the player lacks, for example "prisara.add".
     */
    void enable(String... denied) throws Exception {
        console = new Console(Arrays.asList(denied));
        console.enable();
    }

    /**
     * Disabling before the new Console is built lets the old plug-in save, so warps carry over
     * into the next instance.
     */
    void restart(String... denied) throws Exception {
        console.disable();
        enable(denied);
    }

    /**
     * Clears the buffer first, so the result holds only these lines' output, while out.toString()
     * elsewhere also keeps the startup text.
     */
    String run(String... lines) {
        out.reset();
        for(String l : lines) console.line(l);
        return out.toString();
    }

    String config() throws Exception {
        // Files.readAllBytes throws NoSuchFileException when no config has been written.
        return new String(Files.readAllBytes(config), "UTF-8");
    }

    ItemStack hand() {
        return console.player.getInventory().getItemInMainHand();
    }

    Location at() {
        return console.player.getLocation();
    }

    @Test
    void enableLoadsConfigAndWiresCommandAndListener() {
        assertTrue(out.toString().contains("Plugin enabled."));
        assertEquals("default", Handler.prisaRa.warpGroups.get(0).name);
        assertSame(console.plugin, Handler.plugin());
    }

    @Test
    void disableSavesAndClearsMemory() throws Exception {
        run("/vortex add home");
        // With the file gone, finding "home" in it afterwards proves that disable wrote it.
        Files.delete(config);
        console.disable();
        assertTrue(out.toString().contains("Plugin disabled."));
        assertTrue(Handler.prisaRa.warpGroups.isEmpty());
        assertTrue(config().contains("\"home\""));
        // Re-enables so that stop's disable has a live plug-in.
        enable();
    }

    @Test
    void usageAndInvalidArguments() {
        assertTrue(run("/vortex").contains("Usage"));
        assertTrue(run("/vortex foo").contains("Invalid argument."));
        assertTrue(run("/vortex foo a").contains("Invalid arguments."));
        assertTrue(run("/vortex add a b c").contains("Invalid arguments."));
    }

    @Test
    void addSavesPositionAndRefusesTakenName() throws Exception {
        // Six words set yaw 90 and pitch 30; with fewer, both stay 0.
        run("/tp 10 70 -5 90 30");
        assertTrue(run("/vortex add home").contains("Warp added to \u00A7bDEFAULT"));
        assertTrue(run("/vortex add base home").contains("Warp added to \u00A7bbase"));
        // (?s) lets .* cross line breaks, and pitch is expected before yaw in the saved warp.
        assertTrue(config().matches("(?s).*\"base\".*\"xPos\": 10.0.*\"pitch\": 30.0,\\s*\"yaw\": 90.0.*"));
        assertTrue(run("/vortex add home").contains("This warp already exists."));
        assertTrue(run("/vortex add base home").contains("This warp already exists."));
    }

    @Test
    void delRemovesAndRefusesMissingWarp() throws Exception {
        run("/vortex add home", "/vortex add base far");
        assertTrue(run("/vortex del home").contains("Warp removed from \u00A7bDEFAULT"));
        assertTrue(run("/vortex del base far").contains("Warp removed from \u00A7bbase"));
        assertFalse(config().contains("home"));
        assertTrue(run("/vortex del home").contains("This warp doesn't exist."));
        assertTrue(run("/vortex del base far").contains("This warp doesn't exist."));
    }

    @Test
    void goTeleportsOrRefusesUnknownWarp() {
        // The warp is taken at the spawn height of 64, then the player moves up to 80, so landing
        // at 64 proves the teleport.
        run("/vortex add base home", "/tp 5 80 5");
        console.player.setFallDistance(7);
        String s = run("/vortex go base home");
        assertEquals(64, at().getY());
        assertEquals(0, console.player.getFallDistance());
        assertTrue(s.contains("ENTITY_ENDERMEN_TELEPORT") && s.contains("You teleported to \u00A7bhome"));
        s = run("/vortex go home");
        assertTrue(s.contains("doesn't exist") && s.contains("BLOCK_ANVIL_LAND"));
        assertEquals(64, at().getY());
    }

    @Test
    void listShowsGroupsThatHoldWarps() {
        // Deleting from the unknown group "empty" must not make list show that group.
        String s = run("/vortex add home", "/vortex add spawn", "/vortex add base far", "/vortex del empty x", "/vortex list");
        assertTrue(s.contains("default\u00A77:\u00A7a home spawn") && s.contains("base\u00A77:\u00A7a far"));
        assertFalse(s.contains("empty\u00A77"));
    }

    @Test
    void reloadSavesThenLoadsAndDropsEmptyGroups() {
        run("/vortex add home", "/vortex del empty x");
        assertTrue(run("/vortex reload").contains("Plugin reloaded."));
        assertTrue(run("/vortex list").contains("home"));
        assertFalse(Handler.prisaRa.warpGroups.stream().anyMatch(g -> g.name.equals("empty")));
    }

    @Test
    void clearEmptiesMemoryAndFile() throws Exception {
        run("/vortex add home");
        assertTrue(run("/vortex clear").contains("Warps cleared."));
        assertEquals("{}", config().trim());
        assertFalse(run("/vortex list").contains("home"));
    }

    @Test
    void getGivesManipulator() {
        run("/vortex get base");
        assertEquals(Material.FIREWORK_CHARGE, hand().getType());
        assertEquals(Handler.tcolor("&7[&aVortex&bManipulator&7]"), hand().getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("base", "0"), hand().getItemMeta().getLore());
        assertTrue(run("/vortex get a b").contains("Enter more arguments!"));
    }

    @Test
    void clicksCycleAndWrapAndLeaveStaleIndex() {
        run("/vortex add a", "/vortex add b", "/vortex add c", "/vortex get default");
        // Fired straight at the plug-in manager rather than through run, so the buffer is not
        // reset and the check below reads all output so far.
        PlayerInteractEvent e = new PlayerInteractEvent(console.player, Action.LEFT_CLICK_AIR);
        console.server.getPluginManager().callEvent(e);
        assertTrue(e.isCancelled());
        // From index 0, a left click wraps round to the last of the three warps, c, at index 2.
        assertTrue(out.toString().contains("Warp \u00A7bc \u00A7fselected."));
        assertEquals("2", hand().getItemMeta().getLore().get(1));
        // A right click from 2 wraps forward to 0, which is a; the next line goes right to b, then
        // left back to a.
        assertTrue(run("right").contains("Warp \u00A7ba"));
        assertTrue(run("right", "left").contains("Warp \u00A7ba"));
        assertEquals("0", hand().getItemMeta().getLore().get(1));
        // The index moves to 1, and deleting b and c leaves one warp, so the next right click
        // finds nothing to select and leaves the stored index at 1.
        run("right", "/vortex del b", "/vortex del c");
        assertFalse(run("right").contains("selected"));
        assertEquals("1", hand().getItemMeta().getLore().get(1));
    }

    @Test
    void dropTeleportsAndKeepsItem() {
        run("/vortex add home", "/tp 5 80 5", "/vortex get default");
        // Starting from y 80, the drop must carry the player back to the warp at 64.
        assertTrue(run("drop").contains("You teleported to"));
        assertEquals(64, at().getY());
        // Console empties the hand unless the drop is cancelled, so the item still being held
        // shows it was.
        assertEquals(Material.FIREWORK_CHARGE, hand().getType());
    }

    @Test
    void permissionsRefuse() throws Exception {
        // With prisara.use denied, PluginCommand.execute answers with the command's permission
        // message and never runs the executor.
        restart("prisara.use");
        assertTrue(run("/vortex list").contains("You don't have the permission to execute this command."));
        restart("prisara.add");
        // With prisara.use held but prisara.add denied, the plug-in's own refusal is expected.
        assertTrue(run("/vortex add home").contains("You don't have the permission to do this!"));
        assertFalse(run("/vortex list").contains("home"));
    }

    @Test
    void consoleGetsNoReplyAndChangesNothing() throws Exception {
        run("/vortex add home");
        // Lines without a leading slash come from the console sender, which prints every message
        // it gets, so empty output means no reply was sent.
        assertEquals("", run("vortex clear", "vortex add spawn"));
        assertTrue(run("/vortex list").contains("home"));
        assertFalse(config().contains("spawn"));
    }

    @Test
    void warpsSurviveRestartWithYawAndPitchApart() throws Exception {
        // Yaw 45 and pitch -10 differ, so a swap of the two on save or load would fail the checks
        // below.
        run("/tp 1.5 70 -3 45 -10", "/vortex add base home", "/vortex del empty x");
        restart();
        assertFalse(config().contains("empty"));
        run("/vortex go base home");
        assertEquals(1.5, at().getX());
        assertEquals(45, at().getYaw());
        assertEquals(-10, at().getPitch());
        // A malformed group or warp is skipped, and a warp in a world that is not loaded is saved again.
        console.disable();
        // substring(1) drops the opening brace of the saved JSON, so the new entries join the
        // existing groups in one object.
        Files.write(config, ("{\"broken\": 1, \"nether\": {\"name\": \"nether\", \"warps\": {\"bad\": {}, \"portal\": {\"xPos\": 1,"
            + " \"yPos\": 2, \"zPos\": 3, \"pitch\": 0, \"yaw\": 0, \"world\": \"world_nether\", \"name\": \"portal\"}}}, "
            + config().substring(1)).getBytes("UTF-8"));
        enable();
        run("/vortex add spawn");
        assertTrue(config().matches("(?s).*\"world_nether\".*\"home\".*\"spawn\".*"));
    }
}
