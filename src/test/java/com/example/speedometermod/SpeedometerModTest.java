/*
 * Drives the mod end to end through the stub client: each start writes or removes the config file,
 * runs class_310.main with a velocity, captures what the stub draw context prints, and checks the
 * HUD text, its coordinates and the file saved back. All tests share one config path and the
 * client's static state, so order matters: the first test is pinned to see the no-file case, and
 * later expectations depend on values left by earlier starts.
 */
package com.example.speedometermod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_310;
import org.junit.jupiter.api.*;

// Each start is one game start in this JVM: position and unit carry over, listeners add up.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SpeedometerModTest {
    /**
     * Relative, so it resolves against the working directory; every start reads and writes this
     * one file.
     */
    static final Path CONFIG = Path.of("config/speedometermod.json");
    /**
     * Blocks per tick, and only x and z count toward the shown speed: sqrt(0.2² + 0.15²) = 0.25,
     * times 20 ticks a second gives 5.0 b/s, or 18.0 km/h.
     */
    static final String[] MOVING = {"0.2", "-0.5", "0.15"};

    static String start(String config, String... velocity) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first makes a null config mean no file at all, the first-run case.
        Files.deleteIfExists(CONFIG);
        if (config != null) Files.writeString(CONFIG, config);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            class_310.main(velocity);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    @Test
    @Order(1)
    void firstRunWritesDefaultsAndShowsBlocksPerSecond() throws Exception {
        String out = start(null, MOVING);
        assertTrue(out.contains("Default config saved"), out);
        // The 9-character label is 54 px wide in the 427 px window: (427 - 54) / 2 = 186.5,
        // rounded down to 186.
        assertTrue(out.contains("\"[5.0 b/s]\" at x 186, y 178"), out);
        JsonObject json = saved();
        assertEquals("bottom_center", json.get("position").getAsString());
        assertEquals("b/s", json.get("unit").getAsString());
        assertTrue(json.has("_comment_position") && json.has("_comment_unit"));
    }

    @Test
    void showsKilometresPerHour() throws Exception {
        String out = start("{\"position\":\"bottom_center\",\"unit\":\"km/h\"}", MOVING);
        // The 11-character label is 66 px wide: (427 - 66) / 2 = 180.5, giving 180.
        assertTrue(out.contains("\"[18.0 km/h]\" at x 180, y 178"), out);
    }

    @Test
    void eachPositionLandsWhereConfigured() throws Exception {
        String[][] places = {{"top_left", "5, y 5"}, {"top_right", "368, y 5"}, {"top_center", "186, y 20"},
            {"bottom_left", "5, y 225"}, {"bottom_right", "368, y 225"}, {"bottom_center", "186, y 178"}};
        for (String[] place : places) {
            String out = start("{\"position\":\"" + place[0] + "\",\"unit\":\"b/s\"}", MOVING);
            assertTrue(out.contains("\"[5.0 b/s]\" at x " + place[1]), place[0] + ": " + out);
        }
    }

    @Test
    void nothingDrawnWithoutPlayerOrWorld() throws Exception {
        // With no velocity arguments, player and world stay null, so no HUD line is printed.
        assertFalse(start("{\"position\":\"top_left\",\"unit\":\"b/s\"}").contains("HUD:"));
    }

    @Test
    void wrongOrMissingKeysAreRepairedAndValidFileLeftAlone() throws Exception {
        String valid = "{\"position\":\"top_left\",\"unit\":\"km/h\",\"note\":1}";
        start(valid, MOVING);
        // A valid file is not rewritten: the extra key and the exact text survive.
        assertEquals(valid, Files.readString(CONFIG));
        // The miscased position and the missing unit fall back to the previous start's top_left
        // and km/h, which are then written back with the unknown key kept.
        assertTrue(start("{\"position\":\"TOP_RIGHT\",\"note\":1}", MOVING).contains("at x 5, y 5"));
        JsonObject json = saved();
        assertEquals("top_left", json.get("position").getAsString());
        assertEquals("km/h", json.get("unit").getAsString());
        assertEquals(1, json.get("note").getAsInt());
    }

    @Test
    void unreadableFileIsReplacedByDefaults() throws Exception {
        // Broken JSON, a non-object root and a unit that is not a string; each should leave a
        // rewritten defaults file with the comment keys.
        for (String bad : new String[] {"{", "[]", "{\"position\":\"top_right\",\"unit\":{}}"}) {
            start(bad, MOVING);
            assertTrue(saved().has("_comment_unit"), bad);
        }
        // A position read before the failure is kept
        assertEquals("top_right", saved().get("position").getAsString());
    }
}
