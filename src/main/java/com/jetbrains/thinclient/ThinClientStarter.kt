package com.jetbrains.thinclient

/** The thin client's starter: joins the session its command line links to. */
class ThinClientStarter : ThinClientStarterBase()
