/*
 * Checks StorageUtils against the app files directory. extractAssetFile must copy the bundled
 * plugin asset into obvadex_sdk/<CONFIG_VERSION>, replacing a file already there. getValidConfig
 * must accept a config written by writeConfig only when its version is above CONFIG_VERSION and
 * its md5 matches the plugin bytes. An md5 mismatch must also remove the plugin file.
 */
package com.obvadex.ad.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obvadex.ad.ConfigKeys;
import com.obvadex.ad.config.SdkBuildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Properties;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void extractsTheAssetIntoTheVersionedSdkFolder() throws Exception {
        // The path expected for the current CONFIG_VERSION.
        File expected = new File(app.getFilesDir(), "obvadex_sdk/" + SdkBuildInfo.CONFIG_VERSION + "/obvadex_plugin.bin");
        expected.getParentFile().mkdirs();
        // 长度不对的旧文件要换掉
        Files.write(expected.toPath(), "stale".getBytes(StandardCharsets.UTF_8));

        File file = StorageUtils.extractAssetFile(app);

        assertEquals(expected, file);
        byte[] asset = Okio.buffer(Okio.source(app.getAssets().open("obvadex/obvadex_plugin.bin"))).readByteArray();
        // The file must equal the asset byte for byte, which shows the stale content was
        // overwritten.
        assertArrayEquals(asset, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void newerCachedConfigCountsOnlyWithAMatchingMd5() throws Exception {
        int newer = SdkBuildInfo.CONFIG_VERSION + 1;
        // The plugin path for a version one above the build's.
        File plugin = StorageUtils.getVersionedFile(app, newer);
        byte[] bytes = "newer plugin".getBytes(StandardCharsets.UTF_8);
        Files.write(plugin.toPath(), bytes);
        // Lowercase hex MD5, padded to 32 digits because BigInteger drops leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));

        writeConfig(SdkBuildInfo.CONFIG_VERSION, plugin, md5);
        // The same version as the build does not count as newer, so the config is rejected even
        // with a matching md5.
        assertNull(StorageUtils.getValidConfig(app));
        writeConfig(newer, plugin, md5);
        // A newer version with the matching md5 is accepted.
        assertEquals(newer, StorageUtils.getValidConfig(app).version);
        writeConfig(newer, plugin, "0123456789abcdef0123456789abcdef");
        // A wrong 32-digit md5 is rejected.
        assertNull(StorageUtils.getValidConfig(app));
        // Rejecting on an md5 mismatch also deletes the cached plugin.
        assertFalse(plugin.exists());
    }

    private void writeConfig(int version, File plugin, String md5) throws Exception {
        Properties props = new Properties();
        props.setProperty(ConfigKeys.KEY_VERSION, String.valueOf(version));
        props.setProperty(ConfigKeys.KEY_PATH, plugin.getPath());
        props.setProperty(ConfigKeys.KEY_MD5, md5);
        // Writes the config file under the SDK root, replacing whatever the previous call wrote.
        try (FileOutputStream out = new FileOutputStream(new File(StorageUtils.getSdkRootDir(app), ConfigKeys.CONFIG_FILE_NAME))) {
            // With a null comment, Properties still writes its timestamp line.
            props.store(out, null);
        }
    }
}
