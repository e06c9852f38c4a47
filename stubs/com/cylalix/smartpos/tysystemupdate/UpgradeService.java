package com.cylalix.smartpos.tysystemupdate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Stand-in for the system update service (com.cylalix.smartpos.tysystemupdate.UpgradeService): it
 * checks that the package is an OTA zip (an update binary or a payload inside) and schedules it for
 * the next boot into recovery; a package that fails the check is refused.
 */
public class UpgradeService extends IUpgradeService.Stub {

    public static final String PACKAGE = "com.cylalix.smartpos.tysystemupdate";
    public static final String CLASS = "com.cylalix.smartpos.tysystemupdate.UpgradeService";

    public final List<String> scheduled = new ArrayList<>();
    public final List<String> refused = new ArrayList<>();

    @Override
    public void upgradeAndroidOS(String packPath) {
        try (ZipFile zip = new ZipFile(new File(packPath))) {
            if (zip.getEntry("META-INF/com/google/android/update-binary") != null || zip.getEntry("payload.bin") != null) {
                scheduled.add(packPath);
                return;
            }
        } catch (IOException e) {
            // not a zip: refused below
        }
        refused.add(packPath);
    }
}
