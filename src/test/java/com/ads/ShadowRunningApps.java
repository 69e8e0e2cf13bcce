/*
 * Lets tests set up running apps and the memory each holds: run() installs a package and adds one
 * process, runProcess() adds more, each recording its kB by pid in PSS_KB, and
 * getProcessMemoryInfo() reads those values back. killBackgroundProcesses() trims the shadow's
 * process list, so later reads of running processes leave the package out.
 */
package com.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The host's ActivityManager for the tests, over Robolectric's: it reports the memory each running
 * process holds (set by pid), and stopping a package's background processes ends them, as a device does.
 */
@Implements(ActivityManager.class)
public class ShadowRunningApps extends ShadowActivityManager {
    /**
     * Static so the static run() and runProcess() can fill it for the shadow instance to read;
     * maps pid to kB.
     */
    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] memory = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            // One entry per pid in the same order; only otherPss is set, and an unknown pid gets
            // 0.
            memory[i] = new Debug.MemoryInfo();
            memory[i].otherPss = PSS_KB.getOrDefault(pids[i], 0);
        }
        return memory;
    }

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        // super keeps Robolectric's own handling of the call before the list is trimmed.
        super.killBackgroundProcesses(packageName);
        List<RunningAppProcessInfo> left = new ArrayList<>(getRunningAppProcesses());
        // Every process whose package list names the package is removed.
        left.removeIf(process -> Arrays.asList(process.pkgList).contains(packageName));
        setProcesses(left);
    }

    /** pkg installed (labelled label, a system app or not) and running a process pid of importance, holding kB. */
    static void run(String pkg, String label, boolean system, int pid, int importance, int kB) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        runProcess(pkg, pid, importance, kB);
    }

    /** One more process of pkg. */
    static void runProcess(String pkg, int pid, int importance, int kB) {
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // A copy of the current list gets the new process and is set back, so earlier processes
        // stay.
        List<RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, pid, new String[] {pkg});
        process.importance = importance;
        processes.add(process);
        shadowOf(am).setProcesses(processes);
        PSS_KB.put(pid, kB);
    }
}
