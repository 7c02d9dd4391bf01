/*
 * Removes stale per-version folders: old system folders and their logs, old config folders, aged
 * log folders and, when client version management is on, old client installations and the Java
 * runtimes they no longer reference. cleanupCodeWithMeCaches runs these steps in a fixed order.
 * removeOldSystemFolders returns the versions whose system folder survived, and both
 * removeOldConfigFolders and removeOldInstallations consult that set. removeOldInstallations in
 * turn returns the runtimes that kept installations point to, and removeOldJavaRuntimes spares
 * them. Age is judged by the last-modified times of a folder and its direct children against a
 * border date, every deletion goes through removeFolder, and literal text comes from a table
 * decoded on demand by decode().
 */
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Version
import com.intellij.openapi.util.io.FileSystemUtil
import com.intellij.openapi.util.io.FileUtil
import com.intellij.remoteDev.downloader.JetBrainsClientDownloaderConfigurationProvider
import com.intellij.util.io.basicAttributesIfExists
import com.jetbrains.codeWithMe.model.ReflectionLookup
import java.lang.management.ManagementFactory
import java.lang.reflect.InvocationTargetException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.io.path.deleteIfExists
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

object CodeWithMeCleanup {
    /**
     * Passed truncated to Int as the key of the decode calls for the property initializers, and
     * passed whole as a Long to ReflectionLookup.resolveMethod.
     */
    private const val INIT_KEY = 24721564250433L

    // encoded string table, unpacked once; entries are decoded on first use by decode()
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(78).also { table ->
        val count = unpackChunks("", 20, 81, table, 0)
        // The second call starts at the index the first call returned, so both chunk sets fill the
        // 78-slot table back to back.
        unpackChunks("", 16, 54, table, count)
    }
    /**
     * Parallel cache indexed by the same slot as encodedStrings; a slot stays null until decode
     * first computes it.
     */
    private val decodedStrings = arrayOfNulls<String>(78)

    private val JbrNamePrefix = decode(-267508999, -267488537, INIT_KEY.toInt())
    /**
     * Depth limit for the walkFileTree that removeOldInstallations runs over each kept
     * installation.
     */
    private const val MaxJbrFindDepth = 6

    /**
     * Used as folder-name prefixes. The system and config steps list entries by productName plus a
     * suffix glob and then strip the first prefix that find matches. If one name were a prefix of
     * another, list order would decide which one is stripped.
     */
    private val productNames = listOf(
        decode(-267513870 - -4869, -267513870 - -2600, INIT_KEY.toInt()),
        decode(-267513870 - -4862, 267513870 + 3293, INIT_KEY.toInt()),
        decode(-267513870 - -4863, -267513870 - -10452, INIT_KEY.toInt())
    )
    /**
     * Resolved against the system path by removeOldInstallations, removeOldJavaRuntimes and
     * removeEmptyFolders; a missing folder simply contributes no entries.
     */
    private val installationFolders = listOf(
        decode(-267513870 - -4864, 267513870 - 3461, INIT_KEY.toInt()),
        decode(-267513870 - -4865, -267513870 - -9900, INIT_KEY.toInt()),
        decode(-267513870 - -4874, -267513870 - -14111, INIT_KEY.toInt())
    )

    internal val logger = Logger.getInstance(CodeWithMeCleanup::class.java)
    /**
     * JVM start in epoch milliseconds; removeOldInstallations keeps any installation whose
     * modification time is strictly later than this.
     */
    private val jvmStartTimeMs = ManagementFactory.getRuntimeMXBean().startTime

    // the value is read through a reflectively resolved call
    private val cleanupPeriod: Long = run {
        val arguments = ReflectionLookup.packArgs(
            decode(-267513870 - -4876, 267513870 - 630, INIT_KEY.toInt()),
            decode(-267513870 - -4877, -267513870 - -16350, INIT_KEY.toInt())
        )
        val lookup = ReflectionLookup.resolveMethod(3521596929151348567L, INIT_KEY)
        val value = try {
            lookup.invoke(null, *arguments) as String
        } catch (e: InvocationTargetException) {
            // Rethrows the exception raised inside the invoked method rather than the reflection
            // wrapper, so callers see the real failure.
            throw e.targetException
        }
        value.toLong()
    }

