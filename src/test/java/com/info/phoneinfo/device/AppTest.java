/*
 * Installs one user package and one FLAG_SYSTEM package into Robolectric's package manager. It
 * then checks that App.getAllApps returns only the user package and that App.toString describes
 * it. pkg sets the label through nonLocalizedLabel, so it reads back without any string resources.
 */
package com.info.phoneinfo.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static PackageInfo pkg(String name, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // A fixed version name that toString must show; versionCode is left at 0.
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        // The flags decide whether the package counts as a system app.
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void listsInstalledNonSystemApps() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(pkg("com.example.game", "Game", 0));
        shadowOf(context.getPackageManager()).installPackage(pkg("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM));
        App app = new App(context);

        List<String> names = new ArrayList<>();
        for (PackageInfo info : app.getAllApps(context)) {
            names.add(info.packageName);
        }
        assertTrue(names.contains("com.example.game"));
        assertFalse(names.contains("com.android.settings"));
        // The leading space, the field order and the separators must match the toString output
        // exactly.
        assertTrue(app.toString().contains(" name: com.example.game, label: Game, versionCode: 0, versionName: 1.2"));
    }
}
