/*
 * Reads and writes JSON files with Jackson under the app's internal files directory, resolving
 * every file against a root path fixed at construction. Reads can create the file first, and they
 * return null when it is missing or cannot be parsed. Writes create parent directories as needed.
 */
package app.storage;

import android.content.Context;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;

public class JsonFileStore {
    public String rootPath;

    public JsonFileStore(Context context) {
        try {
            // The canonical form resolves symlinks. If that lookup fails, the absolute path is
            // used instead.
            this.rootPath = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            this.rootPath = context.getFilesDir().getAbsolutePath();
        }
    }

    public static boolean nameContains(String part, File dir, String name) {
        return name.contains(part);
    }

    @SneakyThrows
    public <T> T readTyped(String dir, String filename, JavaType type, Boolean create) {
        // dir is not used; the file name is resolved against the root path
        final File file = new File(this.rootPath, filename);

        // With create true, a missing file is made empty. That empty file then fails to parse, so
        // the method returns null rather than a value.
        if (!file.exists() && create) {
            file.createNewFile();
        }

        if (!file.exists()) {
            return null;
        }

        final ObjectMapper mapper = new ObjectMapper();
        T data = null;
        try {
            data = mapper.readValue(file, type);
        } catch (Exception e) {
            // unreadable content yields null
        }

        return data;
    }

    @SneakyThrows
    public <T> T readJson(String dir, String filename, Class<T> valueType, Boolean create) {
        // dir is not used; the file name is resolved against the root path
        final File file = new File(this.rootPath, filename);

        if (!file.exists() && create) {
            file.createNewFile();
        }

        if (!file.exists()) {
            return null;
        }

        final ObjectMapper mapper = new ObjectMapper();
        T data = null;
        try {
            data = mapper.readValue(file, valueType);
        } catch (Exception e) {
            // unreadable content yields null
        }

        return data;
    }

    @SneakyThrows
    public void writeJson(String path, String filename, Object value) {
        // This is plain concatenation, so path needs its leading slash. For example, "/playlist/"
        // with "playlist_7.json" gives <root>/playlist/playlist_7.json.
        final File file = new File(this.rootPath + path, filename);

        if (!file.exists()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }

            file.createNewFile();
        }

        final ObjectMapper mapper = new ObjectMapper();
        // @SneakyThrows rethrows write errors unchecked. The read methods differ: they swallow
        // parse failures.
        mapper.writeValue(file, value);
    }

}
