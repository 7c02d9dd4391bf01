package com.jetbrains.codeWithMe.transport

/** How a guest's connection reaches the host. */
enum class TransportType { Direct, Relay, Turn, Local }
