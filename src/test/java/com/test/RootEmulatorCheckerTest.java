/*
 * Tests RootEmulatorChecker on Robolectric's device: report runs checkAndReport with output
 * captured through GetFilesCountTest's helpers and returns the text sent to Checker.OnChecked,
 * which is expected to be "true" or "false".
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class RootEmulatorCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String report() {
        return GetFilesCountTest.sent(GetFilesCountTest.printed(() -> new RootEmulatorChecker()
                .checkAndReport(context, "Checker", "", "OnChecked")), "Checker", "OnChecked");
    }

    private void addLightSensor() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The default Robolectric device lists no light sensor, which the checker is expected to
        // treat as a sign on its own; adding one lets the remaining checks decide.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    @Test
    public void reportsTrueOnDeviceWithoutLightSensor() {
        assertEquals("true", report());
    }

    @Test
    public void reportsFalseOnCleanDeviceAndTrueOnEmulatorFingerprintOrTestKeys() {
        addLightSensor();
        assertEquals("false", report());

        // A fingerprint that starts with generic is expected to turn the result back to true on
        // its own.
        ShadowBuild.setFingerprint("generic/sdk/generic:15/release-keys");
        assertEquals("true", report());

        // reset clears the fingerprint first, so only the test-keys tag is left to cause the true
        // result.
        ShadowBuild.reset();
        ShadowBuild.setTags("test-keys");
        assertEquals("true", report());
    }

    @Test
    public void whichThatFindsNoSuIsNoSign() {
        // Overriding runCommand keeps hasWhichSu away from the host's shell; an empty output list
        // must count as su not found.
        RootEmulatorChecker checker = new RootEmulatorChecker() {
            @Override
            public ArrayList<String> runCommand(String[] command) {
                return new ArrayList<>(); // "which su" started and printed nothing
            }
        };
        assertFalse(checker.hasWhichSu());
    }
}
