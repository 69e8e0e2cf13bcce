package com.ads

/** The base of the network tools. */
open class BaseTool
