/*
 * Decides whether the app runs on an emulator or a rooted device, and reports the verdict to a
 * Unity game object as the string "true" or "false". checkAndReport chains the checks: missing
 * hardware (Bluetooth name, light sensor), build properties, CPU vendor, QEMU device nodes, su
 * binaries, test-keys tags, a Superuser package, busybox and a write to /data. The process-based
 * checks share runCommand, and the /data check relies on writeTextFile and readTextFile. Each
 * check catches its own exceptions and returns a fixed answer instead of throwing.
 */
package com.test;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootEmulatorChecker {
    /**
     * Existence of either node makes hasQemuDevice return true.
     */
    private String[] qemuDevicePaths = new String[]{
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };
    private String message;

    public void checkAndReport(Context context, String obj,String whdir, String method)
    {
        // The conditions short-circuit, so evaluation stops at the first check that returns true;
        // the later checks, including starting processes and writing to /data, run only when every
        // earlier one returned false.
        if(lacksBluetoothName() || lacksLightSensor(context) || isEmulatorBuild() || hasIntelOrAmdCpu() ||
                hasQemuDevice() ||hasSuBinary() || hasWhichSu() || hasTestKeys() || hasSuperuserApk() ||  hasBusybox() || hasSuWriteAccess())
        {
            UnityPlayer.UnitySendMessage(obj,method, "true");	//unity中接收名字的gameobject
        }else {
            UnityPlayer.UnitySendMessage(obj,method, "false");	//unity中接收名字的gameobject
        }
    }

    /**
     * 检测到蓝牙名称，说明不是模拟器
     */
    public boolean hasBluetoothName() {
        try {
            // A missing adapter, a null or empty name, or any exception all give false.
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            if (myDevice == null) {
                return false;
            }
            String name = myDevice.getName();
            if (TextUtils.isEmpty(name))
                return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 检测到无蓝牙名称，说明是模拟器
     */
    public boolean lacksBluetoothName() {
        try {
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            // A device without a Bluetooth adapter counts as an emulator here, but an exception
            // gives false, so a failure never flags the device.
            if (myDevice == null) {
                return true;
            }
            String name = myDevice.getName();
            if (TextUtils.isEmpty(name))
                return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 检测到无光线传感器，则说明是模拟器
     * @param context
     */
    public Boolean lacksLightSensor(Context context) {
        try {
            // A null context or a missing sensor service throws, and the catch returns false
            // rather than flagging the device.
            SensorManager sensorMgr = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor lightSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor == null)
                return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 判断芯片是否是特定的构建信息
     */

    public boolean isEmulatorBuild() {
        try {
            // Most tests are case-sensitive prefix or substring matches; only the fingerprint's
            // "vbox" and "test-keys" tests lower-case first. The brand and the device must both
            // start with "generic" for that clause to hold.
            return android.os.Build.FINGERPRINT.startsWith("generic")
                    || android.os.Build.FINGERPRINT.toLowerCase().contains("vbox")
                    || android.os.Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || android.os.Build.MODEL.contains("google_sdk")
                    || android.os.Build.MODEL.contains("Emulator")
                    || android.os.Build.MODEL.contains("Android SDK built for x86")
                    || android.os.Build.MANUFACTURER.contains("Genymotion")
                    || (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(android.os.Build.PRODUCT);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据cpu的制造商判断是否模拟器
     */

    public boolean  hasIntelOrAmdCpu() {
        try {

            String cpuInfo = readCpuInfo();
            // readCpuInfo lower-cases its output, so "GenuineIntel" matches "intel"; a failed read
            // returns "", which matches nothing and gives false.
            return cpuInfo.contains("intel") || cpuInfo.contains("amd");
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 读取cpu信息
     */
    public String readCpuInfo() {
        String result = "";
        try {
            // Output lines are appended without separators, so the result is one lower-cased
            // string; any failure leaves it empty.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            process.destroy();
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 判断是否存在QEmu状态的设备。 使用的方法是运行检查QEmu中的设备是否存在
     *
     * @return true 通过判断具有特定Qemu设备
     *
     */

    public boolean hasQemuDevice() {
        try {
            // Returns on the first path that exists.
            for (int i = 0; i < qemuDevicePaths.length; i++) {
                File qemuFile = new File(qemuDevicePaths[i]);
                if (qemuFile.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 监测有无SU文件，无则说明手机未获取管理员权限
     */

    public boolean hasSuBinary() {
        try {
            // Each directory is joined with "su", and the first file that exists returns true.
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/",
                    "/sbin/", "/vendor/bin/"};
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 测试Runtime执行程序
     */

    public boolean hasWhichSu() {
        // runCommand returns null when the process cannot be started, and no lines when "which"
        // finds no su; only a printed su path counts.
        ArrayList<String> suPaths = runCommand(new String[]{"/system/xbin/which", "su"});
        if (suPaths != null && !suPaths.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Collects every line the command prints on standard output. Returns null only when the
     * process cannot be started; a read error is printed and the lines read so far are kept, so
     * callers must tell null apart from an empty list.
     */
    public ArrayList<String> runCommand(String[] command) {
        ArrayList<String> execResult = new ArrayList<String>();
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader inputStream = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String read;
            try {
                while ((read = inputStream.readLine()) != null) {
                    execResult.add(read);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Ends the process and closes its streams.
            process.destroy();
        } catch (Exception e) {
            return null;
        }
        return execResult;
    }

    /**
     * Checks whether the build has testing keys.
     */
    public boolean hasTestKeys() {
        // Build.TAGS may be null, hence the guard before contains.
        String buildTags = android.os.Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }
    /**
     * Checks if has superuser apk.
     * @return true if device has superuser apk
     */
    public boolean hasSuperuserApk() {
        try {
            // Only this one fixed path is checked.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    public synchronized boolean hasBusybox() {
        try {
            boolean hasBB = false;
            String[] busybox = new String[]{"busybox", "df"};
            // This is true whenever "busybox" can be started, whatever it prints.
            ArrayList<String> result = runCommand(busybox);
            if (result != null) {
                hasBB = true;
            }
            return hasBB;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Comprueba si se puede escribir y volver a leer un fichero en /data.
     */

    public synchronized boolean hasSuWriteAccess(){
        // Writes "test_ok" to /data/su_test and reads it back; only an exact match sets true.
        // writeTextFile's return value is not checked, so the read-back alone decides.
        boolean hasRoot = false;
        try {
            String filePath = "/data/su_test";
            writeTextFile(filePath, "test_ok");
            String strForCompare = readTextFile(filePath);
            if ("test_ok".equals(strForCompare)) {
                hasRoot = true;
            }
            return hasRoot;
        } catch (Exception e) {

        }
        return hasRoot;
    }

    /**
     * Writes the string's bytes in the platform default charset, replacing any existing file; if
     * opening or writing fails, it prints the stack trace and returns false.
     */
    public Boolean writeTextFile(String filePath, String s) {
        try {
            FileOutputStream fout = new FileOutputStream(
                    filePath);
            fout.write(s.getBytes());
            fout.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 读取文本文件内容
     * @param filename
     */
    public String readTextFile(String filename) {
        // Stays null when the file cannot be opened or read, and hasSuWriteAccess's equals
        // comparison treats that as no match.
        String res = null;
        try {
            File file = new File(filename);
            FileInputStream fin = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read returns -1 at end of stream, so the loop copies chunks of up to 1024 bytes
            // until then; the bytes are then decoded with the platform default charset.
            while ((len = fin.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            fin.close();
            res = new String(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
