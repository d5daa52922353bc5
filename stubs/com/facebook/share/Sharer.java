package com.facebook.share;

/**
 * Stand-in for Facebook's sharer: only its result type is named.
 */
public interface Sharer {
    final class Result {
    }
}
