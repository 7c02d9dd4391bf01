/*
 * Turns a TCP join link that points at a remote host into one on the local loopback address by
 * forwarding the host's port through the given connector, then starts a thin client on that local
 * link. connect runs the forwarding and then the client launch, each as an indeterminate progress
 * step. updateHostPort can be called again later to forward a new host link. Each forwarding runs
 * under the next lifetime from portLifetimes, so starting one ends the lifetime of the one before.
 */
package com.jetbrains.gateway.ssh

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.coroutineToIndicator
import com.intellij.openapi.rd.util.subscribeOnCancel
import com.intellij.openapi.wm.ex.ProgressIndicatorEx
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.withRawProgressReporter
import com.intellij.util.fragmentParameters
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.statistics.GatewayUsagesCollector
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import com.jetbrains.gateway.thinClientLink.ThinClientHandle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

import java.net.Inet4Address
import java.net.InetAddress
import java.net.URI

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
class ClientOverSshTunnelConnector(private val lifetime: Lifetime, private val connector: HostTunnelConnector) {
  companion object {
    private val LOG = logger<ClientOverSshTunnelConnector>()
  }

  /**
   * Child of the class lifetime, so every forwarding also ends when that lifetime terminates.
   */
  private val portLifetimes = SequentialLifetimes(lifetime)

  suspend fun connect(tcpJoinLink: URI): ThinClientHandle {
    val resultLocalLink = indeterminateStep(GatewayBundle.message("ssh.deploy.portForwarding")) {
      updateHostPort(tcpJoinLink)
    }

    LOG.info("Port forwarding done, local join link=${resultLocalLink}")

    return indeterminateStep(GatewayBundle.message("ssh.deploy.launchingThinClient")) {
      withRawProgressReporter {
        // Runs the launch under a ProgressIndicator so that cancelling it is reported to usage
        // statistics; if the current indicator is not a ProgressIndicatorEx, no cancel handler is
        // registered.
        coroutineToIndicator {
          (ProgressManager.getInstance().progressIndicator as? ProgressIndicatorEx)?.subscribeOnCancel {
            GatewayUsagesCollector.onLaunchClientCanceled()
          }

          LinkedClientManager.getInstance().startNewClient(
            lifetime,
            resultLocalLink,
            connector.host
          )
        }
      }
    }
  }

  suspend fun updateHostPort(newHostLink: URI): URI {
    return forwardPort(portLifetimes.next(), connector, newHostLink)
  }

  private suspend fun forwardPort(
    lifetime: Lifetime,
    connector: HostTunnelConnector,
    tcpJoinLink: URI
  ): URI {
    // The jt, fp, cb and jb parameters are required and throw IllegalStateException when absent; p
    // and newUi are optional and are left out of the result when missing.
    val joinToken = tcpJoinLink.fragmentParameters["jt"] ?: throw IllegalStateException("there is no join token in url")
    val fingerprint = tcpJoinLink.fragmentParameters["fp"] ?: throw IllegalStateException("there is no fingerprint in url")
    val clientBuild = tcpJoinLink.fragmentParameters["cb"] ?: throw IllegalStateException("there is no client build in url")
    val productCode = tcpJoinLink.fragmentParameters["p"]
    val jreBuild = tcpJoinLink.fragmentParameters["jb"] ?: throw IllegalStateException("there is no jre build in url")
    val newUi = tcpJoinLink.fragmentParameters["newUi"]

    val hostPort = tcpJoinLink.port

    val hostLocalAddress = tcpJoinLink.host
    val hostAddressParsed = InetAddress.getByName(hostLocalAddress)
    val remoteLocalAddressToUse = if (hostAddressParsed is Inet4Address) {
      InetAddress.getByName("127.0.0.1")
    }
    else {
      InetAddress.getByName("::1")
    }

    // URI.port is -1 when the link has no explicit port.
    if (hostPort == -1) {
      throw IllegalStateException("port should be specified in remote host link")
    }

    val localHost: InetAddress = InetAddress.getLoopbackAddress()!!
    val resultLocalPort = connector.connect(lifetime, localHost, remoteLocalAddressToUse.hostAddress, hostPort)

    // The port in the rebuilt link is the local one the connector returned, and its fragment lists
    // the parameters in the order jt, p, newUi, fp, cb, jb.
    return URI(
      "tcp",
      null,
      localHost.hostAddress,
      resultLocalPort,
      null,
      null,
      "jt=$joinToken${
        if (productCode != null) "&p=$productCode" else ""
      }${
        if (newUi != null) "&newUi=$newUi" else ""
      }&fp=$fingerprint&cb=$clientBuild&jb=$jreBuild"
    )
  }
}
