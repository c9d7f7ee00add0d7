// Stand-in for Minecraft's Component: a key translated by assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public interface Component {
    String getString();

    static Component m_237115_(String key) {
        return () -> {
            // Reads only en_us.json, on every call, unlike Minecraft, which uses the loaded
            // language.
            String lang = "assets/" + key.split("\\.")[0] + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(lang)) {
                JsonElement text = in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get(key);
                return text == null ? key : text.getAsString();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
