/*
 * Tracks debugger processes across projects and, while any are running, feeds PSI edits to
 * PsiSynchronizer extensions in delayed batches. As a post-startup activity it listens for debug
 * processes starting and stopping and keeps an application-wide counter plus a per-project counter
 * of the processes it counted. The first counted start in a project attaches a POM listener, which
 * passes tree changes to the matching synchronizer and queues a flush on SyncQueue. With the AUTO
 * policy, a lookup listener is also installed that links completion lookups to range-value
 * synchronizers; it is disposed when the project's count returns to zero. Scheduling, cancelling
 * and running the queue are serialized on the queue's lock.
 */
package com.jetbrains.liveEdit;

import com.intellij.application.Topics;
import com.intellij.codeInsight.lookup.Lookup;
import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.javascript.debugger.browserConnection.BrowserConnectionManager;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectCoreUtil;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.pom.PomManager;
import com.intellij.pom.PomModelAspect;
import com.intellij.pom.event.PomModelEvent;
import com.intellij.pom.event.PomModelListener;
import com.intellij.pom.tree.TreeAspect;
import com.intellij.pom.tree.events.TreeChange;
import com.intellij.pom.tree.events.TreeChangeEvent;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.Alarm;
import com.intellij.util.SmartList;
import com.intellij.util.containers.WeakList;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XDebuggerManagerListener;
import com.jetbrains.liveEdit.highlighting.ElementHighlighter;
import com.jetbrains.liveEdit.rangeValue.RangeValueSynchronizer;
import com.jetbrains.liveEdit.rangeValue.RangeValueSynchronizerFactory;
import com.jetbrains.liveEdit.update.UpdateConfiguration;
import com.jetbrains.liveEdit.update.UpdateConfigurationProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveEditManager implements StartupActivity.DumbAware {
    /**
     * Per-project disposable that owns the lookup listener; its presence is what isLiveOperable
     * reports, and end clears and disposes it.
     */
    private static final Key<Disposable> LIVE_LISTENERS_DISPOSABLE_KEY = Key.create("liveEditEventListenerDisposable");
    /**
     * Per-project count of counted debug processes, created lazily by startTrackChanges; a null
     * value means tracking never started for that project.
     */
    private static final Key<AtomicInteger> ACTIVE_DEBUG_PROCESS_COUNT = Key.create("liveEditOperable");
    private static final ExtensionPointName<RangeValueSynchronizerFactory<RangeValueSynchronizer>> LOOKUP_SYNCHRONIZER_FACTORY_EP_NAME = ExtensionPointName.create("com.jetbrains.liveEdit.lookupSynchronizerFactory");
    /**
     * Pooled-thread alarm bound to the application's lifetime; SyncQueue posts itself here to run
     * batched flushes off the event thread.
     */
    private final Alarm alarm = new Alarm(Alarm.ThreadToUse.POOLED_THREAD, ApplicationManager.getApplication());
    private final SyncQueue syncQueue = new SyncQueue(this.alarm);
    /**
     * Files whose tree changes the POM listener skips; all access synchronizes on the list itself.
     */
    private final Collection<VirtualFile> ignoredFiles = new WeakList();
    /**
     * Guards the one-time, application-wide subscription to VFS changes, because one manager
     * instance serves every project.
     */
    private final AtomicBoolean applicationWideListenersAdded = new AtomicBoolean();
    /**
     * Total counted processes across all projects; start increments it and end decrements it,
     * alongside the per-project counter.
     */
    private volatile int applicationWideActiveDebugProcessCount = 0;

    /**
     * Collects pending synchronization tasks and runs them, either right away in unit test mode
     * or after the shortest auto-update delay of the active configurations.
     */
    private static class SyncQueue implements Runnable {
        private final Alarm alarm;
        /**
         * Held by callers while they cancel, schedule and re-request, so pending work and the
         * alarm state change together.
         */
        final Object lock;
        private final boolean isUnitTestMode;
        /**
         * True from request until cancel or a run, so cancel can tell callers whether a pending
         * flush was dropped and must be requested again.
         */
        private boolean alarmRequested;

        SyncQueue(@NotNull Alarm alarm) {
            this.lock = new Object();
            this.alarm = alarm;
            this.isUnitTestMode = ApplicationManager.getApplication().isUnitTestMode();
        }

        /**
         * When there is no AUTO configuration the delay is -1 and nothing is queued, but the flag
         * stays set, so a later flush or re-request still runs the pending tasks.
         */
        public void request(Project project) {
            this.alarmRequested = true;
            if (this.isUnitTestMode) {
                run();
                return;
            }
            int delay = getAutoDelay(project);
            if (delay >= 0) {
                this.alarm.addRequest(this, delay);
            }
        }

        /**
         * Takes the shortest delay among AUTO configurations; for example, delays of 300 and 500
         * give 300, and MANUAL-only sessions give -1.
         */
        private static int getAutoDelay(@NotNull Project project) {
            return LiveEditManager.getActiveConfigurations(project)
                    .filter(configuration -> configuration.getPolicy() == UpdatePolicy.AUTO)
                    .map(UpdateConfiguration::getAutoDelay).min(Integer::compareTo).orElse(-1);
        }

        /**
         * Returns false without touching the alarm when nothing is pending, which lets flush skip
         * an empty run.
         */
        public boolean cancel() {
            if (!this.alarmRequested) {
                return false;
            }
            this.alarm.cancelRequest(this);
            this.alarmRequested = false;
            return true;
        }

        @Override // java.lang.Runnable
        public void run() {
            runAndGetChangedElements();
        }

        /**
         * Collects the flush tasks under the lock, then runs them. On the alarm path this happens
         * outside the lock, while flush and runImmediately already hold it. Null task results are
         * skipped, and the set is empty when no synchronizer has work.
         */
        @NotNull
        public Set<PsiElement> runAndGetChangedElements() {
            List<Supplier<Set<PsiElement>>> tasks = null;
            Set<PsiElement> result = new HashSet<>();
            synchronized (this.lock) {
                this.alarmRequested = false;
                for (PsiSynchronizer psiSynchronizer : PsiSynchronizer.EP_NAME.getExtensionList()) {
                    Supplier<Set<PsiElement>> flushSyncTask = psiSynchronizer.flushSyncTask();
                    if (flushSyncTask != null) {
                        if (tasks == null) {
                            tasks = new SmartList<>();
                        }
                        tasks.add(flushSyncTask);
                    }
                }
            }
            if (tasks != null) {
                for (Supplier<Set<PsiElement>> task : tasks) {
                    Set<PsiElement> taskElements = task.get();
                    if (taskElements != null) {
                        result.addAll(taskElements);
                    }
                }
            }
            return result;
        }
    }

    /**
     * The single instance is the one registered among the post-startup activity extensions.
     */
    public static LiveEditManager getInstance() {
        return StartupActivity.POST_STARTUP_ACTIVITY.findExtension(LiveEditManager.class);
    }

    @NotNull
    public Alarm getAlarm() {
        return this.alarm;
    }

    @Override // com.intellij.openapi.startup.StartupActivity
    public void runActivity(@NotNull Project project) {
        if (project.isDefault()) {
            return;
        }
        project.getMessageBus().connect(project).subscribe(XDebuggerManager.TOPIC, new XDebuggerManagerListener() {
            @Override // com.intellij.xdebugger.XDebuggerManagerListener
            public void processStarted(@NotNull XDebugProcess debugProcess) {
                // Highlighting is enabled only on the transition from zero counted processes,
                // checked before start raises the counter.
                if (LiveEditManager.this.applicationWideActiveDebugProcessCount == 0 && LiveEditOptions.getInstance().isElementHighlighting()) {
                    ElementHighlighter.getInstance().setEnabled(true);
                }
                // A process whose policy is DISABLED is never counted; end checks the same policy,
                // so such a process is not subtracted at stop as long as both queries agree.
                UpdatePolicy updatePolicy = ApplicationInspector.getInstance().getUpdatePolicy(debugProcess, false);
                if (updatePolicy != UpdatePolicy.DISABLED) {
                    LiveEditManager.this.start(debugProcess.getSession().getProject(), updatePolicy);
                }
            }

            @Override // com.intellij.xdebugger.XDebuggerManagerListener
            public void processStopped(@NotNull XDebugProcess debugProcess) {
                // Skipping end when nothing is counted keeps the global counter from going below
                // zero.
                if (LiveEditManager.this.applicationWideActiveDebugProcessCount > 0) {
                    LiveEditManager.this.end(debugProcess.getSession().getProject(), debugProcess);
                }
                // Checked after end has decremented, so highlighting is turned off when the last
                // counted process stops.
                if (LiveEditManager.this.applicationWideActiveDebugProcessCount == 0 && LiveEditOptions.getInstance().isElementHighlighting()) {
                    ElementHighlighter.getInstance().setEnabled(false);
                }
            }
        });
    }

    /**
     * Chrome sessions take AUTO or MANUAL from the option that controls updating on changes.
     */
    void startChrome(@NotNull Project project) {
        start(project, LiveEditOptions.getInstance().isChromeUpdateOnChanges() ? UpdatePolicy.AUTO : UpdatePolicy.MANUAL);
    }

    /**
     * Passing no process bypasses the DISABLED check in the two-argument end.
     */
    void end(@NotNull Project project) {
        end(project, null);
    }

    /**
     * startTrackChanges runs first so that the per-project counter and listeners exist before the
     * increment.
     */
    private void start(@NotNull Project project, @NotNull UpdatePolicy updatePolicy) {
        this.applicationWideActiveDebugProcessCount++;
        startTrackChanges(project, updatePolicy).incrementAndGet();
    }

    /**
     * Returns early for projects that never started tracking. When the project count reaches zero
     * the lookup disposable is removed from the key before it is disposed, so a later AUTO start
     * installs a fresh listener. The POM listener stays attached but goes quiet through
     * isOperable.
     */
    private void end(@NotNull Project project, @Nullable XDebugProcess xDebugProcess) {
        AtomicInteger processCount = ACTIVE_DEBUG_PROCESS_COUNT.get(project);
        if (processCount == null || (xDebugProcess != null && ApplicationInspector.getInstance().getUpdatePolicy(xDebugProcess, true) == UpdatePolicy.DISABLED)) {
            return;
        }
        this.applicationWideActiveDebugProcessCount--;
        if (processCount.decrementAndGet() == 0) {
            Disposable disposable = LIVE_LISTENERS_DISPOSABLE_KEY.get(project);
            if (disposable != null) {
                LIVE_LISTENERS_DISPOSABLE_KEY.set(project, null);
                Disposer.dispose(disposable);
            }
        }
    }

    private class MyPomModelListener implements PomModelListener {
        @NotNull
        private final Project project;

        private MyPomModelListener(@NotNull Project project) {
            this.project = project;
        }

        @Override // com.intellij.pom.event.PomModelListener
        public void modelChanged(@NotNull PomModelEvent pomModelEvent) {
            // Only the first TreeAspect change set is handled; the loop returns as soon as it
            // finds one.
            PomModelAspect[] changedAspects = pomModelEvent.getChangedAspects();
            int length = changedAspects.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                PomModelAspect pomModelAspect = changedAspects[index];
                if (pomModelAspect instanceof TreeAspect) {
                    update((TreeChangeEvent) pomModelEvent.getChangeSet(pomModelAspect));
                    return;
                }
                index++;
            }
        }

        @Override // com.intellij.pom.event.PomModelListener
        public boolean isAspectChangeInteresting(@NotNull PomModelAspect pomModelAspect) {
            // Events are filtered out entirely while the project has no counted debug process.
            return LiveEditManager.this.isOperable(this.project) && (pomModelAspect instanceof TreeAspect);
        }

        /**
         * Filters out non-physical and light files, ignored files, project and workspace files,
         * and files whose PSI type differs from the VFS type (JSPX excepted). It also stops when
         * no synchronizer exists for the type.
         */
        private void update(TreeChangeEvent treeChangeEvent) {
            PsiFile psiFile = (PsiFile) treeChangeEvent.getRootElement().getPsi();
            if (psiFile == null || !psiFile.isPhysical()) {
                return;
            }
            VirtualFile virtualFile = psiFile.getViewProvider().getVirtualFile();
            if (virtualFile instanceof LightVirtualFile) {
                return;
            }
            synchronized (LiveEditManager.this.ignoredFiles) {
                if (LiveEditManager.this.ignoredFiles.contains(virtualFile)) {
                    return;
                }
            }
            FileType virtualFileType = virtualFile.getFileType();
            if (ProjectCoreUtil.isProjectOrWorkspaceFile(virtualFile, virtualFileType)) {
                return;
            }
            FileType fileType = psiFile.getFileType();
            if (fileType != StdFileTypes.JSPX && virtualFileType != fileType) {
                return;
            }
            PsiSynchronizer psiSynchronizer = PsiSynchronizer.get(fileType, this.project);
            if (psiSynchronizer == null) {
                return;
            }
            synchronized (LiveEditManager.this.syncQueue.lock) {
                // Cancelling and then re-requesting restarts the delay, so a burst of edits is
                // coalesced. With a 300 ms delay, keystrokes 100 ms apart keep pushing the flush
                // back until typing pauses.
                boolean wasRequested = LiveEditManager.this.syncQueue.cancel();
                boolean scheduled = false;
                for (ASTNode changedElement : treeChangeEvent.getChangedElements()) {
                    TreeChange changesByElement = treeChangeEvent.getChangesByElement(changedElement);
                    // Changed nodes without PSI are skipped, because the synchronizer needs a PSI
                    // parent.
                    PsiElement psiParent = changedElement.getPsi();
                    if (psiParent != null) {
                        for (ASTNode child : changesByElement.getAffectedChildren()) {
                            if (psiSynchronizer.schedule(changesByElement.getChangeByChild(child).getChangeType(), child.getPsi(), psiParent, psiFile)) {
                                scheduled = true;
                            }
                        }
                    }
                }
                // A request is also renewed when one was only cancelled here, so earlier pending
                // work is not lost when this edit schedules nothing.
                if (scheduled || wasRequested) {
                    LiveEditManager.this.syncQueue.request(this.project);
                }
            }
        }
    }

    @NotNull
    private AtomicInteger startTrackChanges(@NotNull final Project project, @NotNull UpdatePolicy updatePolicy) {
        // Subscribes once per application; compareAndSet ensures that concurrent first starts
        // cannot add the VFS listener twice.
        if (this.applicationWideListenersAdded.compareAndSet(false, true)) {
            Topics.subscribe(VirtualFileManager.VFS_CHANGES, null, new LiveEditBulkFileListener(this));
        }
        AtomicInteger processCount = ACTIVE_DEBUG_PROCESS_COUNT.get(project);
        // The first start in a project creates its counter and attaches the POM listener with the
        // project as parent disposable.
        if (processCount == null) {
            processCount = new AtomicInteger();
            ACTIVE_DEBUG_PROCESS_COUNT.set(project, processCount);
            PomManager.getModel(project).addModelListener(new MyPomModelListener(project), project);
        }
        // Only AUTO sessions install the lookup listener, and only once per project while the
        // disposable key is present.
        if (updatePolicy == UpdatePolicy.AUTO && !LIVE_LISTENERS_DISPOSABLE_KEY.isIn(project)) {
            Disposable newDisposable = Disposer.newDisposable();
            LIVE_LISTENERS_DISPOSABLE_KEY.set(project, newDisposable);
            Disposer.register(project, newDisposable);
            LookupManager.getInstance(project).addPropertyChangeListener(new PropertyChangeListener() {
                @Override // java.beans.PropertyChangeListener
                public void propertyChange(@NotNull PropertyChangeEvent propertyChangeEvent) {
                    // Reacts only when a new active lookup appears; a LiveLookupListener is
                    // attached only if a factory yields a synchronizer for the lookup's element.
                    if (!"activeLookup".equals(propertyChangeEvent.getPropertyName())) {
                        return;
                    }
                    Lookup lookup = (Lookup) propertyChangeEvent.getNewValue();
                    if (lookup == null) {
                        return;
                    }
                    PsiElement psiElement = lookup.getPsiElement();
                    if (psiElement == null) {
                        return;
                    }
                    PsiFile lookupElementFile = lookup.getPsiFile();
                    if (lookupElementFile == null || !lookupElementFile.isPhysical()) {
                        return;
                    }
                    RangeValueSynchronizer synchronizer = RangeValueSynchronizerFactory.find(psiElement, lookupElementFile, LiveEditManager.LOOKUP_SYNCHRONIZER_FACTORY_EP_NAME);
                    if (synchronizer != null) {
                        lookup.addLookupListener(new LiveLookupListener(lookup, synchronizer));
                    }
                }
            }, newDisposable);
        }
        return processCount;
    }

    /**
     * Application-wide check; unit test mode always counts as operable.
     */
    public boolean isOperable() {
        return this.applicationWideActiveDebugProcessCount > 0 || ApplicationManager.getApplication().isUnitTestMode();
    }

    /**
     * Requires both a positive global count and a positive count for this project; a project that
     * was never started has a null counter.
     */
    public boolean isOperable(@NotNull Project project) {
        if (this.applicationWideActiveDebugProcessCount == 0) {
            return false;
        }
        AtomicInteger processCount = ACTIVE_DEBUG_PROCESS_COUNT.get(project);
        return processCount != null && processCount.get() > 0;
    }

    /**
     * True only between an AUTO start and the end that brings the project count back to zero.
     */
    public boolean isLiveOperable(@NotNull Project project) {
        return LIVE_LISTENERS_DISPOSABLE_KEY.isIn(project);
    }

    /**
     * Needs both an active project and at least one browser connection, unless in unit test mode.
     */
    public boolean isOperableForBrowser(@NotNull Project project) {
        return (isOperable(project) && BrowserConnectionManager.getInstance().hasConnections()) || ApplicationManager.getApplication().isUnitTestMode();
    }

    /**
     * Passing true adds the file at most once; passing false removes it.
     */
    public void ignoreFile(@NotNull VirtualFile virtualFile, boolean value) {
        synchronized (this.ignoredFiles) {
            if (!value) {
                this.ignoredFiles.remove(virtualFile);
            } else if (!this.ignoredFiles.contains(virtualFile)) {
                this.ignoredFiles.add(virtualFile);
            }
        }
    }

    @NotNull
    public static Stream<UpdateConfiguration> getActiveConfigurations(@NotNull Project project) {
        return Arrays.stream(XDebuggerManager.getInstance(project).getDebugSessions())
                .map(XDebugSession::getDebugProcess)
                .flatMap(process -> Arrays.stream(UpdateConfigurationProvider.EP_NAME.getExtensions())
                        .map(provider -> provider.getConfiguration(process))
                        .filter(configuration -> configuration != null));
    }

    /**
     * Runs the queue at once only when a flush was pending; otherwise it does nothing.
     */
    public void flush() {
        synchronized (this.syncQueue.lock) {
            if (this.syncQueue.cancel()) {
                this.syncQueue.run();
            }
        }
    }

    /**
     * Unlike flush, this runs the synchronizers even when nothing was requested, and returns the
     * elements they changed.
     */
    @NotNull
    public Set<PsiElement> runImmediately() {
        Set<PsiElement> changedElements;
        synchronized (this.syncQueue.lock) {
            this.syncQueue.cancel();
            changedElements = this.syncQueue.runAndGetChangedElements();
        }
        return changedElements;
    }

    /**
     * Schedules whole files on the file-based synchronizer for their type and skips invalid files.
     * It then re-requests the queue on the same rules as the POM listener.
     */
    void schedule(@NotNull Collection<PsiFile> psiFiles, @NotNull Project project) {
        synchronized (this.syncQueue.lock) {
            boolean wasRequested = this.syncQueue.cancel();
            boolean scheduled = false;
            for (PsiFile psiFile : psiFiles) {
                if (psiFile.isValid()) {
                    FileBasedSynchronizer fileBasedSynchronizer = (FileBasedSynchronizer) PsiSynchronizer.get(psiFile.getFileType(), project);
                    assert fileBasedSynchronizer != null;
                    if (fileBasedSynchronizer.scheduleFile(psiFile)) {
                        scheduled = true;
                    }
                }
            }
            if (scheduled || wasRequested) {
                this.syncQueue.request(project);
            }
        }
    }
}
