// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.remotesdk;

import com.google.common.base.Function;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkCredentialsProducer;

public class RemoteSdkCredentialsProducerImpl<T> implements RemoteSdkCredentialsProducer<T> {
  public RemoteSdkCredentialsProducerImpl(Function<RemoteCredentials, T> transformer, RemoteConnectionCredentialsWrapper wrapper, boolean flag) {}
}
