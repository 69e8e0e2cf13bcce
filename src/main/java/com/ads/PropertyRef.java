package com.ads;

/**
 * A container whose callables are members, called on a receiver.
 */
public interface PropertyRef extends CallableRef {
}
