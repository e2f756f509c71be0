/*
 * Writes the same GBK text to a .text file and a .txt file. It then checks how
 * VpnConfig.getFileContent turns key:value lines into a JSONObject.
 */
package com.info.phoneinfo.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VpnConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesKeyValueLines() throws Exception {
        // The line without a colon is skipped. From brand:mi:x only mi, the part before the second
        // colon, is kept. When model repeats, the last value wins.
        byte[] text = "model:小米\nbrand:mi:x\nno colon\nmodel:红米\n".getBytes("GBK");
        File file = tmp.newFile("phone.text");
        Files.write(file.toPath(), text);
        File other = tmp.newFile("phone.txt");
        Files.write(other.toPath(), text);

        JSONObject json = new VpnConfig().getFileContent(file);

        // Only two keys remain, model and brand.
        assertEquals(2, json.length());
        assertEquals("红米", json.getString("model"));
        assertEquals("mi", json.getString("brand"));
        // The .txt file yields an empty object even though its bytes are identical.
        assertEquals(0, new VpnConfig().getFileContent(other).length());
    }
}
