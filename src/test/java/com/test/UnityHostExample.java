package com.test;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does what a Unity script does through AndroidJavaObject, on Robolectric's device.
 * What the game would receive is printed by the UnityPlayer stand-in. Run it with
 * {@code mvn -q test -Dtest=UnityHostExample -Ddir=FOLDER}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * This asserts nothing; its printed output is only for reading.
     */
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // Without -Ddir, dir is null and is passed on as it is.
        String dir = System.getProperty("dir");
        GetFilesCount files = new GetFilesCount();
        RootEmulatorChecker checker = new RootEmulatorChecker();
        files.Simple();
        files.GetDirectoryFileNames(context, "FileList", dir, "OnFileNames");
        checker.checkAndReport(context, "Checker", dir, "OnChecked");
    }
}
