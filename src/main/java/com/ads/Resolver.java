package com.ads;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Domain name service that resolves IP addresses for host names.
 */
public interface Resolver {
  /** The default resolver. */
  Resolver SYSTEM = NetworkUtils::lookup;

  /**
   * Returns the IP addresses of {@code hostname}.
   */
  List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
