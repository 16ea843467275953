/*
 * Tracks a per-package trial counter stored as text through FileIo, and reads the allowed number
 * of trials from the logged-in account's config. Increasing the counter reads it, adds one, writes
 * it back and returns the new value.
 */
package com.ly.tool.net;

import com.ly.tool.util.AccountUtil;

import java.util.Objects;

public class FreeRecordUtils {
    public static int getFreeTrials() {
        // requireNonNull throws NullPointerException when there is no login data; a missing
        // "free_trials" key gives 0.
        return Objects.requireNonNull(AccountUtil.getLoginData()).getConfigInt("free_trials", 0);
    }

    public static int getUserTrialCount(String packageName, String fileName) {
        String useNumber = FileIo.readTxtFile(FileIo.getUseNumberFile(packageName, fileName));
        int number;
        try {
            // Empty or unparseable content, such as that of a newly created file, counts as 0
            // trials.
            number = Integer.parseInt(useNumber);
        } catch (Exception e) {
            number = 0;
            e.printStackTrace();
        }
        return number;
    }

    public static int increaseUserTrialCount(String packageName, String filename) {
        int useNumber = getUserTrialCount(packageName, filename);
        useNumber++;
        FileIo.useNumberWriteFile(packageName, filename, useNumber + "");
        return useNumber;
    }
}
