/*
 * Reads a GBK-encoded "phone.text" file from the external storage root and turns its "key:value"
 * lines into a JSON object.
 */
package com.info.phoneinfo.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class VpnConfig {

    public void getInput() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "phone.text";
        getFileContent(new File(path));

    }

    /**
     * 读取指定 .text 文件中 "键:值" 形式的各行
     *
     * @param file 指定绝对路径下的内容
     */
    protected JSONObject getFileContent(File file) {

        // Stays empty for a directory or for a file name not ending in .text. Those inputs return
        // {} without opening anything.
        JSONObject jsonObject = new JSONObject();
        // 用来保存读取到的文件内容
        if (file.isDirectory()) {
        } else {
            if (file.getName().endsWith(".text")) { // 判断文件名是否以.text结尾
                InputStreamReader isr = null;
                BufferedReader br = null;
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    isr = new InputStreamReader(in, "GBK");
                    br = new BufferedReader(isr);
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // Only the first two pieces are kept. "model:A1" gives model=A1, and so
                        // does "model:A1:B". "model:" splits into one piece and is skipped. A
                        // repeated key keeps the value from the later line.
                        String[] split = line.split(":");
                        if (split.length >= 2) {
                            jsonObject.put(split[0], split[1]);
                        }
                    }
                    in.close();
                } catch (IOException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }
}