    /**
     * Fetched from the application on every access; when the service is absent it throws, with the
     * class name, its class loader and the current client id in the message.
     */
    private val config: JetBrainsClientDownloaderConfigurationProvider
        get() {
            val key = 38882362990644L.toInt()
            return ApplicationManager.getApplication().getService(JetBrainsClientDownloaderConfigurationProvider::class.java) ?: throw RuntimeException(
                decode(24116880 - (-13617).toChar().code, -24116880 - -(-27687).toChar().code, key) +
                        JetBrainsClientDownloaderConfigurationProvider::class.java.name +
                        decode(24116880 - (-13616).toChar().code, -24116880 - -(-30700).toChar().code, key) +
                        JetBrainsClientDownloaderConfigurationProvider::class.java.classLoader +
                        decode(24116880 - (-13619).toChar().code, -24116880 - -(-16693).toChar().code, key) +
                        ClientId.currentOrNull + ""
            )
        }

    /**
     * Entry point. Any exception from a step is logged with logger.error and not rethrown, but it
     * skips every step after it; for example, a failure while reading config also skips
     * removeEmptyFolders.
     */
    fun cleanupCodeWithMeCaches(systemPath: Path, configPath: Path, baseLogsPath: Path?, currentVersionLogsPath: Path) {
        val key = 116109645226000L.toInt()
        logger.info(
            decode(-500687400 - -(-27125).toChar().code, 500687400 - (-16416).toChar().code, key) + systemPath +
                    decode(-500687400 - -(-27126).toChar().code, -500687400 - -30050, key) + jvmStartTimeMs
        )
        try {
            val keptVersions = removeOldSystemFolders(systemPath, baseLogsPath)
            // Needs keptVersions from the step before: a config whose version still has a system
            // folder is never deleted.
            removeOldConfigFolders(configPath, keptVersions)

            // Receives the current version's logs folder; the method itself works on that folder's
            // parent.
            logsFolderCleanup(currentVersionLogsPath)

            if (config.clientVersionManagementEnabled) {
                // Only kept installations add entries to the returned map, so runtimes referenced
                // by removed installations become eligible for removal in the next call.
                val jbrsToKeep = removeOldInstallations(systemPath, keptVersions)
                removeOldJavaRuntimes(systemPath, jbrsToKeep)
            }

            // Runs last so installation folders emptied by the earlier steps are deleted in the
            // same pass.
            removeEmptyFolders(systemPath)
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Deletes an installation folder only when it is a directory whose stream yields no entry.
     * Each folder has its own try block, so one failure is logged as a warning and the remaining
     * folders are still checked.
     */
    private fun removeEmptyFolders(rootPath: Path) {
        val key = 88885438907529L.toInt()
        for (installationFolder in installationFolders) {
            val folder = rootPath.resolve(installationFolder)
            try {
                if (folder.isDirectory()) {
                    val anythingInDirectory = Files.newDirectoryStream(folder, "").use { it.asSequence().iterator().hasNext() }
                    if (!anythingInDirectory) {
                        folder.deleteIfExists()
                    }
                }
            } catch (e: Exception) {
                logger.warn(decode(1090764540 - (-22649).toChar().code, 1090764540 - 31076, key) + folder, e)
            }
        }
    }

    private fun removeOldJavaRuntimes(rootPath: Path, keptJbrs: Map<Path, String>) {
        val key = 136958237875984L
        // the runtime in use is looked up through a reflectively resolved call
        val jbrInUseArguments = ReflectionLookup.packArgs(decode(320728290 + 8205, -320728290 - 5302, key.toInt()))
        val jbrInUseLookup = ReflectionLookup.resolveMethod(2178951796506973054L, key)
        val jbrInUseText = try {
            // Cast to a nullable String: a null result leaves jbrInUse null, and that null is what
            // the filter closure receives.
            jbrInUseLookup.invoke(null, *jbrInUseArguments) as String?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val jbrInUse: Path? = jbrInUseText?.let { Paths.get(it) }

        // The local list shadows the property of the same name and holds the three folders
        // resolved under rootPath.
        val installationFolders = this.installationFolders.map { rootPath.resolve(it) }
        val jbrFolders = installationFolders.flatMap { installationFolder ->
            installationFolder.listDirectoryEntriesSafe(decode(320728290 + 8198, -320728290 + -(-30502).toChar().code, key.toInt())) ?: emptyList()
        }

        // Computed once, so every runtime in the loop is compared with the same instant.
        val thirtyDaysAgo = Instant.now().minus(30, ChronoUnit.DAYS)

        // the two most recent runtimes are always skipped
        val jbrsToRemove = jbrFolders.asSequence()
            .filter(CodeWithMeCleanupRemoveOldJavaRuntimesClosure(jbrInUse))
            .mapNotNull(CodeWithMeCleanupRemoveOldJavaRuntimesClosure2)
            .sortedWith(CodeWithMeCleanupRemoveOldJavaRuntimesInlinedSortedByDescendingClosure())
            .mapIndexed(CodeWithMeCleanupRemoveOldJavaRuntimesClosure4)
            .drop(2)

        // Each remaining element is a folder paired with a FileTime; a runtime is removed only if
        // it is older than thirty days and absent from keptJbrs.
        for ((folder, modifiedTime) in jbrsToRemove) {
            val modifiedAt = modifiedTime.toInstant()
            // Uses >=, so a runtime modified exactly at the border counts as recent. For example,
            // one modified ten days ago is kept even when no installation references it.
            if (modifiedAt >= thirtyDaysAgo) {
                logger.info(
                    decode(320728290 + 8201, 320728290 + 19209, key.toInt()) + folder.name +
                            decode(320728290 + 8200, -320728290 + -(-32558).toChar().code, key.toInt()) + folder + ""
                )
                continue
            }
            // The match uses Path equality, so a key recorded by the installation walk must be
            // spelled the same way as the path listed here.
            if (keptJbrs.containsKey(folder)) {
                logger.info(
                    decode(320728290 + 8211, -320728290 - 23558, key.toInt()) + folder.name +
                            decode(320728290 + 8210, -320728290 - 25874, key.toInt()) + keptJbrs[folder] +
                            decode(320728290 + 8213, 320728290 + 27420, key.toInt()) + folder + ""
                )
                continue
            }
            logger.info(
                decode(320728290 + 8212, -320728290 + -(-29149).toChar().code, key.toInt()) + folder.name +
                        decode(320728290 + 8207, -320728290 - 14147, key.toInt()) + folder + ""
            )
            // removeFolder logs and swallows its own errors, so one failed deletion does not stop
            // the loop.
            removeFolder(folder)
        }
    }

    /**
     * Lists entries matching each product-name glob inside every installation folder, decides
     * whether each one is kept or deleted, and collects runtimes from the kept ones.
     */
    private fun removeOldInstallations(rootPath: Path, keptSystemsVersions: Set<Version>): Map<Path, String> {
        val key = 36573220575068L.toInt()
        val installationFolders = this.installationFolders.map { rootPath.resolve(it) }
        val folders = installationFolders.flatMap { installationFolder ->
            productNames.flatMap { productName -> installationFolder.listDirectoryEntriesSafe(productName + "") ?: emptyList() }
        }

        val keptJbrs = mutableMapOf<Path, String>()
        for (folder in folders) {
            // The version is the second dash-separated field; for a name "p-1.2-x" that is "1.2".
            // A name without a dash, or with a version that does not parse, is skipped and left
            // untouched.
            val versionText = folder.name.split('-').getOrNull(1) ?: continue
            val thisVer = Version.parseVersion(versionText) ?: continue

            // Falls back to -1 when attributes cannot be read, which is always below
            // jvmStartTimeMs, so such a folder never counts as recently modified.
            val mdate: Long = folder.basicAttributesIfExists()?.lastModifiedTime()?.to(TimeUnit.MILLISECONDS) ?: -1L
            logger.info("$thisVer" + decode(1574019630 + 25230, 1574019630 + (-26035).toChar().code, key) + mdate)

            val keep = if (thisVer in keptSystemsVersions) {
                logger.info(
                    decode(1574019630 + 25233, -1574019630 - 29892, key) + thisVer +
                            decode(1574019630 + 25232, -1574019630 + -(-14494).toChar().code, key) + folder + ""
                )
                true
            } else {
                // Only a strictly later time keeps the folder. With a JVM start of 1000 ms, an
                // mdate of 1000 gives 0 and the folder is removed unless its version is in
                // keptSystemsVersions.
                val mdateComparison = when {
                    mdate < jvmStartTimeMs -> -1
                    mdate == jvmStartTimeMs -> 0
                    else -> +1
                }
                if (mdateComparison > 0) {
                    logger.info(
                        decode(1574019630 + 25219, -1574019630 + -(-31203).toChar().code, key) + thisVer +
                                decode(1574019630 + 25218, -1574019630 + -(-15450).toChar().code, key)
                    )
                    true
                } else {
                    false
                }
            }
            if (keep) {
                // Walks the kept installation with no visit options, so symbolic links are not
                // followed, down to MaxJbrFindDepth levels; the visitor records runtimes into
                // keptJbrs.
                Files.walkFileTree(folder, emptySet(), MaxJbrFindDepth, CodeWithMeCleanupRemoveOldInstallationsClosure1x1(keptJbrs, folder))
            } else {
                logger.info(
                    decode(1574019630 + 25221, -1574019630 + -(-8797).toChar().code, key) + thisVer +
                            decode(1574019630 + 25220, -1574019630 + -(-16786).toChar().code, key) + folder + ""
                )
                removeFolder(folder)
            }
        }
        return keptJbrs
    }

    //returns kept system versions
    private fun removeOldSystemFolders(path: Path, logsPath: Path?): Set<Version> {
        // Each folder name is a product prefix followed by version text; removePrefix leaves only
        // the text passed to Version.parseVersion.
        val key = 35372231600672L.toInt()
        val oldSystemFolders = productNames.flatMap { productName ->
            path.listDirectoryEntriesSafe(productName + decode(-1119075660 - -30485, -1119075660 - -22582, key)) ?: emptyList()
        }
        logger.info(
            decode(-1119075660 - -30484, -1119075660 - -28527, key) + oldSystemFolders.size +
                    decode(-1119075660 - -30487, -1119075660 - -(-17536).toChar().code, key)
        )

        return buildSet {
            for (systemPath in oldSystemFolders) {
                val systemPrefix = productNames.find { systemPath.name.startsWith(it) }
                // Folders with no known prefix or an unparseable version are logged and left in
                // place, and their versions are not added to the result.
                if (systemPrefix == null) {
                    logger.error(
                        decode(-1119075660 - -30486, -1119075660 - -(-21481).toChar().code, key) + systemPath.name +
                                decode(-1119075660 - -30529, -1119075660 - -23482, key) + productNames.joinToString()
                    )
                    continue
                }
                val versionText = systemPath.name.removePrefix(systemPrefix)
                val thisVer = Version.parseVersion(versionText)
                if (thisVer == null) {
                    logger.info(
                        decode(-1119075660 - -30528, -1119075660 - -21302, key) + systemPath.name +
                                decode(-1119075660 - -30531, -1119075660 - -(-30968).toChar().code, key) + systemPath
                    )
                    continue
                }
                // A removed system folder also takes the folder of the same name under logsPath;
                // when logsPath is null, continue skips that second removal.
                if (systemFolderIsTooOld(systemPath, logsPath)) {
                    logger.info(
                        decode(-1119075660 - -30530, 1119075660 - 32646, key) + thisVer +
                                decode(-1119075660 - -30525, 1119075660 - (-29505).toChar().code, key) + systemPath + ""
                    )
                    removeFolder(systemPath)
                    val logsSystemPath = logsPath?.resolve(systemPath.name) ?: continue
                    logger.info(
                        decode(-1119075660 - -30524, 1119075660 - 28110, key) + thisVer +
                                decode(-1119075660 - -30527, 1119075660 - (-17302).toChar().code, key) + logsSystemPath + ""
                    )
                    removeFolder(logsSystemPath)
                } else {
                    logger.info(
                        decode(-1119075660 - -30526, 1119075660 - (-29281).toChar().code, key) + thisVer +
                                decode(-1119075660 - -30537, -1119075660 - -(-31048).toChar().code, key) + systemPath + ""
                    )
                    // Only surviving versions are returned, so configs and installations of a
                    // removed version may be deleted later in the same run.
                    this.add(thisVer)
                }
            }
        }
    }

    /**
     * Groups parseable config folders by major version. In the two highest majors that pass the
     * filter, filterOutLatestConfig spares one folder per major. Every other folder is removed
     * once it is older than fourteen days, unless its version still has a system folder.
     */
    private fun removeOldConfigFolders(path: Path, keptSystemsVersions: Set<Version>) {
        val key = 103483924325951L.toInt()
        val oldConfigFolders = productNames.flatMap { productName ->
            path.listDirectoryEntriesSafe(productName + decode(982238580 + (-3985).toChar().code, 982238580 + (-3864).toChar().code, key)) ?: emptyList()
        }
        logger.info(
            decode(982238580 + (-3988).toChar().code, -982238580 + -(-875).toChar().code, key) + oldConfigFolders.size +
                    decode(982238580 + (-3987).toChar().code, 982238580 + (-5500).toChar().code, key)
        )

        val configFolders = oldConfigFolders.mapNotNull { configPath ->
            val systemPrefix = productNames.find { configPath.name.startsWith(it) } ?: run {
                logger.error(
                    decode(982238580 + (-3982).toChar().code, 982238580 + (-2209).toChar().code, key) + configPath.name +
                            decode(982238580 + (-3981).toChar().code, 982238580 + (-7964).toChar().code, key) + productNames.joinToString()
                )
                return@mapNotNull null
            }
            val versionText = configPath.name.removePrefix(systemPrefix)
            // A config whose version does not parse is dropped from the lists here, so it is never
            // deleted.
            val thisVer = Version.parseVersion(versionText) ?: return@mapNotNull null
            configPath to thisVer
        }.groupBy { (_, version) ->
            version.major
        }

        val latestMajorVerToKeep =
            configFolders.keys.asSequence().filter(CodeWithMeCleanupRemoveOldConfigFoldersTwoLastMajorsClosure).sortedDescending().take(2).toSet()
        logger.info(
            decode(982238580 + (-3984).toChar().code, 982369650 - (-5495).toChar().code, key) + latestMajorVerToKeep +
                    decode(982238580 + (-3983).toChar().code, -982369650 - -(-1182).toChar().code, key)
        )

        configFolders.forEach { (majorVer, folders) ->
            val foldersSpare =
                if (majorVer in latestMajorVerToKeep) filterOutLatestConfig(folders)
                else folders

            foldersSpare.forEach { (config, thisVer) ->
                val oldConfig = configFolderIsTooOld(config)
                if (oldConfig) {
                    // An old config is still kept while its version appears in the system versions
                    // that removeOldSystemFolders kept.
                    if (thisVer in keptSystemsVersions) {
                        logger.info(
                            decode(982238580 + (-3962).toChar().code, 982369650 - (-7002).toChar().code, key) + thisVer +
                                    decode(982238580 + (-3961).toChar().code, -982238580 + -(-4874).toChar().code, key) + config + ""
                        )
                    } else {
                        logger.info(
                            decode(982238580 + (-3964).toChar().code, 982238580 + (-1052).toChar().code, key) + thisVer +
                                    decode(982238580 + (-3963).toChar().code, -982238580 + -(-4961).toChar().code, key) + config + ""
                        )
                        removeFolder(config)
                    }
                } else {
                    logger.info(
                        decode(982238580 + (-3958).toChar().code, 982369650 - (-12034).toChar().code, key) + thisVer +
                                decode(982238580 + (-3957).toChar().code, 982369650 - (-7344).toChar().code, key) + config + ""
                    )
                }
            }
        }
    }

    /**
     * Returns at once if the folder is missing. Errors are logged, never thrown, so callers carry
     * on after a failed deletion.
     */
    private fun removeFolder(folder: Path) {
        val key = 129271802239403L.toInt()
        if (Files.notExists(folder)) return
        try {
            // the folder is first moved aside into a fresh temp folder and deleted from there
            val deleteFolder = FileUtil.createTempDirectory(folder.toFile().parentFile, folder.name, "", false).toPath()
            // REPLACE_EXISTING lets the move overwrite the empty temp directory just created.
            Files.move(folder, deleteFolder, StandardCopyOption.REPLACE_EXISTING)
            FileUtil.delete(deleteFolder)
        } catch (e: Exception) {
            logger.error(decode(1876529190 + 31298, 1876529190 + (-12740).toChar().code, key) + folder, e)
        }
    }

    /**
     * Sorts with the comparator, logs the first element as the one kept, and returns the rest; an
     * empty list gives an empty result.
     */
    private fun filterOutLatestConfig(folders: List<Pair<Path, Version>>): List<Pair<Path, Version>> {
        val key = 98947331487227L.toInt()
        val sorted = folders.sortedWith(CodeWithMeCleanupFilterOutLatestConfigInlinedSortedByDescendingClosure())
        val first = sorted.getOrNull(0)
        if (first != null) {
            logger.info(
                decode(-125040780 + -(-24262).toChar().code, -125040780 + -(-8252).toChar().code, key) + first.second +
                        decode(-125040780 + -(-24261).toChar().code, 125040780 + (-10842).toChar().code, key) + first.second.major +
                        decode(-125040780 + -(-24258).toChar().code, -125040780 + -(-26000).toChar().code, key) + first.first + ""
            )
        }
        return sorted.drop(1)
    }

    /**
     * True only when the folder itself and each direct child were modified more than fourteen days
     * ago; deeper files are not looked at.
     */
    private fun configFolderIsTooOld(path: Path): Boolean {
        val borderDate = Instant.now().minus(14, ChronoUnit.DAYS)
        val allContent = listDirectoryEntriesAndSelf(path)
        return allContent.all { (_, attrs) ->
            isTooOld(attrs, borderDate)
        }
    }

    /**
     * A system folder is old only if it and its logs folder are both fully older than fourteen
     * days. Without a logsPath, the logs are looked for in a subfolder of the system folder.
     */
    private fun systemFolderIsTooOld(path: Path, logsPath: Path?): Boolean {
        val key = 110140453488784L.toInt()
        val borderDate = Instant.now().minus(14, ChronoUnit.DAYS)

        val allContent = listDirectoryEntriesAndSelf(path)
        val logsSystemPath = logsPath?.resolve(path.name)
            ?: path.resolve(decode(312208740 - (-11768).toChar().code, 312208740 - (-30644).toChar().code, key))
        // A missing logs folder yields an empty list, and all on an empty list is true, so absent
        // logs never block removal.
        val allLogs = listDirectoryEntriesAndSelf(logsSystemPath)

        val sysFolderIsOld = allContent.all { (_, attrs) -> isTooOld(attrs, borderDate) }
        if (!sysFolderIsOld) {
            return false
        }
        val logsFolderIsOld = allLogs.all { (_, attrs) -> isTooOld(attrs, borderDate) }
        return logsFolderIsOld
    }

    /**
     * Acts only when the current logs folder name matches the pattern. It then scans every entry
     * of the parent folder, the current one included, and removes each whose own and direct
     * children's modification times are all older than cleanupPeriod days.
     */
    private fun logsFolderCleanup(logsPath: Path) {
        val key = 72169722181475L.toInt()
        logger.info(decode(1386720600 - 18604, 1386720600 - 25098, key) + logsPath)

        val pattern = Pattern.compile(decode(1386720600 - 18603, 1386720600 - 30712, key))
        if (!pattern.matcher(logsPath.fileName.toString()).matches()) return

        val logsSysDir = logsPath.parent
        logger.info(decode(1386720600 - 18606, -1386720600 - -(-25592).toChar().code, key) + logsSysDir)

        val borderDate = Instant.now().minus(cleanupPeriod, ChronoUnit.DAYS)

        // A missing or unreadable parent ends the cleanup quietly.
        val allContent = logsSysDir.listDirectoryEntriesSafe() ?: return
        for (oldContentFolder in allContent) {
            val allFolderContent = listDirectoryEntriesAndSelf(oldContentFolder)
            // One recent entry keeps the whole folder; with cleanupPeriod 7, a folder holding a
            // file written three days ago stays.
            val keep = !allFolderContent.all { (_, attrs) -> isTooOld(attrs, borderDate) }
            if (keep) continue

            logger.info(
                decode(1386720600 - 18605, -1386720600 - -19876, key) + cleanupPeriod +
                        decode(1386720600 - 18608, -1386720600 - -28041, key) + oldContentFolder + ""
            )
            removeFolder(oldContentFolder)
        }
    }

    /**
     * Strictly earlier: a time equal to the expiration does not count as old.
     */
    private fun isTooOld(attributes: BasicFileAttributes, expiration: Instant) =
        attributes.lastModifiedTime().toInstant().compareTo(expiration) < 0

    /**
     * Returns the path itself plus its direct children with their attributes; a missing path or a
     * failed walk gives whatever was collected before the error.
     */
    internal fun listDirectoryEntriesAndSelf(path: Path): List<Pair<Path, BasicFileAttributes>> {
        val entries = mutableListOf<Pair<Path, BasicFileAttributes>>()
        try {
            // Files.find with depth 1 visits the start path at depth 0 and its children at depth
            // 1. The predicate collects each entry as a side effect, count() forces the lazy
            // stream to be fully consumed, and use closes it.
            Files.find(path, 1, { p, attrs -> entries.add(p to attrs); true }).use { it.count() }
        } catch (e: Exception) {
            logger.warn(decode(-267644940 - 29039, 267644940 + 25860, 114181437885775L.toInt()) + path + "", e)
        }
        return entries
    }

    /**
     * Returns null when the path is missing or listing fails; every caller in this object turns
     * null into an empty list or an early return.
     */
    private fun Path.listDirectoryEntriesSafe(glob: String = ""): List<Path>? {
        if (!exists()) return null

        return try {
            listDirectoryEntries(glob)
        } catch (e: Exception) {
            logger.warn(decode(1851232680 - (-31379).toChar().code, 1851232680 - 11179, 85110923141006L.toInt()) + this + "", e)
            null
        }
    }

    internal val Path.seemsLikeLink: Boolean
        get() {
            // Reports false when the attributes cannot be read, not only when the path is a
            // regular entry.
            return FileSystemUtil.getAttributes(toFile())?.isSymLink == true
        }

    /**
     * True only when the folder's name equals the decoded text and the folder itself is a symbolic
     * link.
     */
    internal fun isJbrLink(jbrFolder: Path): Boolean {
        val hasExpectedName = jbrFolder.name == decode(
            1145420730 - (-13570).toChar().code,
            -1145420730 - -(-11166).toChar().code,
            103329468572424L.toInt()
        )
        if (!hasExpectedName) return false

        return jbrFolder.seemsLikeLink
    }

    // splits the packed data into length-prefixed chunks and unmasks each of them into the table
    private fun unpackChunks(data: String, firstLength: Int, chunkKey: Int, table: Array<String?>, start: Int): Int {
        // The first chunk's length is given; each later chunk is preceded by one character whose
        // code is its length. Returns the next free table index so a second call can continue from
        // it.
        var count = start
        var offset = 0
        var length = firstLength
        while (true) {
            val chars = data.substring(offset, offset + length).toCharArray()
            for (j in chars.indices) {
                // The mask cycles with position: position 8 uses 99, because 8 % 7 is 1.
                val mask = when (j % 7) {
                    0 -> 23
                    1 -> 99
                    2 -> 111
                    3 -> 118
                    4 -> 121
                    5 -> 11
                    else -> 85
                }
                chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
            }
            table[count++] = String(chars).intern()
            offset += length
            if (offset >= data.length) return count
            length = data[offset].code
            offset++
        }
    }

    // decodes an entry of the string table and caches the result
    private fun decode(index: Int, seed: Int, key: Int): String {
        // The slot is the low 16 bits of index xor key xor 0x13f5 and must fall within the 78
        // table entries; a filled cache slot returns at once.
        val slot = (index xor key xor 0x13f5) and 0xffff
        decodedStrings[slot]?.let { return it }
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first character's low byte selects a shift value from this 256-entry table.
        val shift = when (chars[0].code and 0xff) {
            0 -> 243; 1 -> 167; 2 -> 245; 3 -> 41; 4 -> 85; 5 -> 20; 6 -> 75; 7 -> 109
            8 -> 82; 9 -> 164; 10 -> 44; 11 -> 160; 12 -> 233; 13 -> 103; 14 -> 151; 15 -> 225
            16 -> 206; 17 -> 172; 18 -> 219; 19 -> 230; 20 -> 158; 21 -> 39; 22 -> 214; 23 -> 155
            24 -> 38; 25 -> 168; 26 -> 169; 27 -> 36; 28 -> 224; 29 -> 50; 30 -> 170; 31 -> 205
            32 -> 80; 33 -> 34; 34 -> 193; 35 -> 132; 36 -> 46; 37 -> 118; 38 -> 232; 39 -> 10
            40 -> 133; 41 -> 196; 42 -> 30; 43 -> 128; 44 -> 250; 45 -> 81; 46 -> 27; 47 -> 174
            48 -> 166; 49 -> 154; 50 -> 11; 51 -> 99; 52 -> 35; 53 -> 247; 54 -> 199; 55 -> 146
            56 -> 110; 57 -> 0; 58 -> 152; 59 -> 163; 60 -> 64; 61 -> 52; 62 -> 176; 63 -> 226
            64 -> 185; 65 -> 63; 66 -> 3; 67 -> 213; 68 -> 202; 69 -> 90; 70 -> 89; 71 -> 137
            72 -> 1; 73 -> 127; 74 -> 13; 75 -> 191; 76 -> 236; 77 -> 67; 78 -> 14; 79 -> 42
            80 -> 121; 81 -> 79; 82 -> 143; 83 -> 37; 84 -> 194; 85 -> 201; 86 -> 12; 87 -> 84
            88 -> 182; 89 -> 6; 90 -> 184; 91 -> 65; 92 -> 69; 93 -> 104; 94 -> 74; 95 -> 179
            96 -> 240; 97 -> 87; 98 -> 229; 99 -> 31; 100 -> 4; 101 -> 111; 102 -> 252; 103 -> 148
            104 -> 102; 105 -> 175; 106 -> 92; 107 -> 91; 108 -> 212; 109 -> 223; 110 -> 5; 111 -> 120
            112 -> 106; 113 -> 171; 114 -> 48; 115 -> 24; 116 -> 23; 117 -> 153; 118 -> 43; 119 -> 208
            120 -> 54; 121 -> 59; 122 -> 107; 123 -> 25; 124 -> 244; 125 -> 140; 126 -> 77; 127 -> 215
            128 -> 251; 129 -> 135; 130 -> 71; 131 -> 149; 132 -> 68; 133 -> 131; 134 -> 187; 135 -> 105
            136 -> 108; 137 -> 97; 138 -> 124; 139 -> 136; 140 -> 242; 141 -> 173; 142 -> 126; 143 -> 55
            144 -> 231; 145 -> 117; 146 -> 254; 147 -> 15; 148 -> 114; 149 -> 123; 150 -> 73; 151 -> 8
            152 -> 210; 153 -> 16; 154 -> 177; 155 -> 178; 156 -> 216; 157 -> 190; 158 -> 21; 159 -> 7
            160 -> 29; 161 -> 51; 162 -> 186; 163 -> 159; 164 -> 101; 165 -> 26; 166 -> 147; 167 -> 32
            168 -> 33; 169 -> 249; 170 -> 197; 171 -> 60; 172 -> 217; 173 -> 222; 174 -> 181; 175 -> 57
            176 -> 49; 177 -> 142; 178 -> 246; 179 -> 156; 180 -> 122; 181 -> 116; 182 -> 239; 183 -> 200
            184 -> 220; 185 -> 221; 186 -> 86; 187 -> 235; 188 -> 2; 189 -> 98; 190 -> 18; 191 -> 22
            192 -> 93; 193 -> 238; 194 -> 95; 195 -> 96; 196 -> 134; 197 -> 234; 198 -> 19; 199 -> 129
            200 -> 130; 201 -> 209; 202 -> 180; 203 -> 255; 204 -> 47; 205 -> 204; 206 -> 76; 207 -> 211
            208 -> 141; 209 -> 88; 210 -> 203; 211 -> 40; 212 -> 100; 213 -> 207; 214 -> 45; 215 -> 227
            216 -> 119; 217 -> 61; 218 -> 112; 219 -> 237; 220 -> 145; 221 -> 53; 222 -> 157; 223 -> 56
            224 -> 17; 225 -> 83; 226 -> 70; 227 -> 125; 228 -> 162; 229 -> 189; 230 -> 113; 231 -> 192
            232 -> 115; 233 -> 228; 234 -> 198; 235 -> 248; 236 -> 28; 237 -> 165; 238 -> 72; 239 -> 161
            240 -> 9; 241 -> 241; 242 -> 62; 243 -> 253; 244 -> 150; 245 -> 66; 246 -> 58; 247 -> 195
            248 -> 144; 249 -> 188; 250 -> 138; 251 -> 139; 252 -> 94; 253 -> 78; 254 -> 183
            else -> 218
        }
        // The even-position key starts from the low byte of seed xor key and the odd-position key
        // from the next byte, each minus the shift and wrapped into 0..255. For example, a low
        // byte of 10 with shift 20 gives -10 + 256 = 246.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        // After each character, its key is rotated right by three bits within eight bits and xored
        // with the decoded character, so each output depends on every earlier character of the
        // same parity. For example, a key of 1 rotates to 32.
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
            }
        }
        // Cached so later calls with the same slot return the same interned string without
        // repeating the loop.
        val result = String(chars).intern()
        decodedStrings[slot] = result
        return result
    }

}
