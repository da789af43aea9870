/*
 * Checks a device for signs of root access and publishes the outcome as a Base64 string.
 * initDiagnostics asks the feature-flag executor whether the check is enabled. If it is, a
 * background task on the IO dispatcher calls performDiagnostics, which runs seven Diagnostic
 * checks in a fixed order and appends an overall verdict. The task then encodes that list with
 * DiagnosticDataToBase64StringMapper. The only shared state is resultsBase64Representation, which
 * goes from "Disabled" to "Not completed" to the encoded string or "Error", and
 * getDiagnosticsResultBase64Representation returns it at any moment.
 */
package com.renretix.infosec.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import kotlinx.coroutines.Job

internal class InfosecImpl(
    context: Context,
    fileUtils: FileUtils,
    zipUtils: ZipUtils,
    private val fwfExecutor: FwfExecutor,
) : Infosec(context) {

    /**
     * Treats the device as an emulator when Build.PRODUCT starts with "sdk_", equals "sdk" or
     * "google_sdk", or when ANDROID_ID is null; the ANDROID_ID value is used only for that null
     * test.
     */
    @SuppressLint("HardwareIds")
    private fun isEmulator(context: Context) = (
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            ).run {
            Build.PRODUCT?.startsWith("sdk_") == true ||
            "sdk" == Build.PRODUCT ||
            "google_sdk" == Build.PRODUCT || this == null
    }

    /**
     * Reports root only on a device judged not to be an emulator whose Build.TAGS contains
     * "test-keys"; an emulator with test keys yields false.
     */
    private val isNotEmulatorButContainsTestKeys = Diagnostic(
        key = "phisical_device_with_test_keys",
        procedure = { diagnostic ->
            val isEmulator = isEmulator(context)
            val containsTestKeys = Build.TAGS.contains("test-keys")
            DiagnosticResult(diagnostic.key, rootDetected = !isEmulator && containsTestKeys)
        }
    )

    private val containsSuExecutables = Diagnostic(
        key = "su_executables_detected",
        procedure = { diagnostic ->
            val detectedFiles = listOf(
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/system/su",
                "/system/bin/.ext/.su",
                "/system/usr/we-need-root/su-backup",
                "/system/xbin/mu",
            ).filter {
                // Paths that fileUtils reports as existing are kept in list order and become
                // extraInfo; an empty list means no root signal.
                fileUtils.exists(it)
            }

            DiagnosticResult(
                diagnostic.key,
                rootDetected = detectedFiles.isNotEmpty(),
                extraInfo = detectedFiles
            )
        }
    )

    private val hasModifiedPermissionsOnFilesystem = Diagnostic(
        key = "file_system_permissions_modified",
        procedure = { diagnostic ->
            val detectedPermissionChangeInFiles = listOf(
                "/data",
                "/",
                "/system",
                "/system/bin",
                "/system/sbin",
                "/system/xbin",
                "/vendor/bin",
                "/sys",
                "/sbin",
                "/etc",
                "/proc",
                "/dev"
            ).filter {
                // A directory counts when fileUtils reports it writable, and a single hit is
                // enough to set rootDetected.
                fileUtils.canWrite(it)
            }


            DiagnosticResult(
                diagnostic.key,
                rootDetected = detectedPermissionChangeInFiles.isNotEmpty(),
                extraInfo = detectedPermissionChangeInFiles
            )
        }
    )

    private val hasSuApksInstalled = Diagnostic(
        key = "su_apks_detected",
        procedure = { diagnostic ->
            val foundApks = mutableSetOf<String>()
            val superUserApks = listOf(
                "com.noshufou.android.su",
                "com.thirdparty.superuser",
                "eu.chainfire.supersu",
                "com.koushikdutta.superuser",
                "com.zachspong.temprootremovejb",
                "com.ramdroid.appquarantine"
            )

            val pm: PackageManager = context.packageManager
            val packages = pm.getInstalledApplications(0)
            packages.map { it.packageName }.intersect(
                superUserApks
            ).forEach {
                // Only exact package-name matches from the set intersection are added here.
                foundApks.add(it)
            }

            // Any package published under the eu.chainfire namespace is reported under one wildcard entry
            for (pack in packages) {
                val p = pack.packageName
                // The break adds the wildcard at most once. With eu.chainfire.supersu installed,
                // foundApks ends up holding both "eu.chainfire.supersu" and "eu.chainfire.*".
                if (p.startsWith("eu.chainfire.")) {
                    foundApks.add("eu.chainfire.*")
                    break
                }
            }

            DiagnosticResult(
                diagnostic.key,
                rootDetected = foundApks.isNotEmpty(),
                extraInfo = foundApks.map { it }
            )
        }
    )

    private val isBusyboxAvailable = Diagnostic(
        key = "bussybox_available",
        procedure = { diagnostic ->
            DiagnosticResult(
                diagnostic.key,
                rootDetected = try {
                    // If exec or the read throws, for instance because busybox is not on the path,
                    // the result is false; a process that starts counts as true whatever it
                    // prints.
                    val process = Runtime.getRuntime().exec("busybox df")
                    val stdInput =
                        process.inputStream.bufferedReader()
                    try {
                        // The output is read to the end first, and the finally block stops the
                        // process even if reading throws.
                        stdInput.use { it.readLines() }
                    } finally {
                        process.destroy()
                    }
                    true
                } catch (e: Exception) {
                    false
                }
            )
        }
    )

    private val isCyanogenmodSuActivityPresent = Diagnostic(
        key = "cyanogenmod_su_activity_detected",
        procedure = { diagnostic ->
            DiagnosticResult(
                diagnostic.key,
                try {
                    val pi = context.packageManager.getPackageInfo("com.android.settings", PackageManager.GET_ACTIVITIES)
                    var hasSu = false
                    val activities = pi.activities
                    for (activity in activities) {
                        // Only an exact match on the activity name counts, and the loop stops at
                        // the first hit.
                        if ("cyanogenmod.superuser" == activity.name) {
                            hasSu = true
                            break
                        }
                    }
                    hasSu
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing com.android.settings package counts as no detection.
                    e.printStackTrace()
                    false
                }
            )
        }
    )

    /**
     * Reports root when containsFileNameMatchingPattern finds no entry ending in ".pem" inside
     * /etc/security/otacerts.zip, so the result is the inverse of that check.
     */
    private val otaCertsMissing = Diagnostic(
        key = "ota_certs_missing",
        procedure = { diagnostic ->
            val containsReleaseKeys = zipUtils.containsFileNameMatchingPattern(
                "/etc/security/otacerts.zip",
                ".*\\.pem$"
            )

            DiagnosticResult(
                diagnostic.key,
                rootDetected = !containsReleaseKeys
            )
        }
    )

    /**
     * One row per check; extraInfo holds matched paths or package names and stays empty for checks
     * that collect none.
     */
    data class DiagnosticResult(
        val diagnosticName: String,
        val rootDetected: Boolean,
        val extraInfo: List<String> = emptyList()
    )

    /**
     * Pairs a key with its check. The lambda runs only on invoke, so building the seven properties
     * when InfosecImpl is created does no file, package or process work.
     */
    class Diagnostic(
        val key: String,
        val procedure: (Diagnostic) -> DiagnosticResult
    ) {
        // Runs the procedure on this Diagnostic, so each procedure can read its own key.
        operator fun invoke() = procedure(this)
    }

    /**
     * Runs every check synchronously on the calling thread in the order shown. Callers get seven
     * results followed by an "overall_device_is_rooted" entry, which is true if any check reported
     * root and false otherwise.
     */
    internal fun performDiagnostics(): List<DiagnosticResult> {
        var isRooted = false
        return buildList {
            listOf<Diagnostic>(
                isNotEmulatorButContainsTestKeys,
                containsSuExecutables,
                hasModifiedPermissionsOnFilesystem,
                hasSuApksInstalled,
                isBusyboxAvailable,
                isCyanogenmodSuActivityPresent,
                otaCertsMissing
            ).forEach {
                // apply keeps the result as receiver, so add(this) appends the result itself after
                // its flag has been folded into isRooted.
                it().apply {
                    if (rootDetected) {
                        isRooted = true
                    }
                    add(this)
                }
            }

            add(DiagnosticResult(diagnosticName = "overall_device_is_rooted", rootDetected = isRooted))
        }
    }

    @VisibleForTesting
    var diagnosticJob: Job? = null
        private set
    /**
     * Volatile because the IO task writes this value while other threads read it through the
     * getter.
     */
    @Volatile
    private var resultsBase64Representation = "Disabled"

    override fun getDiagnosticsResultBase64Representation(): String {
        return resultsBase64Representation
    }

    override fun initDiagnostics() {
        // Every state change happens inside this callback, so the value stays at its initial
        // "Disabled" until the callback runs.
        fwfExecutor.getFeature(InfosecFwfFlags.FLAG_PERFORM_ROOT_DIAGNOSIS.key, false, true, true) { fwfResult ->
            if (fwfResult.isEnabled) {
                // Set before launching, so readers see "Not completed" until the task stores its
                // result.
                resultsBase64Representation = "Not completed"
                diagnosticJob = launchTask(dispatcherType = DispatcherType.IO) {
                    val diagnosticResults = performDiagnostics()
                    // Only encoding failures become "Error"; the diagnostics themselves run
                    // outside this try.
                    val base64String = try {
                        DiagnosticDataToBase64StringMapper(DiagnosticDataToBase64StringMapper.v1)
                            .encodeDiagnosticsToBase64String(diagnosticResults)
                    } catch (e: Exception) {
                        "Error"
                    }
                    resultsBase64Representation = base64String
                }
            } else {
                // A disabled flag resets the value even if an earlier run had stored a result.
                resultsBase64Representation = "Disabled"
            }
        }
    }
}
