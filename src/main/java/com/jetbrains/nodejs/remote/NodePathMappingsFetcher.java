/*
 * Project service that fetches path mappings for a remote Node.js SDK on a one-thread background
 * pool while callers wait only a bounded time. Each request schedules a new fetch. Two maps keyed
 * by SDK data hold the newest scheduled future and the newest future that actually ran. A queued
 * fetch that is no longer the newest scheduled one returns null without working, so a backlog
 * collapses to its latest entry. When a caller's wait times out, it waits instead on the last
 * fetch that ran.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodePathMappingsFetcher {

  private static final Logger LOG = Logger.getInstance(NodePathMappingsFetcher.class);

  private final ExecutorService myExecutorService;
  /**
   * LastScheduled holds the newest submitted future per SDK data; LastCalculated holds the newest
   * one that ran setupMappings, recorded in a finally block so failed runs count too.
   */
  private final Map<NodeJSRemoteSdkAdditionalData, Future<PathMappingSettings>>
    myLastCalculatedFetchMap, myLastScheduledFetchMap;
  private final Project myProject;

  public NodePathMappingsFetcher(@NotNull Project project) {
    // One thread means fetches run one at a time, in submission order.
    myExecutorService = AppExecutorUtil.createBoundedApplicationPoolExecutor("Node Remote Path Mappings", 1);
    myLastCalculatedFetchMap = ContainerUtil.newConcurrentMap();
    myLastScheduledFetchMap = ContainerUtil.newConcurrentMap();
    myProject = project;
  }

  @NotNull
  public static NodePathMappingsFetcher getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, NodePathMappingsFetcher.class);
  }

  /**
   * Null means the wait was interrupted, or it timed out with no earlier result to fall back on.
   */
  @Nullable
  public PathMappingSettings calcPathMappingsOrGetLastResult(@NotNull NodeJSRemoteSdkAdditionalData data,
                                                             long timeout,
                                                             @NotNull TimeUnit unit) throws ExecutionException {
    PathMappingSettings mappings = doCalcPathMappingsOrGetLastResult(data, timeout, unit);
    if (mappings == null) {
      LOG.info("No path mappings available yet");
    }
    return mappings;
  }

  @Nullable
  private PathMappingSettings doCalcPathMappingsOrGetLastResult(@NotNull NodeJSRemoteSdkAdditionalData data,
                                                                long timeout,
                                                                @NotNull TimeUnit unit) throws ExecutionException {
    Future<PathMappingSettings> future = schedulePathMappingsFetch(data);
    try {
      // A fetch queued behind a slow one can exceed the wait; with the 1000 ms used by
      // checkConfiguration, a fetch still waiting after one second falls to the timeout branch.
      return future.get(timeout, unit);
    }
    catch (InterruptedException e) {
      LOG.info("Interrupted");
      return null;
    }
    catch (java.util.concurrent.ExecutionException e) {
      // A failure inside setupMappings reaches the caller as the platform ExecutionException.
      return rethrow(e);
    }
    catch (TimeoutException ignored) {
      LOG.info("Timed out fetching path mappings, checking the last result...");
      // This future records itself just before its task finishes, so the untimed get below is
      // expected to return soon; it can also rethrow an earlier failure.
      future = myLastCalculatedFetchMap.get(data);
      if (future != null) {
        try {
          return future.get();
        }
        catch (InterruptedException e) {
          LOG.info("Interrupted last result");
          return null;
        }
        catch (java.util.concurrent.ExecutionException e) {
          return rethrow(e);
        }
      }
      else {
        LOG.info("Last result is unavailable");
        return null;
      }
    }
  }

  @NotNull
  private Future<PathMappingSettings> schedulePathMappingsFetch(@NotNull NodeJSRemoteSdkAdditionalData data) {
    // Lets the callable compare its own FutureTask with the newest scheduled one, since the task
    // does not exist yet when the lambda is built.
    AtomicReference<Future<PathMappingSettings>> futureReference = new AtomicReference<>();
    FutureTask<PathMappingSettings> future = new FutureTask<>(() -> {
      // futureReference is set before the task is submitted, so it is initialized when the task runs
      Future<PathMappingSettings> thisFuture = Objects.requireNonNull(futureReference.get());
      if (thisFuture != myLastScheduledFetchMap.get(data)) { // Another fetch has already been scheduled, nothing else to do
        return null;
      }
      else {
        try {
          NodeJSRemoteInterpreterManager remoteInterpreterManager = Objects.requireNonNull(NodeJSRemoteInterpreterManager.getInstance());
          return remoteInterpreterManager.setupMappings(myProject, data);
        }
        finally {
          //This future could be the last scheduled one, update the result
          myLastCalculatedFetchMap.put(data, thisFuture);
        }
      }
    });
    // The order matters: the task must be registered as newest before execute, or it could start,
    // miss itself in the map and return null.
    futureReference.set(future);
    myLastScheduledFetchMap.put(data, future);
    myExecutorService.execute(future);

    return future;
  }

  /**
   * Unwraps a platform ExecutionException cause and wraps anything else. It never returns
   * normally; the return type only lets callers write return rethrow(e).
   */
  private static PathMappingSettings rethrow(java.util.concurrent.ExecutionException e) throws ExecutionException {
    ExecutionException executionCause = ObjectUtils.tryCast(e.getCause(), ExecutionException.class);
    if (executionCause != null) {
      throw executionCause;
    }
    else {
      throw new ExecutionException("Failed to fetch path mappings", e);
    }
  }
}
