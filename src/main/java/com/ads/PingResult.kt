package com.ads

/**
 * What a ping run gives, as ping prints it: the packet loss ("0%"), the packets sent and answered,
 * and the average round trip in whole ms ("12ms").
 */
class PingResult(val packetLoss: String, val transmitted: String, val received: String, val avg: String)
